/*
 * Holds the one channel to the cm-slave. Every accessor is synchronized on the class, and the
 * connection counts as present whenever the reference is non-null.
 */
package com.zalnenia.android.IMsdk.service;

import io.netty.channel.Channel;

/**
 * 维护服务端连接channel的管理类，channel为用户与cm-slave的连接
 */
public class ChannelManager {
	public static Channel channel;
	
	public static synchronized void setChannel(Channel chan){
		channel = chan;
	}
	
	public static synchronized Channel getChannel(){
		return channel;
	}
	
	public static synchronized boolean checkChannel(){
		return channel != null;
	}
	
	/**
	 * Only drops the reference, so checkChannel then reports false.
	 */
	public static synchronized void closeChannel(){
		if(channel != null) {
			channel = null;
		}
	}
}
