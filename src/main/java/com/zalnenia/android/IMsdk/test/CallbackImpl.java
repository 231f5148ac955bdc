/*
 * Implements the SDK callback for test runs. Log messages go to standard output, received sync
 * batches are printed and timed, and stored versions live in an in-memory map keyed by user id.
 * MsgBoxService.syncMsg reads that map through getter and updates it through setter after onRecved
 * returns.
 */
package com.zalnenia.android.IMsdk.test;

import com.google.gson.reflect.TypeToken;
import com.zalnenia.android.IMsdk.Utils.JsonUtils;
import com.zalnenia.android.IMsdk.handler.ICallback;
import com.zalnenia.android.IMsdk.protocol.IMProtocol;
import com.zalnenia.android.IMsdk.protocol.MBProtocol;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallbackImpl extends ICallback {

    /**
     * Latency sample counter; it is static, so every instance shares it and the count runs across
     * all threads' callbacks.
     */
    static int count = 0 ;
    /**
     * Versions are kept only in memory, so each new instance starts empty and its first sync for a
     * user starts from the beginning.
     */
    public  Map<String,String> userVersion =new HashMap<String,String>();

    public CallbackImpl() {
    }

    /**
     * 错误日志
     */
    @Override
    public void errorLogger(String err) {
        System.out.println(err);
    }
    /**
     * 信息日志
     */
    @Override
    public void infoLogger(String info) {
        System.out.println(info);
    }
    /**
     * 报警日志
     */
    @Override
    public void warnLogger(String warn) {
        System.out.println(warn);
    }

    /**
     * 消息接受回调
     */
    @Override
    public void onRecved(MBProtocol.SyncMsgResponse syncMsgResponse) {
        // One receive time is taken for the whole batch, so every message in it is timed against
        // the same end point.
        Long currentTime = System.nanoTime();
        System.out.println("[recv msg] callback; receive time is:" + currentTime);

        List<MBProtocol.MsgData> msgDataList =  syncMsgResponse.getDataList();
        for(int i = 0; i < msgDataList.size(); i++)
        {
            MBProtocol.MsgData msgData = msgDataList.get(i);
            System.out.println("[client recv msg] sender:"+msgData.getSender()+" content:"+msgData.getMsgContent()+" extend:"+msgData.getExtend());
            // Expects content of the form "...|<nanoTime>", as built by sdkThread; content without
            // a "|" or a numeric suffix is not counted for latency.
            String[] msgArray = msgData.getMsgContent().split("\\|");
            Long end = currentTime ;
            Long start = null;
            if (msgArray.length > 1) {
                try {
                    start = Long.parseLong(msgArray[1]);
                } catch (NumberFormatException e) {
                    // no send time: not counted
                }
            }
            if (start != null) {
                // Both values come from System.nanoTime, which is only comparable within one JVM,
                // so the figure means something only when sender and receiver share a process. For
                // example, sent at 1000 and received at 4500 prints consume:3500 nanoseconds.
                Long consume = end -start  ;
                count ++;
                System.out.println("========"+count+" consume:"+consume);
            }

            Type type = new TypeToken<Map<String,String>>() {}.getType();
            Map<String,String>extend=JsonUtils.fromJson(msgData.getExtend(), type);
            System.out.println("msgType:"+msgData.getMsgType()+" noticeType:"+msgData.getNoticeType() + " msgId:"+msgData.getMsgId());
        }
    }

    /**
     * 登出回调
     */
    @Override
    public void onLogout(IMProtocol.IMMessage imMessage) {
        System.out.println("[logout msg] callback");
    }

    /**
     * 断开连接回调
     */
    @Override
    public void onDisconnect() {
        System.out.println("[disconnect msg] callback");
    }

    /**
     * 持久化getter的实现，应该能根据userId拿到版本号
     */
    @Override
    public String getter(String userId) {
        System.out.println("[getter]");
        // Returns null for a user never stored; syncMsg treats that as an empty version.
        return userVersion.get(userId);
    }
    /**
     * 持久化setter的实现，应该能根据userId存储版本号
     */
    @Override
    public void setter(String userId,String version) {
        System.out.println("[setter]");
        userVersion.put(userId, version);
    }
}
