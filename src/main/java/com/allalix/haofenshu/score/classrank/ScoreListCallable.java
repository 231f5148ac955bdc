/*
 * Background half of one exam's score load. It reads the per-subject score rows for one exam, and
 * ExamScoreContinuation then draws them into that exam's row.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.cache.ExamRankDetailCache;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ScoreData;

import java.util.List;
import java.util.concurrent.Callable;

class ScoreListCallable implements Callable {

    final MedalWallFragment fragment;

    final ExamInfo exam;

    ScoreListCallable(MedalWallFragment fragment, ExamInfo exam) {
        this.fragment = fragment;
        this.exam = exam;
    }

    public List<ScoreData> fetchScores() throws Exception {
        // The lookup is by exam id only; a null or empty result makes ExamScoreContinuation add no
        // rows.
        List<ScoreData> scoreDataList = ExamRankDetailCache.getInstance().getScoreDataByExamId(exam
                .getExamId());
        return scoreDataList;
    }

    @Override
    public Object call() throws Exception {
        return fetchScores();
    }

}
