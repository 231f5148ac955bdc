/*
 * Background job that GETs the remaining count for one exam and returns the integer in the reply's
 * data field, for CoinBalanceHandler to apply on the UI thread.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

class CoinBalanceRequest implements Callable {
    final SimulateScoreFragment fragment;
    final String examId;

    CoinBalanceRequest(SimulateScoreFragment fragment, String examId) {
        this.fragment = fragment;
        this.examId = examId;
    }

    public Integer requestCoinBalance() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        String data = HttpClientHelper.getAsString(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI
                .shoppingSimulationPath, params, null);
        // A non-JSON body or a missing or non-integer data field throws here, which faults the
        // task so the handler skips it.
        JSONObject result = new JSONObject(data);
        return result.getInt("data");
    }

    @Override
    public Object call() throws Exception {
        return requestCoinBalance();
    }
}
