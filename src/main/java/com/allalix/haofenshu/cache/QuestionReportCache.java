/*
 * Saves and restores a paper's question analysis report in two greenDAO tables, one for
 * per-question stats and one for per-question-type scores, both matched on a paper name.
 * saveReport replaces the rows for that name in each table by deleting every match and then
 * inserting the converted list, and loadReport queries both tables and converts the rows back into
 * a QuestionReport. The paired to...Entities and to...Dbs mappers do the conversion, and the stats
 * mapper works out three percentage rates on save. A single lazily created instance holds both
 * DAOs; clearInstance drops only that reference and leaves the stored rows in place until clearAll
 * runs.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.entity.QuestionReport;
import com.allalix.haofenshu.analysis.entity.QuestionReport.QuestionDetailsEntity;
import com.allalix.haofenshu.analysis.entity.QuestionReport.QuestionStatsEntity;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.ExamAnswer;
import com.allalix.haofenshu.greendao.ExamScore;
import com.allalix.haofenshu.greendao.QuestionStatDetailDbDao;
import com.allalix.haofenshu.greendao.QuestionTypeDetailDbDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目分析缓存
 */
public class QuestionReportCache {
    private String tag = QuestionReportCache.class.getSimpleName();
    /**
     * Shared instance, built on the first getInstance call and reset to null by clearInstance.
     */
    private static QuestionReportCache instance;
    private QuestionStatDetailDbDao statDetailDao;
    private QuestionTypeDetailDbDao typeDetailDao;

    /**
     * The DAOs are fetched once per instance from the application context, so an instance created
     * after clearInstance gets them afresh.
     */
    private QuestionReportCache() {
	// 获取题目统计和题型详情的Dao对象
	statDetailDao = AnalysisDaoFactory.getQuestionStatDetailDao(App.getInstance());
	typeDetailDao = AnalysisDaoFactory.getQuestionTypeDetailDao(App.getInstance());
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock keeps two racing threads from both constructing one.
     */
    public static QuestionReportCache getInstance() {
	if (instance == null) {
	    synchronized (QuestionReportCache.class) {
		if (instance == null) {
		    instance = new QuestionReportCache();
		}
	    }
	}
	return instance;
    }

    /**
     * Empties both tables for every paper, not just one name, and the singleton stays usable
     * afterwards.
     */
    public synchronized void clearAll() {
	statDetailDao.deleteAll();
	typeDetailDao.deleteAll();
    }
    
    public static synchronized void clearInstance() {
	instance = null;
    }

    /**
     * Maps rows back one to one in list order; the three rate fields are the stored percentages
     * from toStatsDbs and are not recomputed. A null list gives null and an empty list gives an
     * empty list.
     */
    private List<QuestionStatsEntity> toStatsEntities(List<ExamAnswer> statDetailDbs) {
	List<QuestionStatsEntity> results = null;
	if (statDetailDbs == null) {
	    results = null;
	} else {
	    results = new ArrayList<>();
	    for (ExamAnswer statDetailDb : statDetailDbs) {
		QuestionStatsEntity statDetail = new QuestionStatsEntity();
		statDetail.setName(statDetailDb.getSubject());
		statDetail.setClassNum(statDetailDb.getLevel());
		statDetail.setClassScore(statDetailDb.getScore());
		statDetail.setGradeNum(statDetailDb.getRank());
		statDetail.setGradeScore(statDetailDb.getRatio());
		statDetail.setQuestionId(statDetailDb.getCode());
		statDetail.setQuestionType(statDetailDb.getGrade());
		statDetail.setRealScore(statDetailDb.getOffset());
		statDetail.setScore(statDetailDb.getWeight());
		statDetail.setMineScoreRate(statDetailDb.getAverage());
		statDetail.setClassScoreRate(statDetailDb.getDeviation());
		statDetail.setGradeScoreRate(statDetailDb.getBonus());
		results.add(statDetail);
	    }
	}
	return results;
    }

    /**
     * Builds one row per entity and tags each with name so that loadStats and saveStats can find
     * it again. The rate values already on the incoming entities are ignored and rebuilt from the
     * counts below.
     */
    public List<ExamAnswer> toStatsDbs(String name, List<QuestionStatsEntity> statDetails) {
	if (statDetails == null) {
	    return null;
	}
	List<ExamAnswer> statDetailDbs = new ArrayList<>();
	for (QuestionStatsEntity statDetail : statDetails) {
	    ExamAnswer statDetailDb = new ExamAnswer();
	    statDetailDb.setName(name);
	    statDetailDb.setSubject(statDetail.getName());
	    statDetailDb.setLevel(statDetail.getClassNum());
	    statDetailDb.setScore(statDetail.getClassScore());
	    statDetailDb.setRank(statDetail.getGradeNum());
	    statDetailDb.setRatio(statDetail.getGradeScore());
	    statDetailDb.setCode(statDetail.getQuestionId());
	    statDetailDb.setGrade(statDetail.getQuestionType());
	    statDetailDb.setOffset(statDetail.getRealScore());
	    statDetailDb.setWeight(statDetail.getScore());
	    // 得分率按百分比保存，班级和年级按人均得分计算
	    statDetailDb.setAverage(statDetail.getRealScore() * 100f / statDetail.getScore());
	    // Class rate is the average class score over full marks: classScore 120, classNum 40 and
	    // score 5 give 120 * 100 / 40 / 5 = 60, evaluated left to right.
	    statDetailDb.setDeviation(statDetail.getClassScore() * 100f / statDetail.getClassNum() / statDetail.getScore());
	    // Same formula for the grade: gradeScore 900, gradeNum 300 and score 5 give 900 * 100 /
	    // 300 / 5 = 60.
	    statDetailDb.setBonus(statDetail.getGradeScore() * 100f / statDetail.getGradeNum() / statDetail.getScore());
	    statDetailDbs.add(statDetailDb);
	}
	return statDetailDbs;
    }

    /**
     * Restores the per-type rows in order; null in gives null out.
     */
    private List<QuestionDetailsEntity> toDetailEntities(List<ExamScore> typeDetailDbs) {
	List<QuestionDetailsEntity> results = null;
	if (typeDetailDbs == null) {
	    results = null;
	} else {
	    results = new ArrayList<>();
	    for (ExamScore typeDetailDb : typeDetailDbs) {
		QuestionDetailsEntity typeDetail = new QuestionDetailsEntity();
		typeDetail.setQuestionType(typeDetailDb.getCode());
		typeDetail.setRealScore(typeDetailDb.getMax());
		typeDetail.setScore(typeDetailDb.getMin());
		results.add(typeDetail);
	    }
	}
	return results;
    }

    /**
     * Same null rule as toStatsDbs; each row is tagged with name, and no values are derived.
     */
    public List<ExamScore> toDetailDbs(String name, List<QuestionDetailsEntity> typeDetails) {
	if (typeDetails == null) {
	    return null;
	}
	List<ExamScore> typeDetailDbs = new ArrayList<>();
	for (QuestionDetailsEntity typeDetail : typeDetails) {
	    ExamScore typeDetailDb = new ExamScore();
	    typeDetailDb.setName(name);
	    typeDetailDb.setCode(typeDetail.getQuestionType());
	    typeDetailDb.setMax(typeDetail.getRealScore());
	    typeDetailDb.setMin(typeDetail.getScore());
	    typeDetailDbs.add(typeDetailDb);
	}
	return typeDetailDbs;
    }
    
    /**
     * Fetches every stats row whose PaperId property equals name; greenDAO's list() returns an
     * empty list when nothing matches.
     */
    private synchronized List<QuestionStatsEntity> loadStats(String name) {
	List<ExamAnswer> statDetailDbs = statDetailDao
		.queryBuilder()
		.where(QuestionStatDetailDbDao.Properties.PaperId.eq(name))
		.list();
	return toStatsEntities(statDetailDbs);
    }

    private synchronized List<QuestionDetailsEntity> loadDetails(String name) {
	List<ExamScore> typeDetailDbs = typeDetailDao
		.queryBuilder()
		.where(QuestionTypeDetailDbDao.Properties.PaperId.eq(name))
		.list();
	return toDetailEntities(typeDetailDbs);
    }

    /**
     * Always returns a non-null report. A paper with no rows gets two empty lists, which is also
     * what a paper saved with null lists loads as.
     */
    public synchronized QuestionReport loadReport(String name) {
	QuestionReport report = new QuestionReport();
	report.setQuestionStats(loadStats(name));
	report.setQuestionDetails(loadDetails(name));
	return report;
    }

    /**
     * Holds the DAO lock as well as the cache lock across both steps, and deletes before inserting
     * so the rows for name are replaced, not accumulated. A null list leaves the name with no
     * rows. The delete and the insert run as separate transactions, so if the insert fails the old
     * rows are already gone.
     */
    private synchronized void saveStats(String name, List<QuestionStatsEntity> statDetails) {
	synchronized (statDetailDao) {
	    // 先删除原有的
	    List<ExamAnswer> statDetailDbs1 = statDetailDao
		    .queryBuilder()
		    .where(QuestionStatDetailDbDao.Properties.PaperId.eq(name))
		    .list();
	    if (statDetailDbs1 != null) {
		statDetailDao.deleteInTx(statDetailDbs1);
	    }

	    if (statDetails != null) {
		// 插入数据库
		List<ExamAnswer> statDetailDbs2 = toStatsDbs(name, statDetails);
		if (statDetailDbs2 != null) {
		    statDetailDao.insertInTx(statDetailDbs2);
		}
	    }
	}
    }

    /**
     * Same replace sequence as saveStats, applied to the per-type table.
     */
    private synchronized void saveDetails(String name, List<QuestionDetailsEntity> typeDetails) {
	synchronized (typeDetailDao) {
	    // 先删除原有的
	    List<ExamScore> typeDetailDbs1 = typeDetailDao
		    .queryBuilder()
		    .where(QuestionTypeDetailDbDao.Properties.PaperId.eq(name))
		    .list();
	    if (typeDetailDbs1 != null) {
		typeDetailDao.deleteInTx(typeDetailDbs1);
	    }

	    if (typeDetails != null) {
		// 插入数据库
		List<ExamScore> typeDetailDbs2 = toDetailDbs(name, typeDetails);
		if (typeDetailDbs2 != null) {
		    typeDetailDao.insertInTx(typeDetailDbs2);
		}
	    }
	}
    }

    /**
     * A null report changes nothing. Otherwise the stats are replaced before the details, each in
     * its own transactions.
     */
    public synchronized void saveReport(String name, QuestionReport report) {
	if (report != null) {	
	    saveStats(name, report.getQuestionStats());
	    saveDetails(name, report.getQuestionDetails());
	}
    }

}
