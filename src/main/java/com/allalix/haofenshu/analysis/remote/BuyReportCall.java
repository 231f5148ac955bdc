/*
 * Background callable that requests a report purchase for one paper with a GET to the
 * shopping-analysis path, using paperId as its only parameter. AnalysisApi returns this result
 * without caching it.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.BuyReportHttpRst;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class BuyReportCall implements Callable<BuyReportHttpRst> {

    final AnalysisApi api;
    final String paperId;

    BuyReportCall(AnalysisApi api, String paperId) {
        this.api = api;
        this.paperId = paperId;
    }

    @Override
    public BuyReportHttpRst call() throws Exception {
        return fetch();
    }

    public BuyReportHttpRst fetch() throws Exception {
        Map<String, String> params = new HashMap<>();
        // paperId is passed as given, with no URL encoding, unlike the subject in
        // QuestionListCall.
        params.put("paperId", paperId);
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.shoppingAnalysisPath,
                params, BuyReportHttpRst.class, null);
    }
}
