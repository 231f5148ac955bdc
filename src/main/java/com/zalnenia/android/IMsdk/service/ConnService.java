/*
 * Manages the client's single TCP connection to the cm-slave. sendConnMsg gets the slave address
 * from NameService, opens a Netty connection with a protobuf pipeline, and sends the connect
 * message through QosHandler. It then starts a HeartbeatThread and a message-box sync. sendMsg and
 * sendDisconnMsg reuse the channel held by ChannelManager. The slave address, user id, event loop
 * group and heartbeat thread are static and shared by the whole process, and stopConn clears them
 * so the next connect looks up the address again.
 */
package com.zalnenia.android.IMsdk.service;

import com.zalnenia.android.IMsdk.Utils.StringUtils;
import com.zalnenia.android.IMsdk.handler.IMSdkHandler;
import com.zalnenia.android.IMsdk.handler.QosHandler;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.IMMessage;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.socket.SocketChannel;

public class ConnService {
	
	public static volatile EventLoopGroup workerGroup;
	public static volatile String userId;
	/**
	 * Cached "host:port" of the slave. It is cleared after a failed connect and in stopConn, which
	 * forces a new lookup.
	 */
	private static volatile String CMSlaveAddr;
	
	private static volatile HeartbeatThread hbThread;
	
	/**
	 * 连接cm-slave
	 * 
	 * @return 1,连接成功。 0,连接失败。 -1,已连接或连接异常。 -2，寻址失败
	 */
	public static int connToSlave(String uid) {
		// -1 here means a channel already exists; sendConnMsg turns that case into success.
		if(ChannelManager.checkChannel()){
			CallbackService.callbackImpl.infoLogger("[connToSlave] channel is active, return directly");
			return -1;
		}
		
		if(StringUtils.isBlank(CMSlaveAddr)){
			CMSlaveAddr = NameService.getSlaveAddr(uid); 	//获取连接的cm-slave地址
			if(StringUtils.isBlank(CMSlaveAddr)){
				CallbackService.callbackImpl.errorLogger("[connToSlave] can not find a available slave");
				return -2;
			}
		}
		
		// Expects "host:port"; a port that is not a number is caught below and leaves ret at -1.
		String[] addrInfo = CMSlaveAddr.split(":");
		
		int ret = -1;
		try {
			ret = startConn(addrInfo[0], Integer.parseInt(addrInfo[1]));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 发送连接消息到cm-slave，并启动心跳以及信箱同步
	 * 
	 * @param msg
	 * @return 1,成功。 -1,和cm-slave的连接不可用。-2,发送内容过长。-3,连接失败。
	 * @see QosHandler
	 */
	public synchronized static int sendConnMsg(final IMMessage msg) {
		int ret = -3;	//连接失败
		userId = msg.getSender();
		int status = connToSlave(userId);	//创建连接
		if(status == 1) {
			Channel curChannel = ChannelManager.getChannel();
			if(curChannel == null) {
				CallbackService.callbackImpl.errorLogger("channel is null, sendConnMsg fail");
			} else {
				ret = QosHandler.sendQosMsg(msg, curChannel);
				// Once the connect message is sent, the value returned is the result of the first
				// mailbox sync rather than the result of the send.
				if(ret == 1)	{	//发送成功，启动心跳线程和同步线程
					hbThread = new HeartbeatThread(curChannel);
					hbThread.start();
					
					ret = MsgBoxService.syncMsg(true);
				} else {
					CallbackService.callbackImpl.errorLogger("发送conn消息失败");
				}
			}
		} else if(status == -1 && ChannelManager.checkChannel()) {	//已经连接，直接返回成功
			ret = 1;
		} else {
			CMSlaveAddr = null;	//置空，下次重新找地址
			CallbackService.callbackImpl.errorLogger("创建连接失败");
		}
		
		return ret;
	}
	
	/**
	 * 发送断开连接消息到cm-slave
	 * 
	 * @param msg
	 * @return 1,成功。 -1,和cm-slave的连接不可用。
	 * @see QosHandler
	 */
	public static int sendDisconnMsg(final IMMessage msg) {
		int ret = -1;
		
		if(!ChannelManager.checkChannel()) {
			CallbackService.callbackImpl.infoLogger("连接不可用");
			return ret;
		}
		
		Channel curChannel = ChannelManager.getChannel();
		if(curChannel == null) {
			CallbackService.callbackImpl.errorLogger("channel is null, sendDisconnMsg fail");
		} else {
			// If the disconnect message fails to send, the connection is left up and -1 is
			// returned. The flag is set before stopConn runs.
			if(QosHandler.sendQosMsg(msg, curChannel) != 1) {
				CallbackService.callbackImpl.errorLogger("send disconn msg fail");
			} else {
				IMSdkHandler.disConnByClient = true;
				stopConn();
				CallbackService.callbackImpl.infoLogger("send disconn msg and stop the conn with slave succ");
				ret = 1;
			}
		}
		
		return ret;
	}
	
	/**
	 * 发送消息
	 * 
	 * @param msg
	 * @return 1,发送成功。 -1,和cm-slave的连接不可用或发送失败。 -2,发送内容过长
	 * @see QosHandler
	 */
	public static int sendMsg(final IMMessage msg) {
		int ret = -1;
		
		if(!ChannelManager.checkChannel()) {
			CallbackService.callbackImpl.infoLogger("连接不可用");
			return ret;
		}
		
		Channel curChannel = ChannelManager.getChannel();
		if(curChannel == null) {
			CallbackService.callbackImpl.errorLogger("channel is null, sendDisconnMsg fail");
		} else {
			// QosHandler's -2 (content too long) is passed through; every other result except 1
			// becomes -1.
			ret = QosHandler.sendQosMsg(msg, curChannel);
			if(ret == 1) {
				CallbackService.callbackImpl.infoLogger("发送" + msg.getMsgType() + "消息成功");
			} else if(ret == -2){
				CallbackService.callbackImpl.errorLogger("发送内容过长");
				ret = -2;
			} else {
				CallbackService.callbackImpl.errorLogger("发送" + msg.getMsgType() + "消息失败");
				ret = -1;
			}
			
		}
		
		return ret;
	}
	
	/**
	 * 启动连接cm-slave。
	 * 
	 * @param host
	 * @param port
	 * @return 1，连接成功。 0，连接失败。 -1，连接异常
	 * @throws InterruptedException
	 */
	private static int startConn(String host, int port) throws InterruptedException {
		workerGroup = new NioEventLoopGroup();
		
		Bootstrap b = new Bootstrap();
		b.group(workerGroup);
		b.channel(io.netty.channel.socket.nio.NioSocketChannel.class);
		b.option(ChannelOption.SO_KEEPALIVE, true);
		b.handler(new ChannelInitializer<SocketChannel>() {
			@Override
			public void initChannel(SocketChannel ch) throws Exception {
				// Inbound bytes pass the varint frame decoder and then the protobuf decoder.
				// Outbound messages run the handlers in reverse order, so ProtobufEncoder
				// serializes first and the length prepender then adds the varint prefix.
				ch.pipeline().addLast(new io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder());
				ch.pipeline().addLast(new io.netty.handler.codec.protobuf.ProtobufDecoder(IMMessage.getDefaultInstance()));
				ch.pipeline().addLast(new io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender());
				ch.pipeline().addLast(new io.netty.handler.codec.protobuf.ProtobufEncoder());
				
				ch.pipeline().addLast(new io.netty.handler.timeout.IdleStateHandler(120, 120, 120)); // 读、写、全部空闲超时均为120秒
				
				// Added last so it receives decoded IMMessage objects and the idle events from the
				// handler above.
				ch.pipeline().addLast(new IMSdkHandler());
			}
		});
		b.option(ChannelOption.SO_REUSEADDR, true);
		b.option(ChannelOption.TCP_NODELAY, true);
		b.option(ChannelOption.SO_SNDBUF, 32384);
		
		try {
			// Start the client.
			ChannelFuture f = b.connect(host, port).sync();

			if (f.isSuccess()) {
				ChannelManager.setChannel(f.channel());
				CallbackService.callbackImpl.infoLogger("连接cm-slave成功");
				return 1;
			} else {
				CallbackService.callbackImpl.errorLogger("连接cm-slave失败");
				return 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
			workerGroup.shutdownGracefully();
			return -1;
		}
	}
	
	/**
	 * 		停止连接cm-slave服务，以及心跳同步
	 * @return 1，成功.
	 */
	public static int stopConn(){
		if(hbThread != null && hbThread.isAlive()) {
			// Clearing isContinue ends the heartbeat loop at its next check. The interrupt wakes
			// the thread from its sleep so it does not wait out the interval.
			hbThread.isContinue = false;
			
			if(hbThread != null && hbThread.isAlive()) {
				hbThread.interrupt();
			}
		}
		
		ChannelManager.closeChannel();
		
		if(workerGroup != null){
			workerGroup.shutdownGracefully(); // Shut down all event loops to
			// terminate all threads.
		}
		
		// With the address cleared, the next connect looks up a slave again.
		userId = null;
		CMSlaveAddr = null;
		return 1;
	}
	
}
