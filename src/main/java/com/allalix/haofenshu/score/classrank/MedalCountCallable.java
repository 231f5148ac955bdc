/*
 * Background half of a medal-count load for one medal-wall page. MedalWallFragment.loadMedalCounts
 * runs it off the UI thread and hands the list to MedalCountContinuation. Total-score summaries
 * come from ExamRankCache and per-subject summaries from ExamRankDetailCache.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.cache.ExamRankDetailCache;

import java.util.List;
import java.util.concurrent.Callable;

class MedalCountCallable implements Callable {

    final MedalWallFragment fragment;

    /**
     * Equals the pager position that requested the counts, 0 to 3.
     */
    final int medalType;

    MedalCountCallable(MedalWallFragment fragment, int medalType) {
        this.fragment = fragment;
        this.medalType = medalType;
    }

    public List<Integer> loadCounts() throws Exception {
        List<Integer> counts = null;
        // Any value outside 0..3 returns null, which MedalCountContinuation ignores.
        switch (medalType) {
            case 0: // 总成绩勋章汇总
                counts = ExamRankCache.getInstance().getScoreMedalCounts();
                break;
            case 1: // 单科成绩勋章汇总
                counts = ExamRankDetailCache.getInstance().getScoreMedalCounts();
                break;
            case 2: // 总分进步勋章汇总
                counts = ExamRankCache.getInstance().getProgressMedalCounts();
                break;
            case 3: // 单科进步勋章汇总
                counts = ExamRankDetailCache.getInstance().getProgressMedalCounts();
                break;
        }
        return counts;
    }

    @Override
    public Object call() throws Exception {
        return loadCounts();
    }

}
