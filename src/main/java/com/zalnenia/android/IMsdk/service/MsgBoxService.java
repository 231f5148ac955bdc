/*
 * Wraps the message box HTTP endpoints that exchange protobuf bodies: delete by message id, box
 * query and incremental sync. Each call builds its URL through getMBUrl, which resolves and caches
 * the box address via NameService under a shared read-write lock. It then posts up to three times,
 * and a failed attempt clears the cached address so the next attempt resolves it again. The
 * boolean syncMsg drives a pull for the current user: it reads the last stored version from the
 * registered callback, passes results to onRecved and stores the newest version through the
 * setter.
 */
package com.zalnenia.android.IMsdk.service;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnenia.android.IMsdk.Utils.StringUtils;
import com.zalnenia.android.IMsdk.Utils.YXHttpClient;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.DeleteByMsgIdRequest;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.DeleteByMsgIdResponse;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.MsgData;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.QueryBoxRequest;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.QueryBoxResponse;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.SyncMsgRequest;
import com.zalnenia.android.IMsdk.protocol.MBProtocol.SyncMsgResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 消息中心访问类
 */
public final class MsgBoxService {

    /**
     * Cached base address of the message box; null or blank means getMBUrl must ask NameService
     * before building a URL. It is written under the write lock of lock and read under its read
     * lock.
     */
    public static String msgboxAddr;
    /**
     * Attempts per request, so a request is posted at most 3 times, with retries logged as 0, 1
     * and 2.
     */
    private static final int retryTimes = 3;

    private static final String queryBoxUrl = "/msg_box/queryBoxPb";
    private static final String syncUrl = "/msg_box/syncMsgPb";
    private static final String deleteByMsgIdUrl = "/msg_box/deleteByMsgIdsPb";

    /**
     * Guards msgboxAddr across threads: writers reset or resolve it, readers concatenate it into a
     * URL.
     */
    private static ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 删除推送消息
     * @param deleteByMsgIdRequest 删除请求
     * @return 删除响应，失败时为null
     * @throws InvalidProtocolBufferException
     */
    public static DeleteByMsgIdResponse deleteByMsgId(DeleteByMsgIdRequest deleteByMsgIdRequest) throws InvalidProtocolBufferException {
        DeleteByMsgIdResponse deleteByMsgIdResponse = null;
        byte[] res = null;
        // res stays null until a post succeeds, because a success returns at once; each failed
        // attempt resets the cached address so the next iteration's getMBUrl resolves it again.
        for ( int i = 0 ; i < retryTimes; i++) {
            String url = getMBUrl(deleteByMsgIdUrl);
            try {
                // An IOException is printed and leaves res null, so it is handled like an empty
                // reply and retried.
                res = YXHttpClient.doPostPb(url,"", deleteByMsgIdRequest.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(null != res){
                CallbackService.callbackImpl.infoLogger("sync msg成功");
                // Parse errors are not retried: an InvalidProtocolBufferException goes straight to
                // the caller.
                deleteByMsgIdResponse = DeleteByMsgIdResponse.parseFrom(res);
                return deleteByMsgIdResponse;
            }else{
                // Clearing the address forces the next getMBUrl call to ask NameService again, so
                // a host that failed is replaced by a freshly resolved one.
                lock.writeLock().lock();
                msgboxAddr = null;
                lock.writeLock().unlock();
                CallbackService.callbackImpl.infoLogger("sync msg retry "+i);
            }
        }
        CallbackService.callbackImpl.errorLogger("sync msg失败");
        // Reached only after all three attempts fail, so the result is null here.
        return deleteByMsgIdResponse;
    }

    /**
     * 获取推送消息的Url地址
     * @param path 路径
     * @return 推送消息的Url地址
     */
    public static String getMBUrl(String path) {
        // The blank check runs without the lock, so two threads that both see a blank address may
        // each resolve it, one after the other under the write lock.
        if (StringUtils.isBlank(msgboxAddr)) {
            lock.writeLock().lock();
            try {
                msgboxAddr = NameService.getAddrByName("Msgbox");
                // Taking the read lock before releasing the write lock downgrades the lock, which
                // ReentrantReadWriteLock allows, so no writer can clear msgboxAddr between
                // assigning it and reading it into url.
                lock.readLock().lock();
            } finally {
                lock.writeLock().unlock();
            }
            String url = msgboxAddr + path;
            lock.readLock().unlock();
            return url;
        } else {
            lock.readLock().lock();
            String url = msgboxAddr + path;
            lock.readLock().unlock();
            return url;
        }
    }

    /**
     * 查询msgbox中的消息
     * @param qryReq 查询请求
     * @return 查询response
     * @throws InvalidProtocolBufferException
     */
    public static  QueryBoxResponse queryBox(QueryBoxRequest qryReq) throws InvalidProtocolBufferException {
        QueryBoxResponse qryBoxRsp = null;
        byte[] res = null;
        // Same three-attempt scheme as deleteByMsgId, except that a success is not logged; returns
        // null after three failed posts.
        for ( int i = 0 ; i < retryTimes; i++) {
            String url = getMBUrl(queryBoxUrl);
            try {
                res = YXHttpClient.doPostPb(url, "", qryReq.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(null != res){
                qryBoxRsp = QueryBoxResponse.parseFrom(res);
                return qryBoxRsp;
            }else{
                lock.writeLock().lock();
                msgboxAddr = null;
                lock.writeLock().unlock();
                CallbackService.callbackImpl.infoLogger("query inbox msg retry "+i);
            }
        }
        CallbackService.callbackImpl.errorLogger("查询inbox失败");
        return qryBoxRsp;
    }

    /**
     * 客户端主动拉取消息
     * @param forced 为true时忽略本地version，从头拉取
     * @return 成功返回1，失败返回-1
     */
    public static synchronized int syncMsg(boolean forced) {
        // static synchronized locks on the class, so two calls of this method never run at once,
        // and the stored version is read and updated by one call at a time.
        String userId = ConnService.userId;
        if (StringUtils.isBlank(userId)) {
            CallbackService.callbackImpl.errorLogger("[syncMsg] userId is null");
            return -1;
        }
        // An empty version asks for everything from the start. forced skips the stored version,
        // and a missing or blank stored version falls back to the same empty value.
        String version = "";
        if (!forced) {
            // 拿到自己本地的version
            version = CallbackService.callbackImpl.getter(userId);
            if (StringUtils.isBlank(version)) {
                version = "";
            }
        }
        // Ascending order is requested, and the code below relies on it by taking the last
        // element's version as the newest.
        SyncMsgRequest request = SyncMsgRequest.newBuilder()
                .setReceiver(userId)
                .setFromVersion(version)
                .setSortType("asc")
                .build();

        try {
            // When all retries fail this returns null, and the sync then fails with -1.
            SyncMsgResponse smr = syncMsg(request);
            if (smr == null) {
                return -1;
            }
            List<MsgData> datas = smr.getDataList();
            // An empty list skips the callback and leaves the stored version unchanged, yet still
            // counts as success and returns 1.
            if (datas.size() > 0) {
                // 更新version
                String maxVersion = datas.get(datas.size() - 1).getVersion();
                CallbackService.callbackImpl.onRecved(smr);
                // The version is stored only after onRecved returns normally, so if the callback
                // throws, the next sync asks again from the old version. For example, with "v5"
                // stored and a reply holding v6 to v9, onRecved gets all four and the setter then
                // stores "v9".
                CallbackService.callbackImpl.setter(userId, maxVersion);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            CallbackService.callbackImpl.errorLogger("sync msg invalidPrototolBufferException");
            return -1;
        }
        return 1;
    }

    /**
     * 客户端主动拉取消息
     * @param syncMsgRequest 同步请求
     * @return 同步响应，失败时为null
     * @throws InvalidProtocolBufferException
     */
    public static SyncMsgResponse syncMsg(SyncMsgRequest syncMsgRequest) throws InvalidProtocolBufferException {
        SyncMsgResponse syncMsgResponse = null;
        byte[] res = null;
        // Same three-attempt scheme as deleteByMsgId; the boolean syncMsg turns its null result
        // into -1.
        for ( int i = 0 ; i < retryTimes; i++) {
            String url = getMBUrl(syncUrl);
            try {
                res = YXHttpClient.doPostPb(url,"", syncMsgRequest.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(null != res){
                CallbackService.callbackImpl.infoLogger("sync msg成功");
                syncMsgResponse = SyncMsgResponse.parseFrom(res);
                return syncMsgResponse;
            }else{
                lock.writeLock().lock();
                msgboxAddr = null;
                lock.writeLock().unlock();
                CallbackService.callbackImpl.infoLogger("sync msg retry "+i);
            }
        }
        CallbackService.callbackImpl.errorLogger("sync msg失败");
        return syncMsgResponse;
    }
}
