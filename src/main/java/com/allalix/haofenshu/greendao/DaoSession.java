/*
 * Per-session container for the fifteen DAOs built from one DaoMaster's configs. The constructor
 * clones each DaoConfig from the master's map, gives the clone its own identity scope of the
 * requested type, creates the DAO on that clone with this session, and then registers entity
 * classes against the DAOs. Callers fetch DAOs through the getters; all of them share this
 * session's database, and clearAllIdentityScopes empties their caches without touching stored
 * rows.
 */
package com.allalix.haofenshu.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields, not only handed to the DAOs, so clearAllIdentityScopes can reach each
     * per-session identity scope later.
     */
    private final DaoConfig pushMsgCenterDbConfig;
    private final DaoConfig universityTargetDbConfig;
    private final DaoConfig otherClassRankDbConfig;
    private final DaoConfig examRankDbConfig;
    private final DaoConfig examRankDetailDbConfig;
    private final DaoConfig wrongSubjectDbConfig;
    private final DaoConfig wrongSemesterDbConfig;
    private final DaoConfig wrongDetailDbConfig;
    private final DaoConfig analysisExamDbConfig;
    private final DaoConfig analysisSubjectDbConfig;
    private final DaoConfig analysisQuestionDbConfig;
    private final DaoConfig analysisDetailDbConfig;
    private final DaoConfig questionStatDetailDbConfig;
    private final DaoConfig questionTypeDetailDbConfig;
    private final DaoConfig deepReportDbConfig;

    /**
     * Each is created once in the constructor and returned as the same instance by its getter.
     */
    private final PushMsgCenterDbDao pushMsgCenterDbDao;
    private final UniversityTargetDbDao universityTargetDbDao;
    private final OtherClassRankDbDao otherClassRankDbDao;
    private final ExamRankDbDao examRankDbDao;
    private final ExamRankDetailDbDao examRankDetailDbDao;
    private final WrongSubjectDbDao wrongSubjectDbDao;
    private final WrongSemesterDbDao wrongSemesterDbDao;
    private final WrongDetailDbDao wrongDetailDbDao;
    private final AnalysisExamDbDao analysisExamDbDao;
    private final AnalysisSubjectDbDao analysisSubjectDbDao;
    private final AnalysisQuestionDbDao analysisQuestionDbDao;
    private final AnalysisDetailDbDao analysisDetailDbDao;
    private final QuestionStatDetailDbDao questionStatDetailDbDao;
    private final QuestionTypeDetailDbDao questionTypeDetailDbDao;
    private final DeepReportDbDao deepReportDbDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing one makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database that every DAO of this session works on.
        super(db);

        // Cloning gives this session its own copy, so the identity scope set up next belongs only
        // to this session and other sessions from the same master keep separate caches.
        pushMsgCenterDbConfig = daoConfigMap.get(PushMsgCenterDbDao.class).clone();
        // Must run before the DAO is built, since the DAO takes the identity scope from its config
        // when constructed; the same order holds for each pair below.
        pushMsgCenterDbConfig.initIdentityScope(type);

        universityTargetDbConfig = daoConfigMap.get(UniversityTargetDbDao.class).clone();
        universityTargetDbConfig.initIdentityScope(type);

        otherClassRankDbConfig = daoConfigMap.get(OtherClassRankDbDao.class).clone();
        otherClassRankDbConfig.initIdentityScope(type);

        examRankDbConfig = daoConfigMap.get(ExamRankDbDao.class).clone();
        examRankDbConfig.initIdentityScope(type);

        examRankDetailDbConfig = daoConfigMap.get(ExamRankDetailDbDao.class).clone();
        examRankDetailDbConfig.initIdentityScope(type);

        wrongSubjectDbConfig = daoConfigMap.get(WrongSubjectDbDao.class).clone();
        wrongSubjectDbConfig.initIdentityScope(type);

        wrongSemesterDbConfig = daoConfigMap.get(WrongSemesterDbDao.class).clone();
        wrongSemesterDbConfig.initIdentityScope(type);

        wrongDetailDbConfig = daoConfigMap.get(WrongDetailDbDao.class).clone();
        wrongDetailDbConfig.initIdentityScope(type);

        analysisExamDbConfig = daoConfigMap.get(AnalysisExamDbDao.class).clone();
        analysisExamDbConfig.initIdentityScope(type);

        analysisSubjectDbConfig = daoConfigMap.get(AnalysisSubjectDbDao.class).clone();
        analysisSubjectDbConfig.initIdentityScope(type);

        analysisQuestionDbConfig = daoConfigMap.get(AnalysisQuestionDbDao.class).clone();
        analysisQuestionDbConfig.initIdentityScope(type);

        analysisDetailDbConfig = daoConfigMap.get(AnalysisDetailDbDao.class).clone();
        analysisDetailDbConfig.initIdentityScope(type);

        questionStatDetailDbConfig = daoConfigMap.get(QuestionStatDetailDbDao.class).clone();
        questionStatDetailDbConfig.initIdentityScope(type);

        questionTypeDetailDbConfig = daoConfigMap.get(QuestionTypeDetailDbDao.class).clone();
        questionTypeDetailDbConfig.initIdentityScope(type);

        deepReportDbConfig = daoConfigMap.get(DeepReportDbDao.class).clone();
        deepReportDbConfig.initIdentityScope(type);

        // Every config above is ready by now; each DAO gets its own config and this session, tying
        // all fifteen to one database and one set of session caches.
        pushMsgCenterDbDao = new PushMsgCenterDbDao(pushMsgCenterDbConfig, this);
        universityTargetDbDao = new UniversityTargetDbDao(universityTargetDbConfig, this);
        otherClassRankDbDao = new OtherClassRankDbDao(otherClassRankDbConfig, this);
        examRankDbDao = new ExamRankDbDao(examRankDbConfig, this);
        examRankDetailDbDao = new ExamRankDetailDbDao(examRankDetailDbConfig, this);
        wrongSubjectDbDao = new WrongSubjectDbDao(wrongSubjectDbConfig, this);
        wrongSemesterDbDao = new WrongSemesterDbDao(wrongSemesterDbConfig, this);
        wrongDetailDbDao = new WrongDetailDbDao(wrongDetailDbConfig, this);
        analysisExamDbDao = new AnalysisExamDbDao(analysisExamDbConfig, this);
        analysisSubjectDbDao = new AnalysisSubjectDbDao(analysisSubjectDbConfig, this);
        analysisQuestionDbDao = new AnalysisQuestionDbDao(analysisQuestionDbConfig, this);
        analysisDetailDbDao = new AnalysisDetailDbDao(analysisDetailDbConfig, this);
        questionStatDetailDbDao = new QuestionStatDetailDbDao(questionStatDetailDbConfig, this);
        questionTypeDetailDbDao = new QuestionTypeDetailDbDao(questionTypeDetailDbConfig, this);
        deepReportDbDao = new DeepReportDbDao(deepReportDbConfig, this);

        registerDao(ExamPaper.class, pushMsgCenterDbDao);
        registerDao(ExamQuestion.class, universityTargetDbDao);
        registerDao(ExamSubject.class, otherClassRankDbDao);
        registerDao(ExamDetail.class, examRankDbDao);
        registerDao(ExamResult.class, examRankDetailDbDao);
        registerDao(ExamTask.class, wrongSubjectDbDao);
        registerDao(ExamClass.class, wrongSemesterDbDao);
        registerDao(ExamReport.class, wrongDetailDbDao);
        registerDao(WrongSemesterDb.class, analysisExamDbDao);
        registerDao(OtherClassRankDb.class, analysisSubjectDbDao);
        registerDao(ExamRankDb.class, analysisQuestionDbDao);
        registerDao(AnalysisDetailDb.class, analysisDetailDbDao);
        registerDao(ExamAnswer.class, questionStatDetailDbDao);
        registerDao(ExamScore.class, questionTypeDetailDbDao);
        registerDao(UniversityTargetDb.class, deepReportDbDao);
    }
    
    /**
     * Empties the entity cache of every DAO so later loads build new objects from the database;
     * useful after rows were changed outside this session, e.g. by raw SQL or another session.
     * Stored rows are left as they are.
     */
    public void clearAllIdentityScopes() {
        pushMsgCenterDbConfig.getIdentityScope().clear();
        universityTargetDbConfig.getIdentityScope().clear();
        otherClassRankDbConfig.getIdentityScope().clear();
        examRankDbConfig.getIdentityScope().clear();
        examRankDetailDbConfig.getIdentityScope().clear();
        wrongSubjectDbConfig.getIdentityScope().clear();
        wrongSemesterDbConfig.getIdentityScope().clear();
        wrongDetailDbConfig.getIdentityScope().clear();
        analysisExamDbConfig.getIdentityScope().clear();
        analysisSubjectDbConfig.getIdentityScope().clear();
        analysisQuestionDbConfig.getIdentityScope().clear();
        analysisDetailDbConfig.getIdentityScope().clear();
        questionStatDetailDbConfig.getIdentityScope().clear();
        questionTypeDetailDbConfig.getIdentityScope().clear();
        deepReportDbConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built in the constructor; no new DAO is created per call.
     */
    public PushMsgCenterDbDao getPushMsgCenterDbDao() {
        return pushMsgCenterDbDao;
    }

    public UniversityTargetDbDao getUniversityTargetDbDao() {
        return universityTargetDbDao;
    }

    public OtherClassRankDbDao getOtherClassRankDbDao() {
        return otherClassRankDbDao;
    }

    public ExamRankDbDao getExamRankDbDao() {
        return examRankDbDao;
    }

    public ExamRankDetailDbDao getExamRankDetailDbDao() {
        return examRankDetailDbDao;
    }

    public WrongSubjectDbDao getWrongSubjectDbDao() {
        return wrongSubjectDbDao;
    }

    public WrongSemesterDbDao getWrongSemesterDbDao() {
        return wrongSemesterDbDao;
    }

    public WrongDetailDbDao getWrongDetailDbDao() {
        return wrongDetailDbDao;
    }

    public AnalysisExamDbDao getAnalysisExamDbDao() {
        return analysisExamDbDao;
    }

    public AnalysisSubjectDbDao getAnalysisSubjectDbDao() {
        return analysisSubjectDbDao;
    }

    public AnalysisQuestionDbDao getAnalysisQuestionDbDao() {
        return analysisQuestionDbDao;
    }

    public AnalysisDetailDbDao getAnalysisDetailDbDao() {
        return analysisDetailDbDao;
    }

    public QuestionStatDetailDbDao getQuestionStatDetailDbDao() {
        return questionStatDetailDbDao;
    }

    public QuestionTypeDetailDbDao getQuestionTypeDetailDbDao() {
        return questionTypeDetailDbDao;
    }

    public DeepReportDbDao getDeepReportDbDao() {
        return deepReportDbDao;
    }

}
