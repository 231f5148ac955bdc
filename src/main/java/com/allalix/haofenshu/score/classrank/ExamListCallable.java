/*
 * Background half of the medal wall's exam load: MedalWallFragment.loadExams runs call() off the
 * UI thread, and ExamListContinuation receives the list it returns from ExamRankCache.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.score.entity.ExamInfo;

import java.util.List;
import java.util.concurrent.Callable;

class ExamListCallable implements Callable {

    final MedalWallFragment fragment;

    ExamListCallable(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    public List<ExamInfo> fetchExams() throws Exception {
        List<ExamInfo> examInfos = ExamRankCache.getInstance().getAllExamInfos(true);
        return examInfos;
    }

    @Override
    public Object call() throws Exception {
        return fetchExams();
    }

}
