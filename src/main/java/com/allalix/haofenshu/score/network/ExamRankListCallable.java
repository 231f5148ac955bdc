/*
 * Background step for ScoreRepository.fetchExamRankList. It issues a parameterless GET on the full
 * score path and parses the response into ExamRankListHttpRst, which ExamRankListContinuation then
 * inspects.
 */
package com.allalix.haofenshu.score.network;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.score.entity.ExamRankListHttpRst;

import java.util.concurrent.Callable;

/**
 * 拉取考试排名列表的步骤
 */
class ExamRankListCallable implements Callable<ExamRankListHttpRst>{
    final ScoreRepository repository;

    ExamRankListCallable(ScoreRepository repository){
        this.repository = repository;
    }

    @Override
    public ExamRankListHttpRst call() throws Exception {
        return requestExamRankList();
    }

    public ExamRankListHttpRst requestExamRankList() throws Exception {
        // Exceptions from the request propagate out of call and fault the Bolts task.
        ExamRankListHttpRst result = HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.fullScorePath, null, ExamRankListHttpRst.class, null);
        return result;
    }
}
