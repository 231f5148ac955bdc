/*
 * Copies ScoreData objects to ExamResult rows and back field by field, reads them by exam id or by
 * subject, and counts rows per medal value with grouped SQL queries. saveScoreData only inserts
 * and never deletes first, so saving the same exam twice stores its rows twice until clearAll
 * runs. The read, save and clear methods are synchronized on the instance. The two medal counters
 * instead open a transaction on the DAO's database and lock the DAO object, so they can run beside
 * reads but not inside a save's insert block.
 */
package com.allalix.haofenshu.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.ExamRankDetailDbDao;
import com.allalix.haofenshu.greendao.ExamResult;
import com.allalix.haofenshu.score.entity.ProgressMedal;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.score.entity.ScoreMedal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide cache of per-exam, per-subject score details, with one shared instance created
 * lazily.
 * Rows are ExamResult entities; ExamRankDetailDbDao's class comment names the member of each
 * column.
 */
public class ExamRankDetailCache {

    @SuppressWarnings("unused")
    private String tag = ExamRankDetailCache.class.getSimpleName();

    private ExamRankDetailDbDao examRankDetailDao;

    private static ExamRankDetailCache instance;

    private ExamRankDetailCache() {
        examRankDetailDao = AnalysisDaoFactory.getExamRankDetailDao(App
                .getInstance());
    }

    public static ExamRankDetailCache getInstance() {
        if (instance == null) {
            synchronized (ExamRankDetailCache.class) {
                if (instance == null) {
                    instance = new ExamRankDetailCache();
                }
            }
        }
        return instance;
    }

    /**
     * One row per ScoreData, in list order; null input gives null. toScoreData reads back through
     * the matching getters, so a field added here must be added there too or it is lost on the
     * round trip.
     */
    private List<ExamResult> toEntities(List<ScoreData> scoreDatas) {
        List<ExamResult> ret = null;
        if (scoreDatas == null) {
            return null;
        }
        ret = new ArrayList<>();
        for (int i = 0; i < scoreDatas.size(); i++) {
            ScoreData scoreData = scoreDatas.get(i);

            ExamResult exam = new ExamResult();
            exam.setName(scoreData.getExamId());
            exam.setCode(scoreData.getSubject());
            exam.setScoreA(scoreData.getRealScore());
            exam.setGrade(scoreData.getClassRank());
            exam.setType(scoreData.getGradeRank());
            exam.setScoreB(scoreData.getClassAvg());
            exam.setScoreC(scoreData.getGradeAvg());
            exam.setEnabled(scoreData.isLastExamExist());
            exam.setWeight(scoreData.getRealScoreChange());
            exam.setRatio(scoreData.getGradeRankRate());
            exam.setOffset(scoreData.getClassRankRate());
            exam.setStartIndex(scoreData.getClassRankChange());
            exam.setEndIndex(scoreData.getGradeRankChange());
            exam.setPageNo(scoreData.getScoreMedal());
            exam.setPageSize(scoreData.getProgressMedal());
            exam.setTag(scoreData.getTime());
            exam.setLabel(scoreData.getName());
            exam.setMin(scoreData.getBeatClassRate());
            exam.setMax(scoreData.getBeatGradeRate());
            exam.setMean(scoreData.getClassMaxScore());
            exam.setVariance(scoreData.getGradeMaxScore());
            exam.setNote(scoreData.getPaperId());
            exam.setTotal(scoreData.getScore());
            exam.setCount(scoreData.getClassNum());
            exam.setFlag(scoreData.getGradeNum());
            ret.add(exam);
        }
        return ret;
    }

    /**
     * Later getInstance calls build a new instance; earlier references keep the old one.
     */
    public synchronized static void clearInstance() {
        instance = null;
    }

    /**
     * Inverse of toEntities, one ScoreData per row in query order; null gives null.
     */
    private List<ScoreData> toScoreData(List<ExamResult> examDbs) {
        List<ScoreData> ret = null;
        if (examDbs == null) {
            return null;
        }
        ret = new ArrayList<>();
        for (int i = 0; i < examDbs.size(); i++) {
            ExamResult examDb = examDbs.get(i);
            ScoreData data = new ScoreData();
            data.setExamId(examDb.getName());
            data.setClassRank(examDb.getGrade());
            data.setGradeRank(examDb.getType());
            data.setRealScore(examDb.getScoreA());
            data.setSubject(examDb.getCode());
            data.setClassAvg(examDb.getScoreB());
            data.setGradeAvg(examDb.getScoreC());
            data.setLastExamExist(examDb.getEnabled());
            data.setRealScoreChange(examDb.getWeight());
            data.setGradeRankRate(examDb.getRatio());
            data.setClassRankRate(examDb.getOffset());
            data.setClassRankChange(examDb.getStartIndex());
            data.setGradeRankChange(examDb.getEndIndex());
            data.setScoreMedal(examDb.getPageNo());
            data.setProgressMedal(examDb.getPageSize());
            data.setTime(examDb.getTag());
            data.setName(examDb.getLabel());
            data.setBeatClassRate(examDb.getMin());
            data.setBeatGradeRate( examDb.getMax());
            data.setClassMaxScore( examDb.getMean());
            data.setGradeMaxScore( examDb.getVariance());
            data.setPaperId( examDb.getNote());
            data.setScore( examDb.getTotal());
            data.setClassNum( examDb.getCount());
            data.setGradeNum( examDb.getFlag());
            ret.add(data);
        }
        return ret;
    }

    /**
     * Returns every row whose exam id column matches, across all subjects.
     */
    public synchronized List<ScoreData> getScoreDataByExamId(String examId) {
        List<ExamResult> examDbs = examRankDetailDao.queryBuilder()
                .where(ExamRankDetailDbDao.Properties.ExamId.eq(examId)).list();
        List<ScoreData> scoreDatas = toScoreData(examDbs);
        return scoreDatas;
    }

    /**
     * Inserts in one transaction without removing earlier rows for the same exam; null input does
     * nothing.
     */
    public synchronized void saveScoreData(List<ScoreData> scoreDatas) {
        synchronized (examRankDetailDao) {
            List<ExamResult> examDbs = null;
            if (scoreDatas != null) {
                examDbs = toEntities(scoreDatas);
                if (examDbs != null) {
                    examRankDetailDao.insertInTx(examDbs);
                }
            }
        }
    }

    /**
     * Returns every row for the subject, across all exams.
     */
    public synchronized List<ScoreData> getScoreDataBySubject(String subject) {
        List<ExamResult> examDbs = examRankDetailDao.queryBuilder()
                .where(ExamRankDetailDbDao.Properties.Subject.eq(subject)).list();
        List<ScoreData> scoreDatas = toScoreData(examDbs);
        return scoreDatas;
    }

    /**
     * Deletes every row, for all exams and subjects.
     */
    public synchronized void clearAll() {
        examRankDetailDao.deleteAll();
    }

    /**
     * Groups rows by progress medal value and returns counts in the fixed order JIN, YIN, TONG,
     * with 0 for a value that has no rows. Example: three rows at JIN's value and one at TONG's
     * give [3, 0, 1]. Rows with any other value are counted by the query but left out of the
     * result.
     */
    public List<Integer> getProgressMedalCounts() {
        List<Integer> counts = new ArrayList<>();
        SQLiteDatabase db = examRankDetailDao.getDatabase();
        db.beginTransaction();
        try {
            synchronized (examRankDetailDao) {
                // Selects each distinct medal value with its count, grouping on the same column;
                // cursor column 0 is the value and column 1 the count.
                Cursor cursor = db.query(examRankDetailDao.getTablename(), new String[]{ExamRankDetailDbDao.Properties.ProgressMedal.columnName, "count(" + ExamRankDetailDbDao.Properties.ProgressMedal.columnName + ")"}, null, null, ExamRankDetailDbDao.Properties.ProgressMedal.columnName, null, null);
                HashMap<Integer, Integer> counti = new HashMap<>();
                while (cursor.moveToNext()) {
                    counti.put(cursor.getInt(0), cursor.getInt(1));
                }
                counts.add(counti.containsKey(ProgressMedal.JIN.getValue()) ? counti.get(ProgressMedal.JIN.getValue()) : 0);
                counts.add(counti.containsKey(ProgressMedal.YIN.getValue()) ? counti.get(ProgressMedal.YIN.getValue()) : 0);
                counts.add(counti.containsKey(ProgressMedal.TONG.getValue()) ? counti.get(ProgressMedal.TONG.getValue()) : 0);
                cursor.close();
            }
            // Marks the transaction successful so endTransaction commits it; if the query throws,
            // this is skipped and endTransaction rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return counts;
    }

    /**
     * Same grouping as getProgressMedalCounts on the score medal column, returned in the order
     * SHEN, BA, YOU, LIANG, with 0 for a value with no rows. Example: two rows at BA's value and
     * one at LIANG's give [0, 2, 0, 1].
     */
    public List<Integer> getScoreMedalCounts() {
        List<Integer> counts = new ArrayList<>();
        SQLiteDatabase db = examRankDetailDao.getDatabase();
        db.beginTransaction();
        try {
            synchronized (examRankDetailDao) {
                Cursor cursor = db.query(examRankDetailDao.getTablename(), new String[]{ExamRankDetailDbDao.Properties.ScoreMedal.columnName, "count(" + ExamRankDetailDbDao.Properties.ScoreMedal.columnName + ")"}, null, null, ExamRankDetailDbDao.Properties.ScoreMedal.columnName, null, null);
                HashMap<Integer, Integer> counti = new HashMap<>();
                while (cursor.moveToNext()) {
                    counti.put(cursor.getInt(0), cursor.getInt(1));
                }
                counts.add(counti.containsKey(ScoreMedal.SHEN.getValue()) ? counti.get(ScoreMedal.SHEN.getValue()) : 0);
                counts.add(counti.containsKey(ScoreMedal.BA.getValue()) ? counti.get(ScoreMedal.BA.getValue()) : 0);
                counts.add(counti.containsKey(ScoreMedal.YOU.getValue()) ? counti.get(ScoreMedal.YOU.getValue()) : 0);
                counts.add(counti.containsKey(ScoreMedal.LIANG.getValue()) ? counti.get(ScoreMedal.LIANG.getValue()) : 0);
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return counts;
    }

}
