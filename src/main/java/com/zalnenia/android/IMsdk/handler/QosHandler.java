/*
 * Sends IMMessages over a Netty channel at one of three delivery levels and, for levels 1 and 2,
 * blocks the calling thread until the server replies or a timeout passes. QoS 1 and 2 register the
 * message ID in LockSet and its state in Workflow, write the message, then wait on the ID string
 * for up to WaitTime seconds; IMSdkHandler on the I/O thread records the reply type in Workflow
 * and notifies. Error codes from ERROR replies go into one shared, lock-guarded slot that the
 * senders return. Results are 1 for success, 0 for failure, or the stored server error code.
 */
package com.zalnenia.android.IMsdk.handler;

import com.zalnenia.android.IMsdk.protocol.IMProtocol.IMMessage;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.MessageType;
import com.zalnenia.android.IMsdk.service.CallbackService;

import io.netty.channel.Channel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class QosHandler {
	
	// 重试次数常量
	private final static int RetryTimes = 1;
	// 等待终端返回响应的时间
	private final static int WaitTime = 3;
	
	// 等待响应的消息ID及其当前所处的流程状态
	public static Set<String> LockSet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	/**
	 * Each entry starts as the message's own type and is replaced by the handler with ACK, REC,
	 * COMP or ERROR; senders read it after waking to decide the outcome.
	 */
	public static Map<String, MessageType> Workflow = new ConcurrentHashMap<String, MessageType>();
	// 存储下层接入传下来的错误码
	private static int errCode = 0;
	private static ReadWriteLock errCodeLock = new ReentrantReadWriteLock();
	public static int getErrorCode() {
		int errNumber = 0;
		errCodeLock.readLock().lock();
		errNumber = errCode;
		errCodeLock.readLock().unlock();
		return errNumber;
	}
	
	// 发送qos0消息，不用任何确认机制
	public static int sendQos0Msg(IMMessage msg, Channel ch) {
		try {
			// sync blocks until the write finishes. Only interruption is caught, so a failed
			// write's exception reaches the caller.
			ch.writeAndFlush(msg).sync();
			CallbackService.callbackImpl.infoLogger("send msg succ. msg type:" + msg.getMsgType());
			return 1;
		} catch (InterruptedException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	// 发送qos1消息，需收到ack才发送成功
	public static int sendQos1Msg(IMMessage msg, Channel channel) {
		synchronized (LockSet) {
			LockSet.add(msg.getMsgId());
		}
		
		Workflow.put(msg.getMsgId(), msg.getMsgType());
		// The first transmission carries dup false.
		IMMessage publishMsg = setDupMsg(msg, false, msg.getMsgType());
		
		// 根据设置的重试次数来
		for (int i = 0; i < RetryTimes; ++i) {
			try {
				// A null or inactive channel skips the attempt, so the method ends up returning 0.
				if (channel == null || !channel.isActive()) {
					continue;
				}
				// 可能会抛出异常
				channel.writeAndFlush(publishMsg).sync();
				synchronized (msg.getMsgId()) {
					// The wait lasts 3000 ms unless notified. The outcome is read from Workflow,
					// so a reply that arrives before the wait begins still counts, only after the
					// full timeout.
					msg.getMsgId().wait(WaitTime * 1000);
				}
				MessageType flag = Workflow.get(msg.getMsgId());
				if (flag == MessageType.ACK) {
					Workflow.remove(msg.getMsgId());
					CallbackService.callbackImpl.infoLogger("send " + msg.getMsgType() + " msg succ, msgId:"
								+ msg.getMsgId());
					return 1;
				}
				if (flag == MessageType.ERROR) {
					CallbackService.callbackImpl.errorLogger("recv error code, id:" + msg.getMsgId());
					return getErrorCode();
				}
				// 重置DUP标识，产生的新的消息
				publishMsg = setDupMsg(msg, true, msg.getMsgType());
				CallbackService.callbackImpl.infoLogger("send " + msg.getMsgType() + " msg, needs retry. retry " + i);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// 清理掉Workflow中存储的该ID，避免长时间运行内存泄露
		Workflow.remove(msg.getMsgId());
		CallbackService.callbackImpl.errorLogger("send msg fail, id:" + msg.getMsgId());
		return 0;
	}
	
	// 发送qos2消息，需要三次有效握手才认为是发送成功
	public static int sendQos2Msg(IMMessage msg, Channel channel) {
		// qos2消息有三个动作
		synchronized (LockSet) {
			LockSet.add(msg.getMsgId());
		}
		Workflow.put(msg.getMsgId(), msg.getMsgType());
		
		IMMessage publishMsg = setDupMsg(msg, false, msg.getMsgType());
		
		for (int i = 0; i < RetryTimes; ++i) {
			try {
				channel.writeAndFlush(publishMsg).sync();
				synchronized (msg.getMsgId()) {
					msg.getMsgId().wait(WaitTime * 1000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// PUBLISH, then REC, then REL, then COMP: a REC here means the second step, REL, is
			// sent with dup false.
			MessageType type = Workflow.get(msg.getMsgId());
			if (type == MessageType.REC) {
				CallbackService.callbackImpl.infoLogger("recv msg type REC");
				IMMessage relMessage = setDupMsg(msg, false, MessageType.REL);
				try {
					channel.writeAndFlush(relMessage).sync();
					synchronized (msg.getMsgId()) {
						msg.getMsgId().wait(WaitTime * 1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MessageType lastExcu = Workflow.get(msg.getMsgId());
				if (lastExcu == MessageType.COMP) {
					Workflow.remove(msg.getMsgId());
					CallbackService.callbackImpl.infoLogger("recv msg type COMP. send succ!");
					return 1;
				} else if (lastExcu == MessageType.ERROR) {
					CallbackService.callbackImpl.errorLogger("recv error code, id:" + msg.getMsgId());
					return getErrorCode();
				}
				// If COMP is missing, the next pass resends REL flagged as a duplicate rather than
				// the original message.
				publishMsg = setDupMsg(msg, true, MessageType.REL);
				CallbackService.callbackImpl.infoLogger("not recv COMP msg, retry " + i);
			} else if (type == MessageType.ERROR) {
				CallbackService.callbackImpl.errorLogger("recv error code, id:" + msg.getMsgId());
				return getErrorCode();
			} else {
				// With no REC, the original message is resent flagged as a duplicate.
				publishMsg = setDupMsg(msg, true, msg.getMsgType());
				CallbackService.callbackImpl.infoLogger("not recv REC msg, retry " + i);
			}
		}
		Workflow.remove(msg.getMsgId());
		CallbackService.callbackImpl.errorLogger("send msg fail, id:" + msg.getMsgId());
		return 0;
	}
	
	// 根据该消息的QOS等级调用不同消息接口，统一发送消息的接口
	public static int sendQosMsg(IMMessage msg, Channel ch) {
		// Any qos value other than 1 or 2, including 0, is sent once with no reply expected.
		if (msg.getQos() == 1) {
			return sendQos1Msg(msg, ch);
		} else if (msg.getQos() == 2) {
			return sendQos2Msg(msg, ch);
		} else {
			return sendQos0Msg(msg, ch);
		}
	}
	
	public static IMMessage setDupMsg(IMMessage msg, boolean isDup, MessageType msgType) {
		// All fields of msg are copied and only dup and the type are overridden; msg itself is not
		// changed because protobuf messages are immutable.
		return IMMessage.newBuilder().
				mergeFrom(msg).
				setDup(isDup).
				setMsgType(msgType).
				build();
	}

	public static void setErrorCode(int errNum) {
		// Each ERROR reply overwrites the single shared code. The write lock pairs with the read
		// lock in getErrorCode, so a woken sender sees the newest value.
		errCodeLock.writeLock().lock();
		errCode = errNum;
		errCodeLock.writeLock().unlock();
	}
	
}
