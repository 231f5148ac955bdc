/*
 * Keeps per-exam question results in a local table through a greenDAO DAO, converting
 * AnalysisQuestion objects to ExamRankDb rows and back. One lazily built instance owns the DAO,
 * and clearInstance drops it so the next getInstance builds a new one. saveQuestions replaces the
 * rows matching an exam id and subject. getQuestions and getWrongQuestions read matching rows back
 * and put a summary entry with summed scores in front. The reading, saving and clearing methods
 * are synchronized on the instance, so they run one at a time per instance.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestion;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.AnalysisQuestionDbDao;
import com.allalix.haofenshu.greendao.ExamRankDb;

import java.util.ArrayList;
import java.util.List;

public class AnalysisQuestionCache {
    private String tag = AnalysisQuestionCache.class.getSimpleName();
    /**
     * Action codes for convertToQuestions: TYPE_TOTAL prepends a 总分 entry, TYPE_WRONG a 错题 entry,
     * and any other value, such as TYPE_NONE, adds no summary.
     */
    private int TYPE_NONE = 0, TYPE_TOTAL = 1, TYPE_WRONG = 2;
    private AnalysisQuestionDbDao analysisQuestionDao;
    private static AnalysisQuestionCache instance;

    private AnalysisQuestionCache() {
        analysisQuestionDao = AnalysisDaoFactory.getAnalysisQuestionDao(App
                .getInstance());
    }

    /**
     * The second null check under the class lock keeps two threads that both saw null from each
     * building an instance.
     */
    public static AnalysisQuestionCache getInstance() {
        if (instance == null) {
            synchronized (AnalysisQuestionCache.class) {
                if (instance == null) {
                    instance = new AnalysisQuestionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Maps each row to one question in query order, summing getRank into the summary's real score
     * and getScore into its score. Example: rows with rank 3 and 5 and score 4 and 6, with
     * TYPE_TOTAL, give [总分 8/10, row1, row2]. A null list returns null; an empty list with a
     * summary action returns just a zero summary.
     */
    private List<AnalysisQuestion> convertToQuestions(List<ExamRankDb> questionDbs,int action) {
        List<AnalysisQuestion> questions = null;
        if (questionDbs == null) {
            return null;
        }
        questions = new ArrayList<>();
        float realScore = 0;
        float score = 0;
        for (ExamRankDb questionDb : questionDbs) {
            AnalysisQuestion question = new AnalysisQuestion();
            question.setIsWrong(questionDb.getPublished());
            question.setName(questionDb.getGrade());
            question.setPaperId(questionDb.getSubject());
            question.setQuestionId(questionDb.getCreateTime());
            question.setRealScore(questionDb.getRank());
            question.setScore(questionDb.getScore());
            question.setPicture(questionDb.getUpdateTime());
            questions.add(question);
            realScore+=questionDb.getRank();
            score+=questionDb.getScore();
        }

        // Index 0 puts the summary first; only its name and the two sums are set.
        if (action==TYPE_TOTAL){//总分
            AnalysisQuestion question = new AnalysisQuestion();
            question.setName("总分");
            question.setRealScore(realScore);
            question.setScore(score);
            questions.add(0,question);
        }else if (action==TYPE_WRONG){//错题
            AnalysisQuestion question = new AnalysisQuestion();
            question.setName("错题");
            question.setRealScore(realScore);
            question.setScore(score);
            questions.add(0,question);
        }
        return questions;
    }

    /**
     * References already handed out keep working with the old instance.
     */
    public synchronized static void clearInstance() {
        instance = null;
    }

    /**
     * Rows must match both exam id and subject; the result leads with the 总分 entry.
     */
    public synchronized List<AnalysisQuestion> getQuestions(String subject,
                                                  String examId) {
        List<ExamRankDb> questionDbs = analysisQuestionDao.queryBuilder()
                .where(AnalysisQuestionDbDao.Properties.ExamId.eq(examId),
                        AnalysisQuestionDbDao.Properties.Subject.eq(subject)).list();

        return convertToQuestions(questionDbs,TYPE_TOTAL);
    }

    /**
     * Deletes the stored rows for this exam and subject, then inserts the converted list; a null
     * list only deletes. Delete and insert run in separate transactions, so a failing insert
     * leaves no rows for that exam and subject.
     */
    public synchronized void saveQuestions(String subject, String examId,
                                           List<AnalysisQuestion> questions) {
        // Locking the DAO too keeps any block synchronized on this same DAO from running between
        // the delete and the insert.
        synchronized (this.analysisQuestionDao) {
            List<ExamRankDb> questionDbs = analysisQuestionDao.queryBuilder()
                    .where(AnalysisQuestionDbDao.Properties.ExamId.eq(examId),
                            AnalysisQuestionDbDao.Properties.Subject.eq(subject))
                    .list();
            if (questionDbs != null) {
                analysisQuestionDao.deleteInTx(questionDbs);
            }
            if (questions != null) {
                questionDbs = toEntities(subject, examId, questions);
                if (questionDbs != null) {
                    analysisQuestionDao.insertInTx(questionDbs);
                }
            }
        }
    }

    /**
     * The IsWrong = true filter means the 错题 summary sums only those rows.
     */
    public synchronized List<AnalysisQuestion> getWrongQuestions(String subject,
                                                                 String examId) {
        List<ExamRankDb> questionDbs = analysisQuestionDao.queryBuilder()
                .where(AnalysisQuestionDbDao.Properties.ExamId.eq(examId),
                        AnalysisQuestionDbDao.Properties.IsWrong.eq(true),
                        AnalysisQuestionDbDao.Properties.Subject.eq(subject)).list();

        return convertToQuestions(questionDbs,TYPE_WRONG);
    }

    /**
     * Inverse of the row mapping in convertToQuestions, with examId and subject stamped on every
     * row (subject through setExamName). Output follows input order; null input gives null.
     */
    public List<ExamRankDb> toEntities(String subject, String examId,
                                       List<AnalysisQuestion> questions) {
        List<ExamRankDb> questionDbs = null;
        if (questions == null) {
            return null;
        }
        questionDbs = new ArrayList<>();
        for (AnalysisQuestion question : questions) {
            ExamRankDb questionDb = new ExamRankDb();
            questionDb.setExamId(examId);
            questionDb.setExamName(subject);
            questionDb.setPublished(question.getIsWrong());
            questionDb.setGrade(question.getName());
            questionDb.setSubject(question.getPaperId());
            questionDb.setCreateTime(question.getQuestionId());
            questionDb.setRank(question.getRealScore());
            questionDb.setScore(question.getScore());
            questionDb.setUpdateTime(question.getPicture());
            questionDbs.add(questionDb);
        }
        return questionDbs;
    }

    /**
     * Deletes rows for every exam and subject; the instance stays usable.
     */
    public synchronized void clearAll() {
        analysisQuestionDao.deleteAll();
    }

}
