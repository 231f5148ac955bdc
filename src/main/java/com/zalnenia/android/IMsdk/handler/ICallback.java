/*
 * Default callback hooks that the SDK calls: every method except onActive does nothing or returns
 * an empty string, so an application gets behaviour only by overriding them, while onActive prints
 * the gaps between the timestamps carried by an active message.
 */
package com.zalnenia.android.IMsdk.handler;

import com.zalnenia.android.IMsdk.protocol.IMProtocol.IMMessage;
import com.zalnenia.android.IMsdk.protocol.MBProtocol;

import java.util.List;

public class ICallback {
	
	// 声明一个同步消息响应的回调接口
	public void onRecved(MBProtocol.SyncMsgResponse pong) {
		return;
	}
	
	// 声明主动下线回调接口
	public void onLogout(IMMessage logout) {
		return;
	}
	
	// 声明一个active消息回调接口
	void onActive(IMMessage active) {
		System.out.println("[active msg] callback");
		List<Long> lst = active.getTimestampsList();
		if (lst != null) {
			// Starting at index 1 prints each gap between neighbours, so timestamps [100, 130,
			// 175] print 30 then 45, and a list with zero or one entry prints nothing.
			for (int i = 1; i < lst.size(); ++i) {
				System.out.println(lst.get(i) - lst.get(i - 1));
			}
		}
	}
	
	// 声明一个网络断开的回调接口
	public void onDisconnect() {
		return;
	}
	
	// 声明一个log信息回调接口
	public void infoLogger(String infoLog) {
		return;
	}
	
	// 声明一个log警告回调接口
	public void warnLogger(String warnLog) {
		return;
	}
	
	// 声明一个log错误回调接口
	public void errorLogger(String errLog) {
		return;
	}
	
	// 业务自己的持久化存储数据接口
	public String getter(String user) {
		// Without an override, every lookup yields an empty string rather than null.
		return "";
	}
	
	// 业务自己的持久化存储数据接口
	public void setter(String user, String record) {
		return;
	}
}
