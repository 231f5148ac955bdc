/*
 * Caches wrong-question details in one greenDAO table, scoped by two string keys matched against
 * the SemesterName and Subject properties. Saves replace every row under a key pair, and loads
 * return those rows as WrongDetail objects, optionally also filtered on the Master property.
 * updateMaster changes one question's mastered flag and then adjusts the matching counters through
 * WrongSemesterCache and WrongSubjectCache. The three tables therefore stay in step only when flag
 * changes go through that method. The list of answers is stored as one string through CommonUtils.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.greendao.ExamReport;
import com.allalix.haofenshu.greendao.WrongDetailDbDao;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题详情缓存
 */
public class WrongDetailCache {
    private String tag = WrongDetailCache.class.getSimpleName();
    private static WrongDetailCache instance;
    private WrongDetailDbDao wrongDetailDao;

    private WrongDetailCache() {
	wrongDetailDao = AnalysisDaoFactory.getWrongDetailDao(App.getInstance());
    }

    public static WrongDetailCache getInstance() {
	if (instance == null) {
	    synchronized (WrongDetailCache.class) {
		if (instance == null) {
		    instance = new WrongDetailCache();
		}
	    }
	}
	return instance;
    }

    /**
     * Wipes the rows for every key pair.
     */
    public synchronized void clearAll() {
	wrongDetailDao.deleteAll();
    }
    
    public static synchronized void clearInstance() {
	instance = null;
    }

    /**
     * Reads the fields back into a WrongDetail; null gives null. The exam name and time that
     * toWrongDetailDbs writes are not read back here.
     */
    private List<WrongDetail> toWrongDetails(List<ExamReport> wrongDetailDbs) {
	List<WrongDetail> results = null;
	if (wrongDetailDbs == null) {
	    results = null;
	} else {
	    results = new ArrayList<>();
	    for (ExamReport wrongDetailDb : wrongDetailDbs) {
		WrongDetail wrongDetail = new WrongDetail();
		wrongDetail.setQuestionId(wrongDetailDb.getSubject());
		wrongDetail.setName(wrongDetailDb.getCity());
		wrongDetail.setAnswer(wrongDetailDb.getTitle());
		wrongDetail.setMyAnswer(wrongDetailDb.getRemark());
		wrongDetail.setPicture(wrongDetailDb.getRegion());
		wrongDetail.setType(wrongDetailDb.getSortOrder());
		// Parses the stored string back into the list that toWrongDetailDbs serialised with
		// CommonUtils.toJson.
		wrongDetail.setXbAnswer(CommonUtils.parseStringList(wrongDetailDb.getContent()));
		wrongDetail.setMaster(wrongDetailDb.getEnabled());
		wrongDetail.setScore(wrongDetailDb.getScoreA());
		wrongDetail.setClassNum(wrongDetailDb.getCount());
		wrongDetail.setClassScore(wrongDetailDb.getRatio());
		wrongDetail.setClassManfen(wrongDetailDb.getRank());
		wrongDetail.setGradeNum(wrongDetailDb.getTotal());
		wrongDetail.setGradeScore(wrongDetailDb.getAverage());
		wrongDetail.setGradeManfen(wrongDetailDb.getMax());
		wrongDetail.setRealScore(wrongDetailDb.getScoreB());
		results.add(wrongDetail);
	    }
	}
	return results;
    }

    /**
     * Stamps each row with both keys so that loads and saves under the same pair find it; null in
     * gives null.
     */
    public List<ExamReport> toWrongDetailDbs(String semesterName, String subject, List<WrongDetail> wrongDetails) {
	if (wrongDetails == null) {
	    return null;
	}
	List<ExamReport> wrongDetailDbs = new ArrayList<>();
	for (WrongDetail wrongDetail : wrongDetails) {
	    ExamReport wrongDetailDb = new ExamReport();
	    wrongDetailDb.setName(semesterName);
	    wrongDetailDb.setCode(subject);
	    wrongDetailDb.setSubject(wrongDetail.getQuestionId());
	    wrongDetailDb.setGrade(wrongDetail.getExamName());
	    wrongDetailDb.setSchool(wrongDetail.getExamTime());
	    wrongDetailDb.setCity(wrongDetail.getName());
	    wrongDetailDb.setRegion(wrongDetail.getPicture());
	    wrongDetailDb.setSortOrder(wrongDetail.getType());
	    wrongDetailDb.setTitle(wrongDetail.getAnswer());
	    wrongDetailDb.setContent(CommonUtils.toJson(wrongDetail.getXbAnswer()));
	    wrongDetailDb.setRemark(wrongDetail.getMyAnswer());
	    wrongDetailDb.setEnabled(wrongDetail.getMaster());
	    wrongDetailDb.setScoreA(wrongDetail.getScore());
	    wrongDetailDb.setScoreB(wrongDetail.getRealScore());
	    wrongDetailDb.setCount(wrongDetail.getClassNum());
	    wrongDetailDb.setRatio(wrongDetail.getClassScore());
	    wrongDetailDb.setRank(wrongDetail.getClassManfen());
	    wrongDetailDb.setTotal(wrongDetail.getGradeNum());
	    wrongDetailDb.setAverage(wrongDetail.getGradeScore());
	    wrongDetailDb.setMax(wrongDetail.getGradeManfen());
	    wrongDetailDbs.add(wrongDetailDb);
	}
	return wrongDetailDbs;
    }

    /**
     * subject is matched against the SemesterName property and examName against Subject.
     * saveWrongDetails passes its arguments in the same order, so callers must use the same two
     * values to get saved rows back.
     */
    public synchronized List<WrongDetail> loadWrongDetails(String subject, String examName) {
	List<ExamReport> wrongDetailDbs = wrongDetailDao
		.queryBuilder()
		.where(WrongDetailDbDao.Properties.SemesterName.eq(subject), 
			WrongDetailDbDao.Properties.Subject.eq(examName))
		.list();
	return toWrongDetails(wrongDetailDbs);
    }

    /**
     * Uses the same two keys plus the Master property, so master true returns only questions
     * flagged as mastered and false returns only the rest.
     */
    public synchronized List<WrongDetail> loadWrongDetailsByMaster(String subject, String examName, boolean master) {
	List<ExamReport> wrongDetailDbs = wrongDetailDao
		.queryBuilder()
		.where(WrongDetailDbDao.Properties.SemesterName.eq(subject), 
			WrongDetailDbDao.Properties.Subject.eq(examName), 
			WrongDetailDbDao.Properties.Master.eq(master))
		.list();
	return toWrongDetails(wrongDetailDbs);
    }

    /**
     * Replaces the rows for the key pair by deleting all current matches and then inserting the
     * converted list. Both locks are held across the two steps so that no other caller of this
     * cache can interleave, and a null list just clears the pair.
     */
    public synchronized void saveWrongDetails(String subject, String examName, List<WrongDetail> wrongDetails) {
	synchronized (wrongDetailDao) {
	    // 先删除原有的
	    List<ExamReport> wrongDetailDbs1 = wrongDetailDao
		    .queryBuilder()
		    .where(WrongDetailDbDao.Properties.SemesterName.eq(subject), 
			    WrongDetailDbDao.Properties.Subject.eq(examName))
		    .list();
	    if (wrongDetailDbs1 != null) {
		wrongDetailDao.deleteInTx(wrongDetailDbs1);
	    }

	    if (wrongDetails != null) {
		// 插入数据库
		List<ExamReport> examDbs2 = toWrongDetailDbs(subject, examName, wrongDetails);
		if (examDbs2 != null) {
		    wrongDetailDao.insertInTx(examDbs2);
		}
	    }
	}
    }

    /**
     * Here subject is matched against the QuestionId property, not SemesterName. unique() returns
     * null when no row matches, and then nothing changes; it throws if several rows match.
     */
    public synchronized void updateMaster(String subject, String examName, boolean bookmarked) {
	synchronized (wrongDetailDao) {
	    ExamReport wrongDetailDb = wrongDetailDao
		    .queryBuilder()
		    .where(WrongDetailDbDao.Properties.QuestionId.eq(subject), 
			    WrongDetailDbDao.Properties.Subject.eq(examName))
		    .unique();
	    if (wrongDetailDb != null) {
		// The row is written first. The counter calls below run only when a matching row exists,
		// so an unmatched question leaves every count untouched.
		wrongDetailDb.setEnabled(bookmarked);
		wrongDetailDao.update(wrongDetailDb);
		// 同步更新学期和科目缓存中的计数
		WrongSemesterCache.getInstance().updateReviewCount(wrongDetailDb.getName(), examName, bookmarked);
		// True lowers the subject's no-review count by one and false raises it, the opposite
		// direction to the semester count above.
		WrongSubjectCache.getInstance().updateNoReview(examName, bookmarked);
	    }
	}
    }

}
