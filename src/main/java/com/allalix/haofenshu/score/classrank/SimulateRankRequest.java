/*
 * Background job that sends the entered score, with exam, paper, class and type, to the simulation
 * endpoint. It returns the reply parsed into SimulateRankHttpRst, which SimulateRankResultHandler
 * reads on the UI thread.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.score.entity.SimulateRankHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class SimulateRankRequest implements Callable {
    final SimulateScoreFragment fragment;
    final String value;
    final String examId;
    final String paperId;
    final String className;
    final String type;

    SimulateRankRequest(SimulateScoreFragment fragment, String value, String examId, String
            paperId, String className, String type) {
        this.fragment = fragment;
        this.value = value;
        this.examId = examId;
        this.paperId = paperId;
        this.className = className;
        this.type = type;
    }

    /**
     * Every field goes into the parameter map unchanged; ScoreInputConfirmListener passes empty
     * strings for paperId and type.
     */
    public SimulateRankHttpRst requestSimulateRank() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("value", value);
        params.put("examId", examId);
        params.put("paperId", paperId);
        params.put("className", className);
        params.put("type", type);
        // Parsing into SimulateRankHttpRst is left to the HTTP helper, and a failure there
        // propagates and faults the task.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI
                .scoreSimulationPath, params, SimulateRankHttpRst.class, null);
    }

    @Override
    public Object call() throws Exception {
        return requestSimulateRank();
    }
}
