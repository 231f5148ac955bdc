/*
 * Stores, for each exam, the rank of every other class, as ExamSubject rows in a greenDAO table.
 * saveRanks replaces an exam's rows by deleting the old ones and inserting converted new ones, and
 * getRanksByExamId reads them back. One lazily built instance shares a single DAO.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.ExamSubject;
import com.allalix.haofenshu.greendao.OtherClassRankDbDao;
import com.allalix.haofenshu.score.entity.OtherClassRankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体的code是班级名称，title是考试Id，level是其它班级对应名次
 * 保存到本地数据库，将在一次考试中查看其它班级排名的结果保存到数据库，主要采用greendao进行
 */
public class OtherClassRankCache {
    private String TAG = OtherClassRankCache.class.getSimpleName();
    /**
     * Reset by clearInstance so the next getInstance builds a new cache with a fresh DAO.
     */
    private static OtherClassRankCache instance;
    private OtherClassRankDbDao otherClassRankDao;

    private OtherClassRankCache() {
        otherClassRankDao = AnalysisDaoFactory.getOtherClassRankDao(App.getInstance());
    }

    /**
     * Double-checked creation under the class lock, as in ExamRankCache.
     */
    public static OtherClassRankCache getInstance() {
        if (instance == null) {
            synchronized (OtherClassRankCache.class) {
                if (instance == null) {
                    instance = new OtherClassRankCache();
                }
            }
        }
        return instance;
    }

    /**
     * Only the class name and rank are read back; the exam id column is not copied onto the
     * result.
     */
    private List<OtherClassRankInfo> toOtherClassRankInfos(List<ExamSubject> entities) {
        List<OtherClassRankInfo> otherClassRankInfoList = null;
        if (entities != null) {
            otherClassRankInfoList = new ArrayList<>(entities.size());
            OtherClassRankInfo info;
            for (ExamSubject entity : entities) {
                info = new OtherClassRankInfo();
                info.setClassName(entity.getCode());
                info.setRank(entity.getLevel());
                otherClassRankInfoList.add(info);
            }
        }
        return otherClassRankInfoList;
    }

    /**
     * Every entity gets the same exam id, so all rows of one save share that key.
     */
    private List<ExamSubject> toEntities(List<OtherClassRankInfo> otherClassRankInfoList, String examId) {
        List<ExamSubject> entities = null;
        if (otherClassRankInfoList != null) {
            entities = new ArrayList<>(otherClassRankInfoList.size());
            ExamSubject entity;
            for (OtherClassRankInfo info : otherClassRankInfoList) {
                entity = new ExamSubject();
                entity.setTitle(examId);
                entity.setLevel(info.getRank());
                entity.setCode(info.getClassName());
                entities.add(entity);
            }
        }
        return entities;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public synchronized List<OtherClassRankInfo> getRanksByExamId(String examId) {
        List<OtherClassRankInfo> info = null;
        // Matches rows by exam id; the result keeps whatever order the query returns.
        List<ExamSubject> entities = otherClassRankDao.queryBuilder().where(OtherClassRankDbDao.Properties.ExamId.eq(examId)).list();
        info = toOtherClassRankInfos(entities);
        return info;
    }

    /**
     * Old rows for this exam are removed before inserting, so saving twice does not duplicate
     * ranks; a null list just deletes the exam's rows.
     */
    public synchronized void saveRanks(List<OtherClassRankInfo> otherClassRankInfoList, String examId) {
        synchronized (otherClassRankDao) {
            List<ExamSubject> oldEntities = otherClassRankDao.queryBuilder().where(OtherClassRankDbDao.Properties.ExamId.eq(examId)).list();
            if (oldEntities != null) {
                otherClassRankDao.deleteInTx(oldEntities);
            }
            List<ExamSubject> newEntities = toEntities(otherClassRankInfoList, examId);
            if (newEntities != null) {
                otherClassRankDao.insertInTx(newEntities);
            }
        }
    }


    /**
     * Deletes the rows of every exam, not just one.
     */
    public synchronized void clear() {
        otherClassRankDao.deleteAll();
    }
}
