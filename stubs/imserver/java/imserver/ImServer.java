/*
 * IM server stand-in for the IM SDK (com.zalnenia.android.IMsdk): its HTTP paths (name service, message box,
 * address book, file upload/download) on the app server stand-in's port, where the SDK looks for them, and the
 * cm-slave socket (netty, varint-framed IMProtocol.IMMessage as in the SDK's ConnService) on a free port of
 * 127.0.0.1. It keeps what it is sent until the next start().
 */
package imserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.IMMessage;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.MessageType;
import com.zalnenia.android.IMsdk.protocol.MBProtocol;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.MsgData;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;

public class ImServer {

    /** One kept message: its owner (a receiver's or a group's id), its box type and its data. */
    public static class Kept {
        public final String owner, box;
        public final MsgData data;

        Kept(String owner, String box, MsgData data) {
            this.owner = owner;
            this.box = box;
            this.data = data;
        }
    }

    private static ImServer instance;

    /** The socket port, given to the SDK as CMSlave "127.0.0.1:port". */
    public final int port;
    private final String base;
    public final Map<String, Channel> users = new ConcurrentHashMap<>();
    public final List<Kept> kept = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, JsonObject> groups = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long version;

    /** Starts the one IM stand-in of this JVM (once) beside the server stand-in, and empties it. */
    public static synchronized ImServer start(StubServer server) throws Exception {
        if (instance == null) instance = new ImServer(server);
        for (Channel c : instance.users.values()) c.close().sync();
        instance.users.clear();
        instance.kept.clear();
        instance.groups.clear();
        instance.files.clear();
        return instance;
    }

    private ImServer(StubServer server) throws Exception {
        base = server.url;
        ServerBootstrap b = new ServerBootstrap().group(new NioEventLoopGroup()).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    public void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(IMMessage.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(), new Slave());
                    }
                });
        port = ((InetSocketAddress) b.bind("127.0.0.1", 0).sync().channel().localAddress()).getPort();
        server.http.createContext("/nameservice/", ex -> serve(ex, this::nameService));
        server.http.createContext("/msg_box/", ex -> serve(ex, this::msgBox));
        server.http.createContext("/addressBook/", ex -> serve(ex, this::addressBook));
        server.http.createContext("/kscloud/", ex -> serve(ex, this::file));
    }

    /** Pushes a NOTICE to a user: kept in the user's box, and the user, if connected, is told to sync. */
    public MsgData push(String to, String noticeType, String content, String extend) {
        return keep(to, IMMessage.newBuilder().setMsgType(MessageType.NOTICE).setSender("system")
                .setNoticeType(noticeType).setBoxType("NOTICE").setMsgContent(content).setExtend(extend)
                .setMsgId(UUID.randomUUID().toString()).build());
    }

    private synchronized MsgData keep(String owner, IMMessage m) {
        MsgData d = MsgData.newBuilder().setMsgType(m.getMsgType().name()).setNoticeType(m.getNoticeType())
                .setSender(m.getSender()).setMsgContent(m.getMsgContent()).setMsgId(m.getMsgId())
                .setVersion(String.format("%012d", ++version)).setExtend(m.getExtend()).build();
        kept.add(new Kept(owner, m.getBoxType(), d));
        Channel c = users.get(owner);
        if (c != null) c.writeAndFlush(IMMessage.newBuilder().setMsgType(MessageType.ACTIVE)
                .setMsgId(d.getMsgId()).addReceivers(owner).build());
        return d;
    }

    /** The cm-slave side: acknowledges by qos (1 ACK; 2 REC, then COMP for the REL), keeps and delivers. */
    class Slave extends SimpleChannelInboundHandler<IMMessage> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, IMMessage m) {
            MessageType t = m.getMsgType();
            if (t == MessageType.CONNECT) users.put(m.getSender(), ctx.channel());
            if (t == MessageType.DISCONNECT) users.remove(m.getSender());
            if (t == MessageType.CHAT || t == MessageType.NOTICE) for (String r : m.getReceiversList()) keep(r, m);
            if (t == MessageType.GROUPCHAT) {
                keep(m.getGroupId(), m);
                JsonObject g = groups.get(m.getGroupId());
                if (g != null && g.has("elements")) for (JsonElement e : g.getAsJsonArray("elements")) {
                    String member = e.getAsJsonObject().get("elementId").getAsString();
                    if (!member.equals(m.getSender())) keep(member, m);
                }
            }
            MessageType answer = t == MessageType.PING ? MessageType.PONG : t == MessageType.REL ? MessageType.COMP
                    : m.getQos() == 1 ? MessageType.ACK : m.getQos() == 2 ? MessageType.REC : null;
            if (answer != null) ctx.writeAndFlush(IMMessage.newBuilder().setMsgType(answer).setMsgId(m.getMsgId()).build());
        }
    }

    interface Route {
        Object answer(String path, Map<String, String> query, byte[] body, String method) throws Exception;
    }

    private void serve(HttpExchange ex, Route route) {
        try {
            Map<String, String> query = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) in.write(buf, 0, n);
            Object out = route.answer(ex.getRequestURI().getPath(), query, in.toByteArray(), ex.getRequestMethod());
            byte[] bytes = out == null ? null : out instanceof byte[] ? (byte[]) out
                    : out instanceof MBProtocol.SyncMsgResponse ? ((MBProtocol.SyncMsgResponse) out).toByteArray()
                    : out instanceof MBProtocol.QueryBoxResponse ? ((MBProtocol.QueryBoxResponse) out).toByteArray()
                    : out instanceof MBProtocol.DeleteByMsgIdResponse ? new byte[0]
                    : result(out).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null || bytes.length == 0 ? -1 : bytes.length);
            if (bytes != null && bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** The JSON reply the SDK reads into Utils.Result: code 1 with data. */
    private static String result(Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.add("data", StubServer.GSON.toJsonTree(data));
        return r.toString();
    }

    private Object nameService(String path, Map<String, String> q, byte[] body, String method) {
        if (path.endsWith("/downloadImage")) return files.get(q.get("attachmentId"));
        String name = String.valueOf(q.get("name"));
        if (name.equals("CMSlave")) return "127.0.0.1:" + port;
        if (name.startsWith("KSCloud")) {
            // KSCloudService builds "http://" + bucket + "." + ksaddr + "/" + key: here the stand-in's own path.
            Map<String, String> ks = new HashMap<>();
            ks.put("bucket", "127.0.0");
            ks.put("ksaddr", "1:" + base.substring(base.lastIndexOf(':') + 1) + "/kscloud");
            return ks;
        }
        if (name.equals("Msgbox") || name.equals("Addressbook")) return base;
        return ("{\"code\":0,\"msg\":\"no address for " + name + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private Object file(String path, Map<String, String> q, byte[] body, String method) {
        String key = path.substring("/kscloud/".length()).split("@base@")[0];
        if (method.equals("PUT")) files.put(key, body);
        return method.equals("PUT") ? new byte[0] : files.get(key);
    }

    private Object msgBox(String path, Map<String, String> q, byte[] body, String method) throws Exception {
        List<MsgData> found = new ArrayList<>();
        if (path.endsWith("/syncMsgPb")) {
            MBProtocol.SyncMsgRequest r = MBProtocol.SyncMsgRequest.newBuilder().mergeFrom(body).build();
            synchronized (kept) {
                for (Kept k : kept)
                    if (k.owner.equals(r.getReceiver()) && k.data.getVersion().compareTo(r.getFromVersion()) > 0)
                        found.add(k.data);
            }
            if (r.getSortType().equals("desc")) Collections.reverse(found);
            MBProtocol.SyncMsgResponse.Builder out = MBProtocol.SyncMsgResponse.newBuilder();
            for (MsgData d : found) out.addData(d);
            return out.build();
        }
        if (path.endsWith("/queryBoxPb")) {
            MBProtocol.QueryBoxRequest r = MBProtocol.QueryBoxRequest.newBuilder().mergeFrom(body).build();
            synchronized (kept) {
                for (Kept k : kept)
                    if (k.box.equals(r.getBoxType()) && (k.owner.equals(r.getUserId()) || k.owner.equals(r.getBoxType()))
                            && k.data.getVersion().compareTo(r.getFromVersion()) > 0
                            && (r.getToVersion().isEmpty() || k.data.getVersion().compareTo(r.getToVersion()) <= 0))
                        found.add(k.data);
            }
            if (r.getSortType().equals("desc")) Collections.reverse(found);
            found = found.subList(Math.min(r.getOffset(), found.size()),
                    r.getSize() == 0 ? found.size() : Math.min(r.getOffset() + r.getSize(), found.size()));
            MBProtocol.QueryBoxResponse.Builder out = MBProtocol.QueryBoxResponse.newBuilder();
            for (MsgData d : found) out.addData(d);
            return out.build();
        }
        // deleteByMsgIdsPb: the SDK's DeleteByMsgIdRequest carries no field, so there is nothing to delete.
        return MBProtocol.DeleteByMsgIdResponse.getDefaultInstance();
    }

    private Object addressBook(String path, Map<String, String> q, byte[] text, String method) {
        JsonObject body = method.equals("POST") ? JsonParser.parseString(new String(text, StandardCharsets.UTF_8))
                .getAsJsonObject() : new JsonObject();
        String id = body.has("groupId") ? body.get("groupId").getAsString() : q.get("groupId");
        JsonObject g = id == null ? null : groups.get(id);
        String op = path.substring("/addressBook/".length());
        if (op.equals("buildGroup")) groups.put(id, g = body);
        else if (op.equals("deleteGroup")) groups.remove(id);
        else if (op.equals("queryIndex")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject each : groups.values())
                if (each.has("elements")) for (JsonElement e : each.getAsJsonArray("elements"))
                    if (q.containsValue(e.getAsJsonObject().get("elementId").getAsString())) mine.add(each);
            return mine;
        } else if (g != null && op.equals("addElement")) g.getAsJsonArray("elements").addAll(body.getAsJsonArray("elements"));
        else if (g != null && op.equals("removeElement")) {
            JsonArray left = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("elements"))
                if (!body.getAsJsonArray("elements").toString().contains(e.getAsJsonObject().get("elementId").toString()))
                    left.add(e);
            g.add("elements", left);
        } else if (g != null && !op.equals("queryForward")) for (String k : body.keySet()) g.add(k, body.get(k));
        return g;
    }
}
