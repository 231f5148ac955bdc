/*
 * Public entry point of the SDK: static methods that check arguments and pass the work to the
 * service classes. sendMsg checks the fields each message type needs and routes connect,
 * disconnect, chat and notice messages to ConnService. Upload and download go to KSCloudService,
 * address-book calls go to AddressBookService GET or POST endpoints, and mailbox calls go to
 * MsgBoxService. Almost every path logs through the callback held by CallbackService, so
 * registerCallback must run first. Most methods catch exceptions and report failure as a status
 * code, false or null.
 */
package com.zalnenia.android.IMsdk.service;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnenia.android.IMsdk.Utils.StringUtils;
import com.zalnenia.android.IMsdk.handler.ICallback;
import com.zalnenia.android.IMsdk.protocol.IMProtocol;
import com.zalnenia.android.IMsdk.protocol.MBProtocol;

import java.util.Map;

public class IMSdk {
	/**
	 * 发送IM消息
	 * 
	 * @param message
	 * @return 1，成功 -1，发送失败。 -2，长度过长。 -3，连接不可用。 0，参数错误。 -4，发送异常。
	 */
	public static int sendMsg(IMProtocol.IMMessage message) {
		// Stays 0 only when a validation check returns early; every routed type overwrites it.
		int ret = 0;
		try {
			IMProtocol.MessageType type = message.getMsgType();
			// CONNECT needs a cookie, a device id and a sender. If any is blank, 0 is returned
			// before any network work.
			if(type == IMProtocol.MessageType.CONNECT) {
				if (StringUtils.isBlank(message.getCookie()) || StringUtils.isBlank(message.getDeviceId()) || StringUtils.isBlank(message.getSender())) {
					CallbackService.callbackImpl.errorLogger("参数不正确");
					return 0;
				}
				
				// The sender is stored as ConnService.userId, which getUserId later returns.
				ret = ConnService.sendConnMsg(message);
			} else if(type == IMProtocol.MessageType.DISCONNECT) {
				if (StringUtils.isBlank(message.getDeviceId()) || StringUtils.isBlank(message.getSender())) {
					CallbackService.callbackImpl.errorLogger("参数不正确");
					return 0;
				}
				
				ret = ConnService.sendDisconnMsg(message);
			} else if(type == IMProtocol.MessageType.CHAT) {
				if (StringUtils.isBlank(message.getSender()) || message.getReceiversList().size() == 0 || StringUtils.isBlank(message.getBoxType())
						) {
					CallbackService.callbackImpl.errorLogger("参数不正确");
					return 0;
				}
				
				ret = ConnService.sendMsg(message);
			} else if(type == IMProtocol.MessageType.GROUPCHAT) {
				if (StringUtils.isBlank(message.getSender()) || StringUtils.isBlank(message.getGroupId()) || StringUtils.isBlank(message.getBoxType())
						) {
					CallbackService.callbackImpl.errorLogger("参数不正确");
					return 0;
				}
				
				ret = ConnService.sendMsg(message);
			} else if(type == IMProtocol.MessageType.NOTICE) {
				if (StringUtils.isBlank(message.getSender()) || StringUtils.isBlank(message.getNoticeType()) || StringUtils.isBlank(message.getBoxType())
						) {
					CallbackService.callbackImpl.errorLogger("参数不正确");
					return 0;
				}
				
				ret = ConnService.sendMsg(message);
			} else{
				ret = 1;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			ret = -4;
		}
		
		return ret;
	}
	
	/**
	 * 上传文件
	 * 
	 * @param key 上传的key
	 * @param contents 上传的字节
	 * @return true,成功。 false,上传失败
	 */
	public static boolean upload(String key, byte[]  contents) {
		// Uses the two-argument KSCloudService.upload. A thrown exception reads as false, the same
		// as a failed PUT.
		boolean ret = false;
		
		try {
			ret = KSCloudService.upload(key, contents);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 下载文件
	 * 
	 * @param key 下载的key
	 * @return 文件字节，为空表示下载失败
	 */
	public static byte[] download(String key) {
		byte[] ret = null;
		
		try {
			ret = KSCloudService.download(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 对图片进行缩放后下载
	 * 
	 * @param key 下载的key
	 * @param height 下载的高度
	 * @param width 下载的宽度
	 * @param mode 下载的模式
	 * @return 文件字节，为空表示下载失败
	 */
	public static byte[] download(String key, int height, int width, int mode) {
		// height, width and mode go into the image-scale suffix that KSCloudService adds to the
		// object URL.
		byte[] ret = null;
		
		try {
			ret = KSCloudService.download(key, height, width, mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 注册回调
	 */
	public static void registerCallback(ICallback impl){
		// Replaces any earlier callback; the SDK holds a single instance for the whole process.
		CallbackService.callbackImpl = impl;
	}
	
	/**
	 * 检查连接是否可用
	 */
	public static boolean checkConn() {
		// Reports whether ChannelManager still holds a channel reference; the socket itself is not
		// checked.
		return ChannelManager.checkChannel();
	}
	
	/**
	 * 检查是否实现的ICallback的实例
	 */
	public static boolean checkCBInstance(){
		return CallbackService.callbackImpl != null;
	}
	
	public static String getUserId(){
		// Null until a CONNECT has been sent, and null again after stopConn.
		return ConnService.userId;
	}
	
	//addressBook 方法
	/**
	 * 查询我所在的群组
	 */
	public static String queryGroupsByUid(Map<String, Object> paras){
		// Query methods send a GET with the map as parameters, while the others POST the caller's
		// JSON string unchanged. A null result means every retry failed or an exception was
		// caught.
		String resu = null;
		try {
			resu = AddressBookService.executeGet(paras, AddressBookService.queryGroupsByUidUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 查询群组信息
	 */
	public static String queryGroupInfo(Map<String, Object> paras){
		String resu = null;
		try {
			resu = AddressBookService.executeGet(paras, AddressBookService.queryGroupInfoUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 添加群索引
	 */
	public static String addIndex(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.addIndexUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 删除群索引
	 */
	public static String deleteIndex(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.deleteIndexUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 新建一个群
	 */
	public static String buildGroup(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.buildGroupUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 删除群
	 */
	public static String deleteGroup(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.deleteGroupUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 增加群管理员
	 */
	public static String addAdmin(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.addAdminUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 往群中添加成员
	 */
	public static String addPerson(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.addPersonUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 移除群成员
	 */
	public static String removePerson(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.removePersonUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 设置成员属性
	 */
	public static String setElementField(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.setElementFieldUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	/**
	 * 设置群属性
	 */
	public static String setGroupBody(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.setGroupBodyUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	public static String updateCreator(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.updateCreatorUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	public static String updateGroupName(String json){
		String resu = null;
		try {
			resu = AddressBookService.executePost(json, AddressBookService.updateGroupNameUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resu;
	}
	
	//msgBox相关方法
	/**
	 * 从服务器查询信箱
	 * 
	 * @param request
	 * @return 查询结果，失败时为null
	 */
	public static MBProtocol.QueryBoxResponse queryBox(final MBProtocol.QueryBoxRequest request) {
		// Only protobuf parse failures are caught here; they are logged and give null.
		MBProtocol.QueryBoxResponse response = null;
		try {
			response = MsgBoxService.queryBox(request);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			CallbackService.callbackImpl.errorLogger("query inbox fail");
		}
		
		return response;
	}
	
	/**
	 * 从服务器按消息id删除信箱消息
	 * 
	 * @param request
	 * @return 删除结果，失败时为null
	 */
	public static MBProtocol.DeleteByMsgIdResponse deleteByMsgId(final MBProtocol.DeleteByMsgIdRequest request) {
		MBProtocol.DeleteByMsgIdResponse response = null;
		try {
			response = MsgBoxService.deleteByMsgId(request);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			CallbackService.callbackImpl.errorLogger("query box fail");
		}
		
		return response;
	}

}
