/*
 * Background job that posts the exam id to the purchase endpoint and returns the raw response body
 * as a string. The fragment runs it off the UI thread through buySimulate, and
 * BuySimulateResultHandler receives the string.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class BuySimulateRequest implements Callable {
    final SimulateScoreFragment fragment;
    final String examId;

    BuySimulateRequest(SimulateScoreFragment fragment, String examId) {
        this.fragment = fragment;
        this.examId = examId;
    }

    /**
     * The only form parameter is examId, and nothing is parsed here.
     */
    public String requestExamData() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        return HttpClientHelper.postObjectAsString(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI
                .shoppingSimulationAltPath, params, null);
    }

    @Override
    public Object call() throws Exception {
        return requestExamData();
    }
}
