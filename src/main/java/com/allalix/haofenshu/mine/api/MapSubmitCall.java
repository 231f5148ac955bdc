/*
 * Saves study information by sending a caller-built map with a PUT to the study-info path, and
 * returns the parsed HttpResult.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.Map;
import java.util.concurrent.Callable;

class MapSubmitCall implements Callable<HttpResult> {
    final MineApi api;
    final Map<String, Object> params;

    MapSubmitCall(MineApi api, Map<String, Object> params) {
        this.api = api;
        // The map is kept by reference, so whatever it holds when the background task runs is what
        // gets sent.
        this.params = params;
    }

    public HttpResult execute() {
        return HttpClientHelper.putObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.studyInfoPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
