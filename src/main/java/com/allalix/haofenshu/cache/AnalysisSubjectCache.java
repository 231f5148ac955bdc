/*
 * Keeps per-exam subject entries in a local table through a greenDAO DAO, converting
 * AnalysisSubject objects to OtherClassRankDb rows and back. saveSubjects replaces all rows for an
 * exam id, getSubjects reads them back, and markSubjectVisible updates one row in place. The
 * visible value is stored in the row's rank field, so markSubjectVisible writing rank 1 reads back
 * as visible 1.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.entity.AnalysisSubject;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.AnalysisSubjectDbDao;
import com.allalix.haofenshu.greendao.OtherClassRankDb;

import java.util.ArrayList;
import java.util.List;

public class AnalysisSubjectCache {

    private String tag = AnalysisSubjectCache.class.getSimpleName();

    private AnalysisSubjectDbDao analysisSubjectDao;

    private static AnalysisSubjectCache instance;

    private AnalysisSubjectCache() {
        analysisSubjectDao = AnalysisDaoFactory.getAnalysisSubjectDao(App
                .getInstance());
    }

    public static AnalysisSubjectCache getInstance() {
        if (instance == null) {
            synchronized (AnalysisSubjectCache.class) {
                if (instance == null) {
                    instance = new AnalysisSubjectCache();
                }
            }
        }
        return instance;
    }

    /**
     * One subject per row in query order; null gives null and an empty list gives an empty list.
     */
    private List<AnalysisSubject> convertToSubjects(List<OtherClassRankDb> subjectDbs) {
        List<AnalysisSubject> subjects = null;
        if (subjectDbs == null) {
            return null;
        }
        subjects = new ArrayList<>();
        for (OtherClassRankDb subjectDb : subjectDbs) {
            AnalysisSubject subject = new AnalysisSubject();
            subject.setSubject(subjectDb.getClassName());
            subject.setPaperId(subjectDb.getSubject());
            subject.setRealScore(subjectDb.getScore());
            subject.setVisible(subjectDb.getRank());
            subjects.add(subject);
        }
        return subjects;
    }

    public synchronized static void clearInstance() {
        instance = null;
    }

    /**
     * Returns every row matching the exam id, with no summary entry added.
     */
    public synchronized List<AnalysisSubject> getSubjects(String examId) {
            List<OtherClassRankDb> subjectDbs = analysisSubjectDao.queryBuilder()
                    .where(AnalysisSubjectDbDao.Properties.ExamId.eq(examId)).list();
        return convertToSubjects(subjectDbs);
    }

    /**
     * Deletes the exam's rows, then inserts the converted list; null subjects only deletes.
     */
    public synchronized void saveSubjects(String examId,
                                          List<AnalysisSubject> subjects) {
        synchronized (analysisSubjectDao) {
            List<OtherClassRankDb> subjectDbs = analysisSubjectDao
                    .queryBuilder()
                    .where(AnalysisSubjectDbDao.Properties.ExamId.eq(examId))
                    .list();
            if (subjectDbs != null) {
                analysisSubjectDao.deleteInTx(subjectDbs);
            }
            if (subjects != null) {
                subjectDbs = toEntities(examId, subjects);
                if (subjectDbs != null) {
                    analysisSubjectDao.insertInTx(subjectDbs);
                }
            }
        }
    }


    /**
     * Inverse of convertToSubjects, with examId set on every row; null input gives null.
     */
    public List<OtherClassRankDb> toEntities(String examId,
                                             List<AnalysisSubject> subjects) {
        List<OtherClassRankDb> subjectDbs = null;
        if (subjects == null) {
            return null;
        }
        subjectDbs = new ArrayList<>();
        for (AnalysisSubject subject : subjects) {
            OtherClassRankDb subjectDb = new OtherClassRankDb();
            subjectDb.setExamId(examId);
            subjectDb.setSubject(subject.getPaperId());
            subjectDb.setScore(subject.getRealScore());
            subjectDb.setClassName(subject.getSubject());
            subjectDb.setRank(subject.getVisible());
            subjectDbs.add(subjectDb);
        }
        return subjectDbs;
    }


    /**
     * Locks only the DAO, not the instance, so it cannot interleave with saveSubjects' delete and
     * insert but can run beside getSubjects. unique() expects at most one row per paper id; no
     * match leaves the table unchanged.
     */
    public void markSubjectVisible(String subjectId) {
        synchronized (analysisSubjectDao) {
            OtherClassRankDb subjectDb = analysisSubjectDao.queryBuilder().where(AnalysisSubjectDbDao.Properties.PaperId.eq(subjectId)).unique();
            if (subjectDb!=null){
                subjectDb.setRank(1);
                analysisSubjectDao.update(subjectDb);
            }
        }
    }

    /**
     * Removes rows for every exam.
     */
    public synchronized void clearAll() {
        analysisSubjectDao.deleteAll();
    }

}
