/*
 * Continuation run after AnalysisListCall that saves a successful list response into the exam
 * cache and then returns that same response, so callers see exactly what the fetch produced.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisListHttpRst;
import com.allalix.haofenshu.cache.AnalysisExamCache;

import bolts.Continuation;
import bolts.Task;

class AnalysisListCacher implements Continuation<AnalysisListHttpRst, AnalysisListHttpRst> {

    final AnalysisApi api;

    AnalysisListCacher(AnalysisApi api) {
        this.api = api;
    }

    @Override
    public AnalysisListHttpRst then(Task<AnalysisListHttpRst> task) throws Exception {
        return cacheAnalysisList(task);
    }

    public AnalysisListHttpRst cacheAnalysisList(Task<AnalysisListHttpRst> task) throws Exception {
        AnalysisListHttpRst rst = task.getResult();
        // A null result, which is also what getResult gives for a failed or cancelled fetch, or an
        // unsuccessful response skips the save but is still returned.
        if (rst != null && rst.isSuccess()) {
            AnalysisExamCache.getInstance().saveExams(rst.getData());
        }
        return rst;
    }
}
