package com.allalix.haofenshu.cache;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.ExamPaper;
import com.allalix.haofenshu.greendao.PushMsgCenterDbDao;
import com.allalix.haofenshu.receiver.PushMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 将推送消息保存到本地数据库，主要采用greendao进行 Code表示消息标题，Name是消息的id,
 * Status表示是否已读，Remark是NotifyCmd，Grade是URL，Subject是Type，Content是Version，Timestamp是ts
 * SortOrder是showType
 */
public class PushMsgCache {
    private static final boolean DEBUG = App.DEBUG;
    @SuppressWarnings("unused")
    private static final String TAG = PushMsgCache.class.getSimpleName();
    private static PushMsgCache instance = null;

    private PushMsgCenterDbDao pushMsgDao;

    private PushMsgCache() {
        pushMsgDao = AnalysisDaoFactory.getPushMsgDao(App.getInstance());
    }

    public static PushMsgCache getInstance() {
        if (instance == null) {
            synchronized (PushMsgCache.class) {
                if (instance == null) {
                    instance = new PushMsgCache();
                }
            }
        }
        return instance;
    }

    /**
     * Values stored in the Status column for read state.
     */
    public static final int STATE_UNREAD = 0;
    public static final int STATE_READ = 1;

    /**
     * Values stored in the SortOrder column for how a message is shown.
     */
    public static final int SHOW_TYPE_NONE = 0;
    public static final int SHOW_TYPE_DIALOG = 1;
    public static final int SHOW_TYPE_WEB = 2;

    /**
     * Reads the generic ExamPaper columns back per the mapping in the class comment.
     */
    private List<PushMsg> toPushMsgs(List<ExamPaper> examPaperList) {
        List<PushMsg> pushMsgs = null;
        if (examPaperList != null) {
            pushMsgs = new ArrayList<>(examPaperList.size());
            PushMsg msg;
            for (ExamPaper paper : examPaperList) {
                msg = new PushMsg();
                msg.setMsgId(paper.getName());
                msg.setNotifyCmd(paper.getRemark());
                msg.setRead(paper.getStatus());
                msg.setShowType(paper.getSortOrder());
                msg.setTitle(paper.getCode());
                msg.setTs(paper.getTimestamp());
                msg.setType(paper.getSubject());
                msg.setUrl(paper.getGrade());
                msg.setVersion(paper.getContent());
                pushMsgs.add(msg);
            }
        }
        return pushMsgs;
    }

    private ExamPaper toEntity(PushMsg msg) {
        ExamPaper paper = null;
        if (msg != null) {
            paper = new ExamPaper();
            paper.setName(msg.getMsgId());
            paper.setRemark(msg.getNotifyCmd());
            paper.setStatus(msg.getRead());
            paper.setSortOrder(msg.getShowType());
            paper.setCode(msg.getTitle());
            paper.setTimestamp(msg.getTs());
            paper.setSubject(msg.getType());
            paper.setGrade(msg.getUrl());
            paper.setContent(msg.getVersion());
        }
        return paper;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * @param msg 消息
     */
    public synchronized void insert(PushMsg msg) {
        synchronized (pushMsgDao) {
            ExamPaper entity = toEntity(msg);
            if (entity != null) {
                pushMsgDao.insert(entity);
            }
        }
    }

    public synchronized boolean hasMsg(String msgId) {
        // An empty id counts as already present, so callers skip messages without an id.
        return TextUtils.isEmpty(msgId) || pushMsgDao.queryBuilder().where(PushMsgCenterDbDao.Properties.msgId.eq(msgId)).count() > 0;
    }


    /**
     * Only unread messages match, so this returns true just once per message.
     */
    public synchronized boolean markRead(String msgId) {
        boolean marked = false;
        if (!TextUtils.isEmpty(msgId)) {
            // unique() expects at most one unread row per id.
            ExamPaper paper = pushMsgDao.queryBuilder().where(PushMsgCenterDbDao.Properties.msgId.eq
                    (msgId), PushMsgCenterDbDao.Properties.read.eq(STATE_UNREAD)).unique();

            if (paper != null) {
                paper.setStatus(STATE_READ);
                pushMsgDao.update(paper);
                marked = true;
            }
        }
        return marked;
    }

    public synchronized void clear() {
        pushMsgDao.deleteAll();
    }

    @SuppressWarnings("unused")
    public synchronized long getUnreadCount() {
        SQLiteDatabase db = pushMsgDao.getDatabase();
        // Reopens the dao when the database has been closed, so the count query does not hit a
        // closed handle.
        if (!db.isOpen()) {
            pushMsgDao = AnalysisDaoFactory.getPushMsgDao(App.getInstance());
        }
        return pushMsgDao.queryBuilder().where(PushMsgCenterDbDao.Properties.read
                .eq(STATE_UNREAD)).count();
    }

    public synchronized List<PushMsg> getAllMsgs() {
        return toPushMsgs(pushMsgDao.queryBuilder().orderDesc(PushMsgCenterDbDao.Properties.ts)
                .list());
    }

    @SuppressWarnings("unused")
    public synchronized String getLatestVersion() {
        List<ExamPaper> paperList = pushMsgDao.queryBuilder().orderAsc(PushMsgCenterDbDao.Properties.ts).list();
        return (paperList != null && paperList.size() > 0) ? paperList.get(0).getContent() : "";
    }
}
