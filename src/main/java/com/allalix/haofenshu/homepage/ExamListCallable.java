/*
 * Wraps a read of the exam list from the shared ExamRankCache in a Callable so it can run as a
 * task; call simply returns what loadExamList reads.
 */
package com.allalix.haofenshu.homepage;

import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.score.entity.ExamInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 考试列表加载的可调用类
 */
class ExamListCallable implements Callable {

    final ScoreTrendFragment homeFragment;

    ExamListCallable(ScoreTrendFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public Object call() throws Exception {
        return loadExamList();
    }

    public List<ExamInfo> loadExamList() throws Exception {
        ExamRankCache cache = ExamRankCache.getInstance();
        // Passes the same false flag as UniversityFragment.loadScores.
        List<ExamInfo> exams = cache.getAllExamInfos(false);
        return exams;
    }
}
