/*
 * Keeps per-semester wrong-question counters in one greenDAO table, each row tied to a subject
 * string through its Subject property. It converts rows to WrongSemester objects for
 * loadWrongSemesters, appends rows in saveWrongSemesters, and changes one row's review count in
 * updateReviewCount. WrongSubjectCache calls the clear and save methods, and WrongDetailCache
 * calls the count update.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.greendao.ExamClass;
import com.allalix.haofenshu.greendao.WrongSemesterDbDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题分学期缓存
 */
public class WrongSemesterCache {
    private String tag = WrongSemesterCache.class.getSimpleName();
	private static WrongSemesterCache instance;
	private WrongSemesterDbDao wrongSemesterDao;

	private WrongSemesterCache() {
	    wrongSemesterDao = AnalysisDaoFactory.getWrongSemesterDao(App.getInstance());
	}

	public static WrongSemesterCache getInstance() {
		if (instance == null) {
			synchronized (WrongSemesterCache.class) {
				if (instance == null) {
					instance = new WrongSemesterCache();
				}
			}
		}
		return instance;
	}

	public synchronized void clearAll() {
	    wrongSemesterDao.deleteAll();
	}
	
	public static synchronized void clearInstance() {
	    instance = null;
	}

	/**
	 * Null gives null. Each row's count and rank become the review and wrong totals.
	 */
	private List<WrongSemester> toWrongSemesters(List<ExamClass> wrongSemesterDbs) {
		List<WrongSemester> results = null;
		if (wrongSemesterDbs == null) {
			results = null;
		} else {
			results = new ArrayList<>();
			for (ExamClass wrongSemesterDb : wrongSemesterDbs) {
				WrongSemester wrongSemester = new WrongSemester();
				wrongSemester.setName(wrongSemesterDb.getCode());
				wrongSemester.setReviewNum(wrongSemesterDb.getCount());
				wrongSemester.setWrongNum(wrongSemesterDb.getRank());
				results.add(wrongSemester);
			}
		}
		return results;
	}

	/**
	 * Has no null check, so a null list throws NullPointerException; saveWrongSemesters tests for
	 * null before calling. Each row is stamped with examCode, which loadWrongSemesters later
	 * matches as the subject.
	 */
	public List<ExamClass> toWrongSemesterDbs(String examCode, List<WrongSemester> wrongSemesters) {
		List<ExamClass> wrongSemesterDbs = new ArrayList<>();
		for (WrongSemester wrongSemester : wrongSemesters) {
			ExamClass wrongSemesterDb = new ExamClass();
			wrongSemesterDb.setName(examCode);
			wrongSemesterDb.setCode(wrongSemester.getName());
			wrongSemesterDb.setCount(wrongSemester.getReviewNum());
			wrongSemesterDb.setRank(wrongSemester.getWrongNum());
			wrongSemesterDbs.add(wrongSemesterDb);
		}
		return wrongSemesterDbs;
	}

	public synchronized List<WrongSemester> loadWrongSemesters(String subject) {
		List<ExamClass> wrongSemesterDbs = wrongSemesterDao
				.queryBuilder()
				.where(WrongSemesterDbDao.Properties.Subject.eq(subject))
				.list();
		return toWrongSemesters(wrongSemesterDbs);
	}

	/**
	 * Only appends: existing rows for subject stay in place, so saving twice duplicates them
	 * unless the table is cleared first, as saveWrongSubjects does. A null list writes nothing.
	 */
	public synchronized void saveWrongSemesters(String subject, List<WrongSemester> semesters) {
		synchronized (wrongSemesterDao) {
			if (semesters != null) {
				List<ExamClass> wrongSemesterDbs = toWrongSemesterDbs(subject, semesters);
				wrongSemesterDao.insertInTx(wrongSemesterDbs);
			}
		}
	}

	/**
	 * Finds the row by subject and semester name. unique() returns null on no match, which leaves
	 * the counts unchanged, and throws on several matches. bookmarked true adds one to the review
	 * count and false subtracts one, so 3 becomes 4 or 2.
	 */
	public synchronized void updateReviewCount(String name, String subject, boolean bookmarked) {
	    synchronized (wrongSemesterDao) {
		ExamClass wrongSemesterDb = wrongSemesterDao
			.queryBuilder()
			.where(WrongSemesterDbDao.Properties.Subject.eq(subject), 
				WrongSemesterDbDao.Properties.Name.eq(name))
			.unique();
		if (wrongSemesterDb != null) {
		    int reviewNum = wrongSemesterDb.getCount();
		    if (bookmarked) {
			reviewNum++;
		    } else {
			reviewNum--;
		    }
		    wrongSemesterDb.setCount(reviewNum);
		    wrongSemesterDao.update(wrongSemesterDb);
		}
	    }
	}

}
