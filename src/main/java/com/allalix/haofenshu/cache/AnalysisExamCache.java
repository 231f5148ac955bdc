/*
 * Keeps the analysis exam list in a greenDAO table and rebuilds AnalysisExam objects from it,
 * handing each exam's subjects to AnalysisSubjectCache under the exam id. Converting through
 * toEntity or toEntityList saves those subjects as a side effect, before the exam rows are
 * inserted. saveExams replaces the whole list after clearing exams and all subjects, and saveExam
 * swaps a single exam row. getExams reads rows in descending Time order and attaches the subjects
 * stored for each. The instance is built lazily with double-checked locking and gets its DAO from
 * AnalysisDaoFactory.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.entity.AnalysisSubject;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.WrongSemesterDb;
import com.allalix.haofenshu.greendao.AnalysisExamDbDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton cache of exams; subjects are stored separately through AnalysisSubjectCache, keyed by
 * exam id.
 * Rows are WrongSemesterDb entities: semester holds the exam id, score the type, rank the time.
 */
public class AnalysisExamCache {
    private static AnalysisExamCache instance;

    public synchronized static void clearInstance() {
        instance = null;
    }

    public static AnalysisExamCache getInstance() {
        if (instance == null) {
            synchronized (AnalysisExamCache.class) {
                if (instance == null) {
                    instance = new AnalysisExamCache();
                }
            }
        }
        return instance;
    }

    private AnalysisExamDbDao examDao;
    private String tag = AnalysisExamCache.class.getSimpleName();

    private AnalysisExamCache() {
        examDao = AnalysisDaoFactory.getAnalysisExamDao(App.getInstance());
    }

    public synchronized void saveExam(AnalysisExam exam) {
        synchronized (examDao) {
            String examId = exam.getExamId();
            // Any existing row with this exam id is deleted first so that the insert leaves one
            // row per id; unique() throws if several rows already share it.
            WrongSemesterDb analysisExamDb = examDao.queryBuilder()
                    .where(AnalysisExamDbDao.Properties.ExamId.eq(examId)).unique();
            if (analysisExamDb != null) {
                examDao.deleteInTx(analysisExamDb);
            }
            if (exam != null) {
                // toEntity also saves this exam's subjects through AnalysisSubjectCache before the
                // row is inserted.
                analysisExamDb = toEntity(exam);
                if (analysisExamDb != null) {
                    examDao.insertInTx(analysisExamDb);
                }
            }
        }
    }

    /**
     * Leaves the exam row in place and only passes the id to
     * AnalysisSubjectCache.markSubjectVisible.
     */
    public void removeExam(String examId) {
        AnalysisSubjectCache.getInstance().markSubjectVisible(examId);
    }

    public synchronized void saveExams(List<AnalysisExam> analysisExamDbs) {
        synchronized (examDao) {
            // Clearing must come before toEntityList, which saves subjects; in the other order,
            // clearAll would erase the subjects just written. A null list leaves both tables
            // empty.
            clearExams();
            if (analysisExamDbs != null) {
                List<WrongSemesterDb> analysisExamDbList = toEntityList(analysisExamDbs);
                if (analysisExamDbList != null) {
                    examDao.insertInTx(analysisExamDbList);
                }
            }
        }
    }

    public synchronized void clearExams() {
        examDao.deleteAll();
        AnalysisSubjectCache.getInstance().clearAll();
    }

    /**
     * Each returned row causes one subject lookup in AnalysisSubjectCache.
     */
    public List<AnalysisExam> getExams() {
        List<WrongSemesterDb> analysisExamDbList = examDao.queryBuilder()
                .orderDesc(AnalysisExamDbDao.Properties.Time).list();
        return toExamList(analysisExamDbList);
    }


    /**
     * Null gives null and an empty list gives an empty one. Each row maps semester to examId, rank
     * to time and score to type, so a row with semester e1 yields exam e1 with the subjects saved
     * under e1.
     */
    private List<AnalysisExam> toExamList(List<WrongSemesterDb> analysisExamDbs) {
        if (analysisExamDbs == null) {
            return null;
        }
        List<AnalysisExam> analysisExams = new ArrayList<>();
        for (WrongSemesterDb analysisExamDb : analysisExamDbs) {
            AnalysisExam analysisExam = new AnalysisExam();
            analysisExam.setExamId(analysisExamDb.getSemester());
            analysisExam.setTime(analysisExamDb.getRank());
            analysisExam.setType(analysisExamDb.getScore());
            List<AnalysisSubject> analysisSubjectDbs = AnalysisSubjectCache.getInstance().getSubjects(analysisExamDb.getSemester());
            analysisExam.setSubjectList(analysisSubjectDbs);
            analysisExams.add(analysisExam);
        }
        return analysisExams;
    }

    public WrongSemesterDb toEntity(AnalysisExam analysisExam) {
        if (analysisExam == null) {
            return null;
        }
        WrongSemesterDb analysisExamDb = new WrongSemesterDb();
        analysisExamDb.setScore(analysisExam.getType());
        analysisExamDb.setSemester(analysisExam.getExamId());
        analysisExamDb.setRank(analysisExam.getTime());
        AnalysisSubjectCache.getInstance()
                .saveSubjects(analysisExam.getExamId(), analysisExam.getSubjectList());
        return analysisExamDb;
    }

    /**
     * Builds rows like toEntity, but inline, saving each exam's subjects as it goes, so even an
     * unused result has already written to the subject cache.
     */
    public List<WrongSemesterDb> toEntityList(List<AnalysisExam> analysisExams) {
        if (analysisExams == null) {
            return null;
        }
        List<WrongSemesterDb> analysisExamDbs = new ArrayList<>();
        for (AnalysisExam analysisExam : analysisExams) {
            WrongSemesterDb analysisExamDb = new WrongSemesterDb();
            analysisExamDb.setScore(analysisExam.getType());
            analysisExamDb.setSemester(analysisExam.getExamId());
            analysisExamDb.setRank(analysisExam.getTime());
            analysisExamDbs.add(analysisExamDb);
            AnalysisSubjectCache.getInstance()
                    .saveSubjects(analysisExam.getExamId(), analysisExam.getSubjectList());
        }
        return analysisExamDbs;
    }

}
