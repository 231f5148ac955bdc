/*
 * Stores the user's list of target universities in one greenDAO table and converts between its
 * rows and CollegeTargetInfo objects. saveTargets replaces the whole table with the given list,
 * loadTargets returns every row, and deleteTarget removes one row by its UniversityId property.
 * The label list is kept as a single string, written with CommonUtils.toJson and read back with
 * CommonUtils.parseStringList. All access goes through one lazily created instance whose public
 * methods lock on it.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.ExamQuestion;
import com.allalix.haofenshu.greendao.UniversityTargetDbDao;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大学目标缓存
 */
public class UniversityTargetCache {
    private String tag = UniversityTargetCache.class.getSimpleName();
    private static UniversityTargetCache instance;
    private UniversityTargetDbDao targetDao;

    private UniversityTargetCache() {
	targetDao = AnalysisDaoFactory.getUniversityTargetDao(App.getInstance());
    }

    /**
     * Double-checked creation under the class lock: the first caller builds the instance, and
     * later callers skip the lock.
     */
    public static UniversityTargetCache getInstance() {
	if (instance == null) {
	    synchronized (UniversityTargetCache.class) {
		if (instance == null) {
		    instance = new UniversityTargetCache();
		}
	    }
	}
	return instance;
    }

    public synchronized void clearAll() {
	targetDao.deleteAll();
    }
    
    public static synchronized void clearInstance() {
	instance = null;
    }

    /**
     * Field-by-field inverse of toTargetDbs. Null in gives null, and the result list is presized
     * to the row count.
     */
    private List<CollegeTargetInfo> toTargetInfos(List<ExamQuestion> targetDbs) {
	List<CollegeTargetInfo> results = null;
	if (targetDbs == null) {
	    results = null;
	} else {
	    results = new ArrayList<>(targetDbs.size());
	    for (ExamQuestion targetDb : targetDbs) {
		CollegeTargetInfo target = new CollegeTargetInfo();
		target.setCollegeId(targetDb.getName());
		target.setBadge(targetDb.getSubject());
		target.setName(targetDb.getCode());
		target.setPercent(targetDb.getGrade());
		target.setLabel(CommonUtils.parseStringList(targetDb.getRemark()));
		target.setIsTarget(targetDb.getSortOrder());
		results.add(target);
	    }
	}
	return results;
    }

    private List<ExamQuestion> toTargetDbs(List<CollegeTargetInfo> targets) {
	List<ExamQuestion> results = null;
	if (targets == null) {
	    results = null;
	} else {
	    results = new ArrayList<>(targets.size());
	    for (CollegeTargetInfo target : targets) {
		ExamQuestion targetDb = new ExamQuestion();
		targetDb.setName(target.getCollegeId());
		targetDb.setSubject(target.getBadge());
		targetDb.setCode(target.getName());
		targetDb.setGrade(target.getPercent());
		targetDb.setRemark(CommonUtils.toJson(target.getLabel()));
		targetDb.setSortOrder(target.getIsTarget());
		results.add(targetDb);
	    }
	}
	return results;
    }
    
    /**
     * Unfiltered query. Because saveTargets empties the table first, this returns exactly the last
     * saved list, or an empty list if nothing was saved.
     */
    public synchronized List<CollegeTargetInfo> loadTargets() {
	List<ExamQuestion> targetDbs = targetDao.queryBuilder().list();
	return toTargetInfos(targetDbs);
    }
    
    /**
     * Full replace: clearAll deletes every row first, re-entering this object's lock, so passing
     * null or an empty list leaves the table empty.
     */
    public synchronized void saveTargets(List<CollegeTargetInfo> targets) {
	synchronized (targetDao) {
	    // 先删除原有的
	    clearAll();
	    if (targets != null) {
		List<ExamQuestion> targetDbs = toTargetDbs(targets);
		if (targetDbs != null) {
		    targetDao.insertInTx(targetDbs);
		}
	    }
	}
    }

    /**
     * greenDAO's unique() returns null when no row has this id, and then nothing is deleted; if
     * several rows share the id it throws instead of picking one.
     */
    public synchronized void deleteTarget(String targetId) {
	ExamQuestion targetDb = targetDao
		.queryBuilder()
		.where(UniversityTargetDbDao.Properties.UniversityId.eq(targetId))
		.unique();
	if (targetDb != null) {
	    targetDao.delete(targetDb);
	}
    }

}
