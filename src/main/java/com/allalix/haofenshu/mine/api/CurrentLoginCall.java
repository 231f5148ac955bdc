/*
 * Reloads the logged-in user's data with a GET to the user-info path that has no parameters. The
 * result is parsed into the same LoginInfoHttpRst type that LoginCall returns.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;

import java.util.concurrent.Callable;

class CurrentLoginCall implements Callable<LoginInfoHttpRst> {
    final MineApi api;

    CurrentLoginCall(MineApi api) {
        this.api = api;
    }

    public LoginInfoHttpRst execute() {
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.userInfoPath,
                null, LoginInfoHttpRst.class, null);
    }

    @Override
    public LoginInfoHttpRst call() throws Exception {
        // Delegates to execute() so that Task.callInBackground can run the request off the calling
        // thread.
        return execute();
    }
}
