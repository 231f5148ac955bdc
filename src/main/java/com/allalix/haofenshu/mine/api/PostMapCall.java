/*
 * Sends a caller-built map as a PUT to the public-info path and returns the parsed HttpResult.
 * AvatarUploadCall writes its avatar field to the same path.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.Map;
import java.util.concurrent.Callable;

class PostMapCall implements Callable<HttpResult> {
    final MineApi api;
    /**
     * The map is held by reference, so entries added after construction but before the task runs
     * are included in the request.
     */
    final Map<String, String> params;

    PostMapCall(MineApi api, Map<String, String> params) {
        this.api = api;
        this.params = params;
    }

    public HttpResult execute() {
        return HttpClientHelper.putObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.publicInfoPath,
                params, HttpResult.class, null);
    }

    @Override
    public HttpResult call() throws Exception {
        return execute();
    }
}
