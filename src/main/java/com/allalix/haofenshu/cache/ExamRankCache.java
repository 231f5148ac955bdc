/*
 * Keeps one row per exam in a greenDAO table by translating between ExamInfo objects and
 * ExamDetail entities, whose generic columns hold the exam fields. The per-subject ScoreData rows
 * are handed to ExamRankDetailCache. replaceAll is the write path: it empties this table, clears
 * ExamRankDetailCache, and sorts the incoming exams by time. For each exam and each of its
 * subjects it then derives rank and score changes against the preceding exam, rank percentages,
 * beat rates and medals before inserting. The read methods other than getLatestExamInfo query by
 * exam id or time and reattach the subject details, while the two count methods group the stored
 * medal columns with raw SQL.
 */
package com.allalix.haofenshu.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.ExamDetail;
import com.allalix.haofenshu.greendao.ExamRankDbDao;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ProgressMedal;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.score.entity.ScoreMedal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将考试趋势信息保存到数据库，主要采用greendao进行 dbentity里的字段如下
 * <p>
 * title -----------> ExamId
 * grade -----------> Type
 * subject ---------> Time
 * score -----------> RealScore
 * remark ----------> ScoreRate
 * examName --------> CurrentClassName
 * fullScore -------> Score
 * rank ------------> ClassRank
 * averageScore ----> ClassAvg
 * count -----------> GradeRank
 * stdDeviation ----> GradeAvg
 * level -----------> ClassRankChange
 * difficulty ------> GradeRankChange
 * source ----------> Name
 * enabled ---------> LastExamExist
 * minScore --------> RealScoreChange
 * maxScore --------> GradeRankRate
 * passScore -------> ClassRankRate
 * sequence --------> ClassStudentNum
 * status ----------> GradeStudentNum
 * sortOrder -------> ScoreMedal
 * version ---------> ProgressMedal
 * weight ----------> BeatClassRate
 * bonus -----------> BeatGradeRate
 */
public class ExamRankCache {
    private String TAG = ExamRankCache.class.getSimpleName();
    /**
     * Lazily created by getInstance and reset to null by clearInstance, so the next getInstance
     * call builds a fresh cache with a newly fetched DAO.
     */
    private static ExamRankCache instance;
    /**
     * The one DAO every query and write goes through; replaceAll and the count methods also lock
     * on it.
     */
    private ExamRankDbDao examRankDao;

    /**
     * The DAO comes from AnalysisDaoFactory using the application instance as context.
     */
    private ExamRankCache() {
        examRankDao = AnalysisDaoFactory.getExamRankDao(App.getInstance());
    }

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from building two
     * caches.
     */
    public static ExamRankCache getInstance() {
        if (instance == null) {
            synchronized (ExamRankCache.class) {
                if (instance == null) {
                    instance = new ExamRankCache();
                }
            }
        }
        return instance;
    }

    /**
     * Reverses the column mapping listed in the class comment; a null entity yields null, and the
     * subject detail list is not filled here, so callers attach it themselves.
     */
    private ExamInfo toExamInfo(ExamDetail examDetail) {
        ExamInfo examInfo = null;
        if (examDetail != null) {

            examInfo = new ExamInfo();
            examInfo.setExamId(examDetail.getTitle());
            examInfo.setType(examDetail.getGrade());
            examInfo.setTime(examDetail.getSubject());
            examInfo.setRealScore(examDetail.getScore());
            examInfo.setScoreRate(examDetail.getRemark());
            examInfo.setCurrentClassName(examDetail.getExamName());

            examInfo.setScore(examDetail.getFullScore());
            examInfo.setClassRank(examDetail.getRank());
            examInfo.setClassAvg(examDetail.getAverageScore());
            examInfo.setGradeRank(examDetail.getCount());
            examInfo.setGradeAvg(examDetail.getStdDeviation());
            examInfo.setClassRankChange(examDetail.getLevel());
            examInfo.setGradeRankChange(examDetail.getDifficulty());
            examInfo.setName(examDetail.getSource());
            examInfo.setLastExamExist(examDetail.getEnabled());
            examInfo.setRealScoreChange(examDetail.getMinScore());
            examInfo.setGradeRankRate(examDetail.getMaxScore());
            examInfo.setClassRankRate(examDetail.getPassScore());
            examInfo.setClassStudentNum(examDetail.getSequence());
            examInfo.setGradeStudentNum(examDetail.getStatus());
            examInfo.setScoreMedal(examDetail.getSortOrder());
            examInfo.setProgressMedal(examDetail.getVersion());
            examInfo.setBeatClassRate(examDetail.getWeight());
            examInfo.setBeatGradeRate(examDetail.getBonus());
        }
        return examInfo;
    }

    /**
     * Builds the entities for replaceAll and, as a side effect, fills the derived fields of every
     * ScoreData in place and saves each exam's subject list to ExamRankDetailCache.
     */
    private List<ExamDetail> toEntities(List<ExamInfo> examInfoList) {
        List<ExamDetail> examDetailList = null;
        if (examInfoList != null) {
            // Sorts the caller's list in place, ascending by the time string, so index i - 1 is
            // always the exam just before exam i and every change below is measured against it.
            Collections.sort(examInfoList, new ExamTimeComparator());
            examDetailList = new ArrayList<>();
            for (int i = 0; i < examInfoList.size(); i++) {
                ExamInfo info = examInfoList.get(i);
                ExamDetail detail = new ExamDetail();
                detail.setTitle(info.getExamId());
                detail.setGrade(info.getType());
                detail.setSubject(info.getTime());
                detail.setScore(info.getRealScore());
                detail.setExamName(info.getCurrentClassName());
                detail.setRemark(info.getScoreRate());

                detail.setFullScore(info.getScore());
                detail.setRank(info.getClassRank());
                detail.setAverageScore(info.getClassAvg());
                detail.setCount(info.getGradeRank());
                detail.setStdDeviation(info.getGradeAvg());
                detail.setSource(info.getName());
                // Class and grade sizes are kept in locals because the rate and beat calculations
                // further down divide by them.
                int classStudentNum = info.getClassStudentNum();
                int gradeStudentNum = info.getGradeStudentNum();
                detail.setSequence(classStudentNum);
                detail.setStatus(gradeStudentNum);
                // These defaults stay for the earliest exam (i == 0): no previous exam, zero rank
                // change and zero score change.
                int classRankChange = 0;
                int gradeRankChange = 0;
                float realScoreChange = 0;
                boolean lastExamExist = false;
                if (i > 0) {
                    ExamInfo lastExamInfo = examInfoList.get(i - 1);
                    // Rank changes are previous minus current, so moving up gives a positive
                    // number: class rank 12 before and 5 now gives 7; score change is current
                    // minus previous.
                    classRankChange = lastExamInfo.getClassRank() - info.getClassRank();
                    gradeRankChange = lastExamInfo.getGradeRank() - info.getGradeRank();
                    realScoreChange = info.getRealScore() - lastExamInfo.getRealScore();
                    lastExamExist = true;
                }
                // 保存详情
                List<ScoreData> detailList = info.getDetailList();
                // Each subject is compared with the subject that has the same code in the previous
                // exam. A subject missing there, or any subject of the first exam, keeps
                // lastExamExist false and zero changes.
                if (detailList != null) {
                    float lastRealScore;
                    for (int j = 0; j < detailList.size(); j++) {
                        ScoreData scoreData = detailList.get(j);
                        boolean subjectExist = false;
                        float scoreChange = 0;
                        float subRealScore = scoreData.getRealScore();
                        int lastRank = 0;
                        int lastGradeRank = 0;
                        if (i > 0) {
                            List<ScoreData> data = examInfoList.get(i - 1).getDetailList();
                            String code = scoreData.getSubject();
                            if (data != null) {
                                for (ScoreData lastData : data) {
                                    // TextUtils.equals treats two null codes as equal; only the
                                    // first matching subject of the previous exam is used.
                                    if (TextUtils.equals(code, lastData.getSubject())) {
                                        subjectExist = true;
                                        lastRealScore = lastData.getRealScore();
                                        scoreChange = subRealScore - lastRealScore;
                                        lastRank = lastData.getClassRank() - scoreData.getClassRank();
                                        lastGradeRank = lastData.getGradeRank() - scoreData.getGradeRank();
                                        break;
                                    }
                                }
                            }
                        }
                        // These setters change the ScoreData objects that belong to the caller's
                        // ExamInfo, so the caller sees the derived values too.
                        scoreData.setLastExamExist(subjectExist);
                        scoreData.setRealScoreChange(scoreChange);

                        int mySubGradeStuNum = scoreData.getGradeNum();
                        int mySubClassStuNum = scoreData.getClassNum();

                        // Rank as a percentage of students, 0 when the count is 0 and capped at
                        // 100: grade rank 30 of 600 gives 5.0.
                        float subGradePercent = mySubGradeStuNum == 0 ? 0 : (float) (scoreData.getGradeRank() * 100) / mySubGradeStuNum;
                        scoreData.setGradeRankRate(subGradePercent > 100 ? 100 : subGradePercent);
                        float subClassRankPercent = mySubClassStuNum == 0 ? 0 : (float) (scoreData.getClassRank() * 100) / mySubClassStuNum;
                        subClassRankPercent = subClassRankPercent > 100 ? 100 : subClassRankPercent;
                        scoreData.setClassRankRate(subClassRankPercent);
                        scoreData.setClassRankChange(lastRank);
                        scoreData.setGradeRankChange(lastGradeRank);
                        // Medals follow from the subject's grade percentage and its class rank
                        // change; 5.0% maps to SHEN and a rise of 7 places to TONG.
                        scoreData.setScoreMedal(getScoreMedal(subGradePercent).getValue());
                        scoreData.setProgressMedal(getProgressMedal(lastRank).getValue());
                        // 超过班级
                        float subBeatClassRate = mySubClassStuNum <= 1 ? 0 : (float) (100 * (mySubClassStuNum - scoreData.getClassRank())) / (mySubClassStuNum - 1);
                        // Share of the other students this one is ahead of, 0 when there are fewer
                        // than two students and floored at 0: rank 1 in a class of 41 gives
                        // 100*40/40 = 100, rank 41 gives 0.
                        float subBeatGradeRate = mySubGradeStuNum <= 1 ? 0 : (float) (100 * (mySubGradeStuNum - scoreData.getGradeRank())) / (mySubGradeStuNum - 1);
                        scoreData.setBeatClassRate(subBeatClassRate < 0 ? 0 : subBeatClassRate);
                        scoreData.setBeatGradeRate(subBeatGradeRate < 0 ? 0 : subBeatGradeRate);
                        // Copies the exam's time, name and id onto each subject row so it can be
                        // looked up by exam id later.
                        scoreData.setTime(info.getTime());
                        scoreData.setName(info.getName());
                        scoreData.setExamId(info.getExamId());
                    }
                }
                // Stores the exam-level changes in the generic columns named in the class comment:
                // level, difficulty, enabled and minScore.
                detail.setLevel(classRankChange);
                detail.setDifficulty(gradeRankChange);
                detail.setEnabled(lastExamExist);
                detail.setMinScore(realScoreChange);
                // Same capped percentage as for subjects, on exam-level ranks: grade rank 120 of
                // 400 gives 30.0, which getScoreMedal turns into YOU.
                float gradeRankPercent = gradeStudentNum == 0 ? 0 : (float) (info.getGradeRank() * 100) / gradeStudentNum;
                gradeRankPercent = gradeRankPercent > 100 ? 100 : gradeRankPercent;
                detail.setMaxScore(gradeRankPercent);
                float classRankPercent = classStudentNum == 0 ? 0 : (float) (info.getClassRank() * 100) / classStudentNum;
                classRankPercent = classRankPercent > 100 ? 100 : classRankPercent;
                detail.setPassScore(classRankPercent);
                // The score medal comes from the grade rank percentage and the progress medal from
                // the class rank change; getScoreMedalCounts and getProgressMedalCounts count
                // these two stored values.
                detail.setSortOrder(getScoreMedal(gradeRankPercent).getValue());
                detail.setVersion(getProgressMedal(classRankChange).getValue());
                // 超过班级
                float beatClassRate = classStudentNum <= 1 ? 0 : (float) (100 * (classStudentNum - info.getClassRank())) / (classStudentNum - 1);
                // Same beat-rate formula as for subjects: grade rank 101 of 401 gives 100*300/400
                // = 75, and a rank above the student count is floored to 0.
                float beatGradeRate = gradeStudentNum <= 1 ? 0 : (float) (100 * (gradeStudentNum - info.getGradeRank())) / (gradeStudentNum - 1);
                detail.setWeight(beatClassRate < 0 ? 0 : beatClassRate);
                detail.setBonus(beatGradeRate < 0 ? 0 : beatGradeRate);
                examDetailList.add(detail);

                // Runs for every exam, including one whose detail list is null, and before the
                // exam entities themselves are inserted by replaceAll.
                ExamRankDetailCache.getInstance().saveScoreData(detailList);
            }
        }
        return examDetailList;
    }

    /**
     * Converts rows in the order the query returned them and runs one ExamRankDetailCache lookup
     * per exam to attach its subjects; null in gives null out.
     */
    private List<ExamInfo> toExamInfos(List<ExamDetail> detailList) {
        List<ExamInfo> examInfoList = null;
        if (detailList != null) {

            examInfoList = new ArrayList<>();
            for (int i = 0; i < detailList.size(); i++) {
                ExamInfo examInfo = toExamInfo(detailList.get(i));
                List<ScoreData> scoreDataList = ExamRankDetailCache.getInstance().getScoreDataByExamId(examInfo.getExamId());
                examInfo.setDetailList(scoreDataList);
                examInfoList.add(examInfo);
            }
        }
        return examInfoList;
    }

    /**
     * Returns null when no row has this exam id; otherwise the subject details are attached from
     * ExamRankDetailCache.
     */
    public ExamInfo getByExamId(String examId) {
        ExamInfo examInfo = null;
        ExamDetail examDetail = examRankDao.queryBuilder().where(ExamRankDbDao.Properties.examId.eq(examId)).unique();
        if (examDetail != null) {
            examInfo = toExamInfo(examDetail);
            List<ScoreData> scoreDataList = ExamRankDetailCache.getInstance().getScoreDataByExamId(examId);
            examInfo.setDetailList(scoreDataList);
        }

        return examInfo;
    }


    /**
     * Maps places gained to a medal: below 5, including any drop, NONE; 5 to 9 TONG; 10 to 14 YIN;
     * 15 or more JIN.
     */
    public ProgressMedal getProgressMedal(int ranksRisen) {
        ProgressMedal medal;
        if (ranksRisen < 5) {
            medal = ProgressMedal.NONE;
        } else if (ranksRisen >= 5 && ranksRisen < 10) {
            medal = ProgressMedal.TONG;
        } else if (ranksRisen >= 10 && ranksRisen < 15) {
            medal = ProgressMedal.YIN;
        } else {
            medal = ProgressMedal.JIN;
        }
        return medal;
    }

    /**
     * Maps a rank percentage, where smaller is better, to a medal: 0 or less NONE; up to 5 SHEN;
     * up to 15 BA; up to 30 YOU; up to 50 LIANG; above 50 JIAYOU.
     */
    public ScoreMedal getScoreMedal(float ranksPercentage) {
        ScoreMedal medal = ScoreMedal.NONE;
        // A zero percentage also comes from a student count of 0, so such exams get NONE rather
        // than SHEN.
        if (ranksPercentage <= 0) {
            medal = ScoreMedal.NONE;
        } else if (ranksPercentage > 0 && ranksPercentage <= 5) {
            medal = ScoreMedal.SHEN;
        } else if (ranksPercentage > 5 && ranksPercentage <= 15) {
            medal = ScoreMedal.BA;
        } else if (ranksPercentage > 15 && ranksPercentage <= 30) {
            medal = ScoreMedal.YOU;
        } else if (ranksPercentage > 30 && ranksPercentage <= 50) {
            medal = ScoreMedal.LIANG;
        } else {
            medal = ScoreMedal.JIAYOU;
        }

        return medal;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * Orders by the stored time string, newest first when desc is true, and attaches each exam's
     * subject details.
     */
    public List<ExamInfo> getAllExamInfos(boolean desc) {
        List<ExamInfo> examInfoList;
        List<ExamDetail> detailList = desc ? examRankDao.queryBuilder().orderDesc(ExamRankDbDao.Properties.time).list() : examRankDao.queryBuilder().orderAsc
                (ExamRankDbDao.Properties.time).list();
        examInfoList = toExamInfos(detailList);
        return examInfoList;
    }

    /**
     * Synchronized on the cache and on the DAO, so the delete-and-insert runs without interleaving
     * with another replaceAll or a medal count.
     */
    public synchronized void replaceAll(List<ExamInfo> examInfoList) {
        synchronized (examRankDao) {
            // Both stores are emptied even when the new list is null, leaving the cache empty in
            // that case.
            examRankDao.deleteAll();
            ExamRankDetailCache.getInstance().clearAll();
            if (examInfoList != null) {
                // toEntities saves the subject rows itself, so only the exam rows are inserted
                // here, in one transaction.
                List<ExamDetail> entities = toEntities(examInfoList);
                if (entities != null) {
                    examRankDao.insertInTx(entities);
                }
            }
        }
    }

    /**
     * Finds the newest exam whose time string sorts strictly before the given one; returns null
     * when there is none.
     */
    public ExamInfo getPreviousExamInfo(String time) {
        ExamInfo previousExamInfo = null;
        ExamDetail examDetail = examRankDao.queryBuilder().orderDesc(ExamRankDbDao.Properties.time).where(ExamRankDbDao.Properties.time.lt(time)).limit(1)
                .unique();
        if (examDetail != null) {
            previousExamInfo = toExamInfo(examDetail);
            List<ScoreData> scoreDataList = ExamRankDetailCache.getInstance().getScoreDataByExamId(examDetail.getTitle());
            previousExamInfo.setDetailList(scoreDataList);
        }
        return previousExamInfo;
    }

    /**
     * Deletes only the exam rows; subject rows in ExamRankDetailCache are kept, unlike in
     * replaceAll.
     */
    public synchronized void clear() {
        examRankDao.deleteAll();
    }

    /**
     * Newest exam by time, or null when the table is empty; its subject detail list is not
     * attached.
     */
    public ExamInfo getLatestExamInfo() {
        ExamDetail detail = examRankDao.queryBuilder().orderDesc(ExamRankDbDao.Properties.time).limit(1).unique();
        return toExamInfo(detail);
    }

    /**
     * Returns the counts of exams holding each progress medal in the fixed order JIN, YIN, TONG;
     * NONE is not counted.
     */
    public List<Integer> getProgressMedalCounts() {
        List<Integer> counts = new ArrayList<>();
        SQLiteDatabase db = examRankDao.getDatabase();
        db.beginTransaction();
        try {
            synchronized (examRankDao) {
                // Equivalent to selecting the progress medal column and COUNT of it, grouped by
                // that column, giving one row per distinct medal value.
                Cursor cursor = db.query(examRankDao.getTablename(), new String[]{ExamRankDbDao.Properties.progressMedal.columnName, "count(" +
                                ExamRankDbDao.Properties.progressMedal.columnName + ")"}, null, null, ExamRankDbDao.Properties.progressMedal.columnName, null, null);
                Map<Integer, Integer> map = new HashMap<Integer, Integer>();
                while (cursor.moveToNext()) {
                    int value = cursor.getInt(0);// 第一列 勋章值
                    int count = cursor.getInt(1);// 第二列 该勋章的数量
                    map.put(value, count);
                }
                // A medal that no exam holds has no group row, so a missing key counts as 0.
                int jinMedalCount = map.containsKey(ProgressMedal.JIN.getValue()) ? map.get(ProgressMedal.JIN.getValue()) : 0;
                int yinMedalCount = map.containsKey(ProgressMedal.YIN.getValue()) ? map.get(ProgressMedal.YIN.getValue()) : 0;
                int tongMedalCount = map.containsKey(ProgressMedal.TONG.getValue()) ? map.get(ProgressMedal.TONG.getValue()) : 0;
                counts.add(jinMedalCount);
                counts.add(yinMedalCount);
                counts.add(tongMedalCount);
                // The cursor is closed only after the values are read; the transaction around the
                // query ends in the finally block.
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return counts;
    }

    /**
     * Returns the counts of exams holding each score medal in the fixed order SHEN, BA, YOU,
     * LIANG; JIAYOU and NONE are not counted.
     */
    public List<Integer> getScoreMedalCounts() {
        List<Integer> counts = new ArrayList<>();
        SQLiteDatabase db = examRankDao.getDatabase();
        db.beginTransaction();
        try {
            synchronized (examRankDao) {
                Cursor cursor = db.query(examRankDao.getTablename(), new String[]{ExamRankDbDao.Properties.scoreMedal.columnName, "count(" +
                                ExamRankDbDao.Properties.scoreMedal.columnName + ")"}, null, null, ExamRankDbDao.Properties.scoreMedal.columnName, null, null);
                Map<Integer, Integer> map = new HashMap<Integer, Integer>();
                while (cursor.moveToNext()) {
                    int value = cursor.getInt(0);// 第一列 勋章值
                    int count = cursor.getInt(1);// 第二列 该勋章的数量
                    map.put(value, count);
                }
                // Absent medal values default to 0, as in getProgressMedalCounts.
                int shenScoreMedalCount = map.containsKey(ScoreMedal.SHEN.getValue()) ? map.get(ScoreMedal.SHEN.getValue()) : 0;
                int baScoreMedalCount = map.containsKey(ScoreMedal.BA.getValue()) ? map.get(ScoreMedal.BA.getValue()) : 0;
                int youScoreMedalCount = map.containsKey(ScoreMedal.YOU.getValue()) ? map.get(ScoreMedal.YOU.getValue()) : 0;
                int liangScoreMedalCount = map.containsKey(ScoreMedal.LIANG.getValue()) ? map.get(ScoreMedal.LIANG.getValue()) : 0;
                counts.add(shenScoreMedalCount);
                counts.add(baScoreMedalCount);
                counts.add(youScoreMedalCount);
                counts.add(liangScoreMedalCount);
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return counts;
    }
}
