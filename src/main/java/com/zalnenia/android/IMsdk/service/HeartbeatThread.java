package com.zalnenia.android.IMsdk.service;

import com.zalnenia.android.IMsdk.protocol.IMProtocol;

import io.netty.channel.Channel;

/**
 * Sends a PING every HbInterval seconds until isContinue is cleared or the channel is null or no
 * longer passes isActive().
 */
public final class HeartbeatThread extends Thread {
	public final static int HbInterval = 60;	//seconds
	public final static int HbTimeout = 120;	//seconds
	
	/**
	 * This field is not volatile, and the loop also relies on the interrupt from stopConn to
	 * notice a change.
	 */
	public boolean isContinue;

	private Channel channel;
	
	public HeartbeatThread(Channel ch) {
		isContinue = true;
		channel = ch;
	}

	@Override
	public void run() {
		while (isContinue) {
			if(channel == null || !channel.isActive()) {	//在心跳发送的过程中连接断开的情况
				break;
			} else {
				IMProtocol.IMMessage.Builder IMbuilder = IMProtocol.IMMessage.newBuilder();
				IMbuilder.setMsgType(IMProtocol.MessageType.PING);
		        IMProtocol.IMMessage builtMsg = IMbuilder.build();
		        
		        try {
		        	channel.writeAndFlush(builtMsg);
		        	CallbackService.callbackImpl.infoLogger("send heartbeat to " + channel.remoteAddress() + " succ");
					Thread.sleep(HbInterval * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		CallbackService.callbackImpl.infoLogger("heartbeat stopped");
	}
}
