/*
 * Keeps per-subject wrong-question summaries in one greenDAO table and builds WrongSubject objects
 * from them. When a single subject is loaded, its semester list is attached from
 * WrongSemesterCache. saveWrongSubjects rebuilds both this table and the whole semester table from
 * the given list. updateNoReview changes one subject's no-review count when WrongDetailCache
 * changes a question's mastered flag. The no-review count is stored in the row's sortOrder value
 * and the rank in remark.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.error.entity.WrongSubject;
import com.allalix.haofenshu.greendao.ExamTask;
import com.allalix.haofenshu.greendao.WrongSubjectDbDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题分科目缓存
 */
public class WrongSubjectCache {
    private String tag = WrongSubjectCache.class.getSimpleName();
	private static WrongSubjectCache instance;
	private WrongSubjectDbDao wrongSubjectDao;

	private WrongSubjectCache() {
	    wrongSubjectDao = AnalysisDaoFactory.getWrongSubjectDao(App.getInstance());
	}

	public static WrongSubjectCache getInstance() {
		if (instance == null) {
			synchronized (WrongSubjectCache.class) {
				if (instance == null) {
					instance = new WrongSubjectCache();
				}
			}
		}
		return instance;
	}
	
	public synchronized void clearAll() {
	    wrongSubjectDao.deleteAll();
	}
	
	public static synchronized void clearInstance() {
	    instance = null;
	}

	/**
	 * Bulk form used by loadWrongSubjects; unlike loadWrongSubject, it attaches no semester lists.
	 * Null gives null.
	 */
	private List<WrongSubject> toWrongSubjects(List<ExamTask> wrongSubjectDbs) {
		List<WrongSubject> results = null;
		if (wrongSubjectDbs == null) {
			results = null;
		} else {
			results = new ArrayList<>();
			for (ExamTask wrongSubjectDb : wrongSubjectDbs) {
				WrongSubject wrongSubject = new WrongSubject();
				wrongSubject.setSubject(wrongSubjectDb.getName());
				wrongSubject.setNoReview(wrongSubjectDb.getSortOrder());
				wrongSubject.setRank(wrongSubjectDb.getRemark());
				results.add(wrongSubject);
			}
		}
		return results;
	}

	/**
	 * Single-row form of the mapping above; null gives null.
	 */
	private WrongSubject toWrongSubject(ExamTask wrongSubjectDb) {
		WrongSubject wrongSubject = null;
		if (wrongSubjectDb == null) {
			wrongSubject = null;
		} else {
			wrongSubject = new WrongSubject();
			wrongSubject.setSubject(wrongSubjectDb.getName());
			wrongSubject.setNoReview(wrongSubjectDb.getSortOrder());
			wrongSubject.setRank(wrongSubjectDb.getRemark());
		}
		return wrongSubject;
	}

	/**
	 * The semester list is loaded only when a subject row exists, so an unknown subject returns
	 * null without touching the semester table. unique() throws if several rows share the subject.
	 */
	public synchronized WrongSubject loadWrongSubject(String subject) {
		ExamTask wrongSubjectDb = wrongSubjectDao
				.queryBuilder()
				.where(WrongSubjectDbDao.Properties.subject.eq(subject))
				.unique();
		WrongSubject wrongSubject = toWrongSubject(wrongSubjectDb);
		if (wrongSubject != null) {
			wrongSubject.setSemesterList(WrongSemesterCache.getInstance().loadWrongSemesters(subject));
		}
		return wrongSubject;
	}
	
	/**
	 * Mirror of WrongSemesterCache.updateReviewCount with the sign flipped: bookmarked true takes
	 * one from the no-review count, so 5 becomes 4, and false adds one. With no matching row
	 * nothing changes.
	 */
	public synchronized void updateNoReview(String subject, boolean bookmarked) {
	    synchronized (wrongSubjectDao) {
		ExamTask wrongSubjectDb = wrongSubjectDao
			.queryBuilder()
			.where(WrongSubjectDbDao.Properties.subject.eq(subject))
			.unique();
		if (wrongSubjectDb != null) {
		    int noReview = wrongSubjectDb.getSortOrder();
		    if (bookmarked) {
			noReview--;
		    } else {
			noReview++;
		    }
		    wrongSubjectDb.setSortOrder(noReview);
		    wrongSubjectDao.update(wrongSubjectDb);
		}
	    }
	}

	/**
	 * Returns every subject row without semester lists; an empty table gives an empty list.
	 */
	public synchronized List<WrongSubject> loadWrongSubjects() {
		List<ExamTask> wrongSubjectDbs = wrongSubjectDao.queryBuilder().list();
		return toWrongSubjects(wrongSubjectDbs);
	}

	/**
	 * Full rebuild: this table and the entire semester table are emptied first, because
	 * saveWrongSemesters only appends. Semester rows are inserted per subject inside the loop,
	 * each in its own transaction, while the subject rows are collected and inserted together at
	 * the end.
	 */
	public synchronized void saveWrongSubjects(List<WrongSubject> subjects) {
	    synchronized (wrongSubjectDao) {
		clearAll();
		WrongSemesterCache.getInstance().clearAll();
		// A null list leaves both tables empty.
		if (subjects != null) {
		    List<ExamTask> wrongSubjectDbs = new ArrayList<>();
		    for (WrongSubject subject : subjects) {
			ExamTask wrongSubjectDb = new ExamTask();
			wrongSubjectDb.setName(subject.getSubject());
			wrongSubjectDb.setSortOrder(subject.getNoReview());
			wrongSubjectDb.setRemark(subject.getRank());
			List<WrongSemester> wrongSemesters = subject.getSemesterList();
			// saveWrongSemesters skips a null semester list, so that subject then has no semester
			// rows.
			WrongSemesterCache.getInstance().saveWrongSemesters(subject.getSubject(), wrongSemesters);
			wrongSubjectDbs.add(wrongSubjectDb);
		    }
		    wrongSubjectDao.insertInTx(wrongSubjectDbs);
		}
	    }
	}

}
