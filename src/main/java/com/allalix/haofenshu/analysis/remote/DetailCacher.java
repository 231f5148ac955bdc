/*
 * Continuation run after DetailCall that stores a successful question-detail response in the
 * detail cache under paperId, then passes the response on unchanged.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisDetailHttpRst;
import com.allalix.haofenshu.cache.AnalysisDetailCache;

import bolts.Continuation;
import bolts.Task;

class DetailCacher implements Continuation<AnalysisDetailHttpRst, AnalysisDetailHttpRst> {

    final AnalysisApi api;
    /**
     * Holds only the paper id. The question id used in the request is not available here, so it
     * cannot be part of the cache call.
     */
    final String paperId;

    DetailCacher(AnalysisApi api, String paperId) {
        this.api = api;
        this.paperId = paperId;
    }

    @Override
    public AnalysisDetailHttpRst then(Task<AnalysisDetailHttpRst> task) throws Exception {
        return cacheDetail(task);
    }

    public AnalysisDetailHttpRst cacheDetail(Task<AnalysisDetailHttpRst> task) throws Exception {
        AnalysisDetailHttpRst rst = task.getResult();
        // A null or unsuccessful result skips the save but is still returned.
        if (rst != null && rst.isSuccess()) {
            AnalysisDetailCache.getInstance().saveDetail(paperId, rst.getData());
        }
        return rst;
    }
}
