/*
 * Translates AnalysisDetail objects to and from greenDAO AnalysisDetailDb rows field by field,
 * since the table's columns are named for other data. saveDetail first removes the row matching
 * the question id and subject, then inserts the converted one. getDetail applies the same
 * two-column filter and converts the single match back. The instance is built lazily with
 * double-checked locking and takes its DAO from AnalysisDaoFactory with the App instance; after
 * clearInstance, the next getInstance builds a new one.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.entity.AnalysisDetail;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.AnalysisDetailDb;
import com.allalix.haofenshu.greendao.AnalysisDetailDbDao;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.List;

/**
 * Singleton cache of question details keyed by question id plus the subject argument.
 */
public class AnalysisDetailCache {

    private static AnalysisDetailCache instance;

    public synchronized static void clearInstance() {
        instance = null;
    }

    public static AnalysisDetailCache getInstance() {
        if (instance == null) {
            synchronized (AnalysisDetailCache.class) {
                if (instance == null) {
                    instance = new AnalysisDetailCache();
                }
            }
        }
        return instance;
    }

    private AnalysisDetailDbDao detailDao;
    private String tag = AnalysisDetailCache.class.getSimpleName();

    private AnalysisDetailCache() {
        detailDao = AnalysisDaoFactory.getAnalysisDetailDao(App.getInstance());
    }

    /**
     * Returns null when no row matches, because toDetail maps null to null; unique() throws if
     * more than one row matches both conditions.
     */
    public synchronized AnalysisDetail getDetail(String subject, String questionId) {
        return toDetail(detailDao.queryBuilder()
                .where(AnalysisDetailDbDao.Properties.QuestionId.eq(questionId),
                        AnalysisDetailDbDao.Properties.Subject.eq(subject))
                .unique());

    }

    /**
     * A null detail writes nothing; both the method lock and the DAO's monitor are held during the
     * delete and the insert.
     */
    public synchronized void saveDetail(String subject, AnalysisDetail detail) {
        synchronized (detailDao) {
            if (detail != null) {
                AnalysisDetailDb detailDb = detailDao.queryBuilder()
                        .where(AnalysisDetailDbDao.Properties.QuestionId.eq(detail.getQuestionId()),
                                AnalysisDetailDbDao.Properties.Subject.eq(subject))
                        .unique();
                // Removing the old match first keeps later lookups from finding two rows for the
                // same question and subject and failing in unique().
                if (detailDb != null) {
                    detailDao.delete(detailDb);
                }
                detailDb = toEntity(subject, detail);
                if (detailDb != null) {
                    detailDao.insertInTx(detailDb);
                }
            }
        }
    }

    /**
     * Deletes every cached detail for all subjects.
     */
    public synchronized void clearDetails() {
        detailDao.deleteAll();
    }

    /**
     * Copies each column back into the field it stands for: for example, the int score column
     * becomes type and scoreRate becomes score. A null row gives null.
     */
    private AnalysisDetail toDetail(AnalysisDetailDb detailDb) {
        if (detailDb == null) {
            return null;
        }
        AnalysisDetail detail = new AnalysisDetail();
        // The question id is kept in the paperId member; the subject column is not read back.
        detail.setQuestionId(detailDb.getPaperId());
        detail.setName(detailDb.getTitle());
        detail.setAnswer(detailDb.getGrade());
        detail.setKnowledge(detailDb.getClassName());
        detail.setMyAnswer(detailDb.getStudentName());
        detail.setPicture(detailDb.getExamName());
        detail.setType(detailDb.getScore());
        // The school column holds the JSON text written by toEntity.
        List<String> xbAnswer = CommonUtils.parseStringList(detailDb.getSchool());
        detail.setXbAnswer(xbAnswer);
        detail.setScore(detailDb.getScoreRate());
        detail.setClassNum(detailDb.getRank());
        detail.setClassScore(detailDb.getAverageRate());
        detail.setClassManfen(detailDb.getTotal());
        detail.setGradeNum(detailDb.getCorrect());
        detail.setGradeScore(detailDb.getRatio());
        detail.setGradeManfen(detailDb.getLevel());
        return detail;
    }

    /**
     * Inverse of toDetail; subject goes into the Subject column that the lookups filter on.
     */
    public AnalysisDetailDb toEntity(String subject, AnalysisDetail detail) {
        // Null input gives null; otherwise a new unsaved row is built, with the subject argument
        // as the only value not taken from the detail.
        if (detail == null) {
            return null;
        }
        AnalysisDetailDb detailDb = new AnalysisDetailDb();
        detailDb.setPaperId(detail.getQuestionId());
        detailDb.setSubject(subject);
        detailDb.setTitle(detail.getName());
        detailDb.setGrade(detail.getAnswer());
        detailDb.setClassName(detail.getKnowledge());
        detailDb.setStudentName(detail.getMyAnswer());
        detailDb.setExamName(detail.getPicture());
        detailDb.setScore(detail.getType());
        detailDb.setSchool(CommonUtils.toJson(detail.getXbAnswer()));
        detailDb.setScoreRate(detail.getScore());
        detailDb.setRank(detail.getClassNum());
        detailDb.setAverageRate(detail.getClassScore());
        detailDb.setTotal(detail.getClassManfen());
        detailDb.setCorrect(detail.getGradeNum());
        detailDb.setRatio(detail.getGradeScore());
        detailDb.setLevel(detail.getGradeManfen());
        return detailDb;
    }

}
