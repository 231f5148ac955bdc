/*
 * Sends the installed version as a query parameter to the version check path and returns the
 * decoded VersionHttpRst, whose VersionInfo says whether to update. The request runs on the
 * calling thread.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.VersionHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Asks whether a newer version than the given version code exists.
 */
class VersionCall implements Callable<VersionHttpRst> {
    final MineApi api;
    final String version;

    VersionCall(MineApi api, String version) {
        this.api = api;
        this.version = version;
    }

    @Override
    public VersionHttpRst call() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // The version text is sent as given, without encoding.
        params.put("version", version);
        // call declares Exception, so a failed request is left to the caller to handle.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.checkVersionPath,
                params, VersionHttpRst.class, null);
    }
}
