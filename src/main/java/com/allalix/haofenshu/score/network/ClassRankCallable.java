/*
 * Background step run by ScoreRepository.fetchClassRank. It sends the exam id and score as query
 * parameters through HttpClientHelper on the score rank path and returns the parsed
 * ClassRankInfoHttpRst. Any exception propagates out of call and faults the Bolts task.
 */
package com.allalix.haofenshu.score.network;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.score.entity.ClassRankInfoHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 获取班级排行榜的步骤
 */
class ClassRankCallable implements Callable<ClassRankInfoHttpRst> {
    final ScoreRepository repository;
    final String examId;
    final float score;

    ClassRankCallable(ScoreRepository repository,String examId,float score){
        this.repository = repository;
        this.examId = examId;
        this.score = score;
    }

    @Override
    public ClassRankInfoHttpRst call() throws Exception {
        return requestClassRank();
    }

    public ClassRankInfoHttpRst requestClassRank() throws
            Exception {
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        // The float becomes text through string concatenation, so a score of 95 is sent as "95.0".
        params.put("score", score + "");
        ClassRankInfoHttpRst result = HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.scoreRankPath, params, ClassRankInfoHttpRst.class,
                null);
        return result;
    }
}
