/*
 * Runs one load-test client. For userIdNum rounds it connects a user and then, as the boolean
 * properties choose, sends chat messages, creates a group, sends a group message, queries a box,
 * uploads and downloads a file and disconnects. It prints the time each SDK call takes in
 * milliseconds. Every step goes through IMSdk after a fresh CallbackImpl is registered. Chat and
 * group message texts end in a nanosecond send time that CallbackImpl.onRecved uses to time
 * delivery.
 */
package com.zalnenia.android.IMsdk.test;

import com.google.gson.reflect.TypeToken;
import com.zalnenia.android.IMsdk.Utils.JsonUtils;
import com.zalnenia.android.IMsdk.Utils.StringUtils;
import com.zalnenia.android.IMsdk.domain.ElementType;
import com.zalnenia.android.IMsdk.domain.GroupInfo;
import com.zalnenia.android.IMsdk.protocol.Domain;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.IMMessage;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.MessageType;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.MsgData;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.QueryBoxRequest;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.QueryBoxResponse;
import com.zalnenia.android.IMsdk.service.IMSdk;
import com.zalnenia.android.IMsdk.service.NameService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

class sdkThread extends Thread {
	/**
	 * Properties shared with every other thread started by Test; this class only reads them.
	 */
	private Properties p;

	sdkThread(Properties p) {
		this.p = p;
	}

	@Override
	public void run() {
		int receiverNum = Integer.parseInt(p.getProperty("receiverNum"));
		// Sets the static name service address for the whole process; every thread writes the same
		// value from the shared properties.
		NameService.NameServiceAddr = p.getProperty("NameServiceAddr");
		CallbackImpl callback = new CallbackImpl();
		IMSdk.registerCallback(callback);

		// 按userIdNum循环发送数据
		String userIdNum = p.getProperty("userIdNum");
		// Each round runs the whole sequence below once, for one user id.
		for (int user = 0; user < Integer.parseInt(userIdNum); user++) {
			// 获取发送用户的userId
			String userId = p.getProperty("userId");
			// Without a userId property each round gets a new random user; with it, every round
			// and every thread reuse the same user.
			if (StringUtils.isBlank(userId)) {
				userId = UUID.randomUUID().toString();
			}

			// 随机产生msgId
			String msgId = UUID.randomUUID().toString();
			System.out.println("conn msg ,msg id:" + msgId);
			IMMessage connMsg = IMMessage.newBuilder().setCookie("hehe").setMsgType(MessageType.CONNECT)
					.setSender(userId).setDeviceId("iphone6Plus").setIOSToken("1234567890").setMsgId(msgId)
					.setQos(2).build();
			// 发送数据并计算消耗的时间
			Long preConn = System.currentTimeMillis();
			// The printed time covers only this sendMsg call.
			IMSdk.sendMsg(connMsg);
			Long afterConn = System.currentTimeMillis();
			Long connConsume = afterConn - preConn;
			System.out.println("conn msg consume:" + connConsume+"ms");

			// 发送单聊数据
			// 构造单聊extend
			Map<String, String> mapExtend = new HashMap<>();
			mapExtend.put("name", "tester");
			mapExtend.put("age", "28");
			Type type = new TypeToken<Map<String, String>>() {
			}.getType();
			String stringExtend = JsonUtils.toJson(mapExtend, type);
			// 单聊数据
			if (p.getProperty("chat").equals("true")) {
				Domain.AttachmentInfo att = Domain.AttachmentInfo.newBuilder().setAttachmentId("123321123321")
						.setAttachmentName("test.jpg").setAttachmentType("jpg").setHeight(1000).setWidth(200).build();
				// receiverNum sets how many chat messages go out; all go to the same receiver
				// "tester0", each with its own message id.
				for (int i = 0; i < receiverNum; i++) {
					String chatMsgId = UUID.randomUUID().toString();
					System.out.println("chat msg ,msg id:" + chatMsgId);
					// The text after the pipe is System.nanoTime at build time, which CallbackImpl
					// parses on receipt as the send time.
					IMMessage msg = IMMessage.newBuilder().setMsgType(MessageType.CHAT).setSender(userId)
							.setSenderName("王小明").setBoxType("CHAT").addReceivers("tester0")
							.setMsgContent("sendId:" + userId + " send time|" + System.nanoTime()).setMsgId(chatMsgId)
							.addTimestamps(System.currentTimeMillis()).setQos(1).setSenderName("王小明").setExtend(stringExtend)
							.addAttachments(att).build();
					Long pre = System.currentTimeMillis();
					IMSdk.sendMsg(msg);
					Long after = System.currentTimeMillis();
					Long consume = after - pre;
					System.out.println("chat msg consume:" + consume+"ms"+"; receiver:"+"tester0");
				}
			}
			// 构造群ID
			String groupId = UUID.randomUUID().toString();
			// 新建群数据
			if (p.getProperty("buildGroup").equals("true")) {
				// The group id is random for each round; it also serves as the group's domain and
				// as the box type for the inbox query below.
				GroupInfo groupInfo = new GroupInfo();
				// 设置群id
				System.out.println("groupId:" + groupId);
				groupInfo.setGroupId(groupId);
				// 设置群创建者id
				groupInfo.setCreator(userId);
				// 设置群组成员领域
				groupInfo.setDomain(groupId);
				// 设置群可管理
				groupInfo.setSetAdmin("true");
				// 设置群名
				groupInfo.setGroupName(userId + "的测试组");
				// 构造elementId列表
				List<Map<String, String>> elements = new ArrayList<Map<String, String>>();
				// 第一个elementId对应的是"tester0"
				Map<String, String> elementId = new HashMap<>();
				elementId.put("elementId", "tester0");
				elementId.put("elementType", ElementType.ENTITY.toString());
				elements.add(elementId);
				// Adds 99 random members after the first, giving 100 elements in all.
				for (int i = 0; i < 99; i++) {
					Map<String, String> elementIds = new HashMap<>();
					String eid = UUID.randomUUID().toString();
					elementIds.put("elementId", eid);
					elementIds.put("elementType", ElementType.ENTITY.toString());
					elements.add(elementIds);
				}
				// 设置群成员列表
				groupInfo.setElements(elements);
				// 设置为公开群
				groupInfo.setIsPublicView("true");
				// 构造grouInfoType ， 并计算时间
				Long preGroup = System.currentTimeMillis();
				Type groupInfoType = new TypeToken<GroupInfo>() {
				}.getType();
				String groupInfoString = JsonUtils.toJson(groupInfo, groupInfoType);
				// 新建群数据处理
				String str = IMSdk.buildGroup(groupInfoString);
				Long afterGroup = System.currentTimeMillis();
				Long groupConsume = afterGroup - preGroup;
				System.out.println("build group consume:" + groupConsume+"ms");
				System.out.println(str);
			}
			// The group message goes to a fixed group id, not the group built earlier in this
			// round.
			if (p.getProperty("groupChat").equals("true")) {
				// 构造群聊消息Id
				String connGroupMsgId = UUID.randomUUID().toString();
				System.out.println(connGroupMsgId);
				// 固定的群Id
				IMMessage groupChat = IMMessage.newBuilder().setMsgType(MessageType.GROUPCHAT).setMsgId(connGroupMsgId)
						.setQos(1).setGroupId("33034f19-f41e-41e7-880c-81e0ff3ad88e")
						.setBoxType("33034f19-f41e-41e7-880c-81e0ff3ad88e").setSender(userId)
						.addTimestamps(System.currentTimeMillis())
						.setMsgContent("sendId:" + userId + " send time|" + System.nanoTime()).build();
				// 发送数据并计算消耗的时间
				Long preGroupChat = System.currentTimeMillis();
				IMSdk.sendMsg(groupChat);
				Long afterGroupChat = System.currentTimeMillis();
				Long groupChatCongsume = afterGroupChat - preGroupChat;
				System.out.println("chat msg consume:" + groupChatCongsume+"ms");
			}
			if (p.getProperty("queryInbox").equals("true")) {
				// Queries the box named by this round's group id for the fixed user "demo_user",
				// with offset 0, size 0 and empty version bounds.
				QueryBoxRequest request = QueryBoxRequest.newBuilder().setBoxType(groupId).setFromVersion("")
						.setToVersion("").setQueryType("inbox").setSortType("desc").setOffset(0).setSize(0)
						.setUserId("demo_user").build();
				Long prequeryBox = System.currentTimeMillis();
				QueryBoxResponse response = IMSdk.queryBox(request);
				Long afterqueryBox = System.currentTimeMillis();
				Long queryInboxConsume = afterqueryBox - prequeryBox;
				System.out.println("queryInboxConsume:" + queryInboxConsume+"ms");
				List<MsgData> msgList = response.getDataList();
				for (MsgData data : msgList) {
					System.out.println(data.getMsgContent());
				}
				try {
					// Pauses one second after each query before the next step.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (p.getProperty("upload").equals("true")) {
				String attId = UUID.randomUUID().toString();
				String imgPath = "./pic.jpg";
				File file = new File(imgPath);
				byte[] imgBuf = null;
				try {
					FileInputStream fp = new FileInputStream(file);
					// The buffer is sized to the whole file and filled by a single read call.
					imgBuf = new byte[(int) file.length()];
					fp.read(imgBuf);
				} catch (Exception e) {
					e.printStackTrace();
				}

				/**************************** 文件上传 ****************************/
				Long prequploadConsume = System.currentTimeMillis();
				IMSdk.upload(attId, imgBuf);
				Long afteruploadConsume = System.currentTimeMillis();
				Long uploadConsume = afteruploadConsume - prequploadConsume;
				System.out.println("uploadConsume:" + uploadConsume+"ms");

				/**************************** 文件下载缩略图 ****************************/
				Long predownloadConsume = System.currentTimeMillis();
				// Downloads the uploaded attachment with extra size arguments and writes it to
				// ./pic2.jpg; the call below without them is written to ./pic3.jpg.
				byte[] attBuf = IMSdk.download(attId, 300, 200, 1);
				Long afterdownloadConsume = System.currentTimeMillis();
				Long downloadConsume = afterdownloadConsume - predownloadConsume;
				System.out.println("downloadConsume:" + downloadConsume+"ms");

				try {
					FileOutputStream out = new FileOutputStream("./pic2.jpg");
					out.write(attBuf);
				} catch (Exception e) {
					e.printStackTrace();
				}

				/**************************** 文件下载 ****************************/
				byte[] fileBuf = IMSdk.download(attId);

				try {
					FileOutputStream out = new FileOutputStream("./pic3.jpg");
					out.write(fileBuf);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 发送下线数据
			if (p.getProperty("disConnect").equals("true")) {
				// The disconnect message uses the same sender as this round's connect message.
				String msgId1 = UUID.randomUUID().toString();
				System.out.println("disconn msg ,msg id:" + msgId1);
				IMMessage disConn = IMMessage.newBuilder().setMsgType(MessageType.DISCONNECT).setDeviceId("iphone6Plus")
						.setSender(userId).setMsgId(msgId1).setQos(1).build();
				IMSdk.sendMsg(disConn);
			}

		}

	}
}
