/*
 * Hands out DAOs for the analysis, ranking, wrong-question, target and push-message tables of the
 * app database, and resets the matching in-memory caches. Each getter goes through
 * App.getDaoSession and opens a fresh session. The two reset methods differ in reach:
 * clearCacheInstances discards fourteen cache singletons, while clearAllCaches empties the
 * contents of seven instances and leaves the rest alone.
 */
package com.allalix.haofenshu.db;

import android.content.Context;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.cache.AnalysisDetailCache;
import com.allalix.haofenshu.cache.AnalysisExamCache;
import com.allalix.haofenshu.cache.AnalysisQuestionCache;
import com.allalix.haofenshu.cache.AnalysisSubjectCache;
import com.allalix.haofenshu.cache.DeepReportCache;
import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.cache.ExamRankDetailCache;
import com.allalix.haofenshu.cache.OtherClassRankCache;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.cache.QuestionReportCache;
import com.allalix.haofenshu.cache.UniversityTargetCache;
import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.cache.WrongSemesterCache;
import com.allalix.haofenshu.cache.WrongSubjectCache;
import com.allalix.haofenshu.greendao.AnalysisDetailDbDao;
import com.allalix.haofenshu.greendao.AnalysisExamDbDao;
import com.allalix.haofenshu.greendao.AnalysisQuestionDbDao;
import com.allalix.haofenshu.greendao.AnalysisSubjectDbDao;
import com.allalix.haofenshu.greendao.DeepReportDbDao;
import com.allalix.haofenshu.greendao.ExamRankDbDao;
import com.allalix.haofenshu.greendao.ExamRankDetailDbDao;
import com.allalix.haofenshu.greendao.OtherClassRankDbDao;
import com.allalix.haofenshu.greendao.PushMsgCenterDbDao;
import com.allalix.haofenshu.greendao.QuestionStatDetailDbDao;
import com.allalix.haofenshu.greendao.QuestionTypeDetailDbDao;
import com.allalix.haofenshu.greendao.UniversityTargetDbDao;
import com.allalix.haofenshu.greendao.WrongDetailDbDao;
import com.allalix.haofenshu.greendao.WrongSemesterDbDao;
import com.allalix.haofenshu.greendao.WrongSubjectDbDao;

public final class AnalysisDaoFactory {

    /**
     * Private so that the class, made only of static methods, cannot be instantiated.
     */
    private AnalysisDaoFactory() {

    }

    /**
     * Every getter here follows the same pattern. newSession builds a new DaoSession on each call,
     * so two DAOs from separate calls keep separate identity scopes and do not see each other's
     * cached entities. Callers that need shared entity identity should keep one DAO rather than
     * calling a getter again.
     */
    public static PushMsgCenterDbDao getPushMsgDao(Context context) {
        return App.getDaoSession(context).newSession().getPushMsgCenterDbDao();
    }

    /**
     * The widest reset in this class, covering the push-message, university-target, class-rank,
     * exam-rank, analysis, wrong-question, question-report and deep-report caches. Each cache
     * drops its singleton through its own clearInstance method.
     */
    public static void clearCacheInstances() {
        PushMsgCache.clearInstance();
        UniversityTargetCache.clearInstance();
        OtherClassRankCache.clearInstance();
        ExamRankCache.clearInstance();
        ExamRankDetailCache.clearInstance();
        AnalysisDetailCache.clearInstance();
        AnalysisQuestionCache.clearInstance();
        AnalysisExamCache.clearInstance();
        AnalysisSubjectCache.clearInstance();
        WrongDetailCache.clearInstance();
        WrongSubjectCache.clearInstance();
        WrongSemesterCache.clearInstance();
        QuestionReportCache.clearInstance();
        DeepReportCache.clearInstance();
    }

    /**
     * Same session pattern as the push-message getter; the DAO works on the university-target
     * table of the app database.
     */
    public static UniversityTargetDbDao getUniversityTargetDao(Context context) {
        return App.getDaoSession(context).newSession().getUniversityTargetDbDao();
    }

    public static OtherClassRankDbDao getOtherClassRankDao(Context context) {
        return App.getDaoSession(context).newSession().getOtherClassRankDbDao();
    }

    public static ExamRankDetailDbDao getExamRankDetailDao(Context context) {
        return App.getDaoSession(context).newSession().getExamRankDetailDbDao();
    }

    public static ExamRankDbDao getExamRankDao(Context context) {
        return App.getDaoSession(context).newSession().getExamRankDbDao();
    }

    public static WrongSubjectDbDao getWrongSubjectDao(Context context) {
        return App.getDaoSession(context).newSession().getWrongSubjectDbDao();
    }

    public static WrongSemesterDbDao getWrongSemesterDao(Context context) {
        return App.getDaoSession(context).newSession().getWrongSemesterDbDao();
    }

    public static WrongDetailDbDao getWrongDetailDao(Context context) {
        return App.getDaoSession(context).newSession().getWrongDetailDbDao();
    }

    public static AnalysisSubjectDbDao getAnalysisSubjectDao(Context context) {
        return App.getDaoSession(context).newSession().getAnalysisSubjectDbDao();
    }

    public static AnalysisExamDbDao getAnalysisExamDao(Context context) {
        return App.getDaoSession(context).newSession().getAnalysisExamDbDao();
    }

    public static AnalysisQuestionDbDao getAnalysisQuestionDao(Context context) {
        return App.getDaoSession(context).newSession().getAnalysisQuestionDbDao();
    }

    public static AnalysisDetailDbDao getAnalysisDetailDao(Context context) {
        return App.getDaoSession(context).newSession().getAnalysisDetailDbDao();
    }

    /**
     * QuestionStatDetail and QuestionTypeDetail have DAO getters here, but neither reset method
     * names a cache after them.
     */
    public static QuestionStatDetailDbDao getQuestionStatDetailDao(Context context) {
        return App.getDaoSession(context).newSession().getQuestionStatDetailDbDao();

    }

    public static QuestionTypeDetailDbDao getQuestionTypeDetailDao(Context context) {
        return App.getDaoSession(context).newSession().getQuestionTypeDetailDbDao();

    }

    public static DeepReportDbDao getDeepReportDao(Context context) {
        return App.getDaoSession(context).newSession().getDeepReportDbDao();
    }

    /**
     * Clears contents through each cache's own method (clear, clearDetails, clearAll or
     * clearExams) instead of dropping its singleton. Seven caches are left untouched: PushMsg,
     * UniversityTarget, ExamRank, ExamRankDetail, AnalysisSubject, QuestionReport and DeepReport.
     * A reset that must include them has to call clearCacheInstances.
     */
    public static void clearAllCaches(Context context) {
        OtherClassRankCache.getInstance().clear();
        AnalysisDetailCache.getInstance().clearDetails();
        AnalysisQuestionCache.getInstance().clearAll();
        AnalysisExamCache.getInstance().clearExams();
        WrongDetailCache.getInstance().clearAll();
        WrongSubjectCache.getInstance().clearAll();
        WrongSemesterCache.getInstance().clearAll();
    }

}
