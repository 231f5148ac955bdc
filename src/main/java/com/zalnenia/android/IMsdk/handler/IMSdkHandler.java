/*
 * Netty inbound handler that turns channel events and decoded IMMessage frames into SDK reactions,
 * all reported through CallbackService.callbackImpl. ACK, REC, COMP and ERROR replies are matched
 * against message IDs that QosHandler's blocked senders registered in LockSet; the handler writes
 * the reply type into QosHandler.Workflow and then notifies the waiting sender. ACTIVE triggers
 * onActive and a message sync, and LOGOUT goes to onLogout. Channel close, exceptions and idle
 * timeouts end the connection, and disConnByClient silences the onDisconnect report for one close
 * that the client started itself.
 */
package com.zalnenia.android.IMsdk.handler;

import com.zalnenia.android.IMsdk.protocol.IMProtocol.IMMessage;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.MessageType;
import com.zalnenia.android.IMsdk.service.CallbackService;
import com.zalnenia.android.IMsdk.service.ConnService;
import com.zalnenia.android.IMsdk.service.MsgBoxService;

import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Iterator;

// 监控channel链路
public class IMSdkHandler extends SimpleChannelInboundHandler<IMMessage> {
	
	// 标识是由用户主动断开连接
	public static boolean disConnByClient = false;
	
	// 链路断开
	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		try {
			CallbackService.callbackImpl.infoLogger("channel is closed");
			ConnService.stopConn();
			// The flag is consumed and reset here, so only the close that follows setting it is
			// silent and any later unexpected close reports onDisconnect again.
			if (!disConnByClient) {
				CallbackService.callbackImpl.onDisconnect(); 
			} else {
				disConnByClient = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 监听每个消息响应
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, IMMessage msg) throws Exception {
		try {
			switch (msg.getMsgType()) {
			// 如果是Pong消息，只记录日志
			case PONG: {
				CallbackService.callbackImpl.infoLogger("recv pong msg");
				break;
			}
			// 收到ACK消息，唤醒等待该消息的发送线程
			case ACK: {
				CallbackService.callbackImpl.infoLogger("recv ack msg, msgid:" + msg.getMsgId());
				// The set is scanned for an equal ID and the String held in the set is notified,
				// because that is the object a sender registered and waits on. IDs with no waiting
				// sender are ignored. Workflow is updated before notify so the woken sender reads
				// ACK.
				Iterator<String> iter = QosHandler.LockSet.iterator();
				while (iter.hasNext()) {
					String elem = iter.next();
					if (elem.equals(msg.getMsgId())) {
						synchronized (QosHandler.Workflow) {
							QosHandler.Workflow.put(msg.getMsgId(), MessageType.ACK);
						}
						synchronized (elem) {
							elem.notify();
						}
						break;
					}
				}
				break;
			}
			// 收到REC消息，通知发送方继续发送REL消息
			case REC: {
				CallbackService.callbackImpl.infoLogger("recv rec msg, msgid:" + msg.getMsgId());
				// REC is the first reply in the QoS 2 exchange: recording it lets sendQos2Msg go
				// on to send REL.
				Iterator<String> iter = QosHandler.LockSet.iterator();
				while (iter.hasNext()) {
					String elem = iter.next();
					if (elem.equals(msg.getMsgId())) {
						QosHandler.Workflow.put(msg.getMsgId(), MessageType.REC);
						synchronized (elem) {
							elem.notify();
						}
						break;
					}
				}
				break;
			}
			// 收到COMP消息，通知发送方该消息已完成
			case COMP: {
				CallbackService.callbackImpl.infoLogger("recv comp msg, msgid:" + msg.getMsgId());
				// COMP ends the QoS 2 exchange, after which sendQos2Msg reports success.
				Iterator<String> iter = QosHandler.LockSet.iterator();
				while (iter.hasNext()) {
					String elem = iter.next();
					if (elem.equals(msg.getMsgId())) {
						QosHandler.Workflow.put(msg.getMsgId(), MessageType.COMP);
						synchronized (elem) {
							elem.notify();
						}
						break;
					}
				}
				break;
			}
			// 如果是ACTIVE消息，获取完同步消息后统一返回下层业务完成上报
			case ACTIVE: {
				CallbackService.callbackImpl.infoLogger("recv active msg, msgid:" + msg.getMsgId());
				CallbackService.callbackImpl.onActive(msg);
				// The sync runs after the application has seen the active message.
				MsgBoxService.syncMsg(false);
				break;
			}
			
			// 如果是LOGOUT消息，直接返回下层业务接入返回处理
			case LOGOUT: {
				CallbackService.callbackImpl.onLogout(msg);
				break;
			}
			
			// 如果是ERROR消息，设置错误码
			case ERROR: {
				CallbackService.callbackImpl.infoLogger("recv error msg, msgid:" + msg.getMsgId());
				int errCode = msg.getErrorCode();
				// Only -1 and -2 get a specific log line, but any code is still stored below.
				if (errCode == -1) {
					CallbackService.callbackImpl.errorLogger("验证权限失败");
				} else if (errCode == -2) {
					CallbackService.callbackImpl.errorLogger("输入内容过长");
				}
				// The code is stored before the sender is woken, so getErrorCode in the sender
				// already returns this value.
				QosHandler.setErrorCode(errCode);
				Iterator<String> iter = QosHandler.LockSet.iterator();
				while (iter.hasNext()) {
					String elem = iter.next();
					if (elem.equals(msg.getMsgId())) {
						QosHandler.Workflow.put(msg.getMsgId(), MessageType.ERROR);
						synchronized (elem) {
							elem.notify();
						}
						break;
					}
				}
				break;
			}
			
			default:
				// Unrecognised types are only logged and never wake a sender.
				CallbackService.callbackImpl.errorLogger("不支持的msgType:" + msg.getMsgType());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 异常则关闭连接并通知外部
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		cause.printStackTrace();
		// The exception is passed on to later handlers before closing. The close then fires
		// channelInactive, which does the connection teardown.
		ctx.fireExceptionCaught(cause);
		CallbackService.callbackImpl.errorLogger("channel is exception");
		ctx.close();
	}
	
	// 如果是读写超时，则关闭连接并通知外部
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		try {
			// Other user events are dropped here and not passed along the pipeline.
			if (evt instanceof IdleStateEvent) {
				IdleStateEvent e = (IdleStateEvent) evt;
				if (e.state() == IdleState.READER_IDLE) {
					CallbackService.callbackImpl.infoLogger("reader idle");
				} else if (e.state() == IdleState.WRITER_IDLE) {
					CallbackService.callbackImpl.infoLogger("writer idle");
				} else {
					CallbackService.callbackImpl.infoLogger("read and write idle");
				}
				// Any idle state, whether reader, writer or both, ends the connection.
				ctx.close();
				CallbackService.callbackImpl.onDisconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
