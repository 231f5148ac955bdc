/*
 * Fetches the account's information with a GET to the account-info path on the HAOFENSHU server.
 * call() only delegates to execute(), so MineApi can hand the object to a background Task.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;

import java.util.concurrent.Callable;

class AccountInfoCall implements Callable<AccountInfoHttpRst> {
    final MineApi api;

    AccountInfoCall(MineApi api) {
        this.api = api;
    }

    public AccountInfoHttpRst execute() {
        // No query parameters are built here, and the response body is mapped onto
        // AccountInfoHttpRst.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.mapiAccountInfoPath,
                null, AccountInfoHttpRst.class, null);
    }

    @Override
    public AccountInfoHttpRst call() throws Exception {
        return execute();
    }
}
