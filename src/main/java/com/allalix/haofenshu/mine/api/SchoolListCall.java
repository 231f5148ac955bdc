/*
 * Loads the school list with a GET to the school path and parses the reply into SchoolListHttpRst.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.SchoolListHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class SchoolListCall implements Callable<SchoolListHttpRst> {
    final MineApi api;

    SchoolListCall(MineApi api) {
        this.api = api;
    }

    public SchoolListHttpRst execute() {
        Map<String, String> params = new HashMap<String, String>();
        // isPrior is fixed at "1", and no page or keyword is sent, so every call makes an
        // identical request.
        params.put("isPrior", "1");
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.schoolPath,
                params, SchoolListHttpRst.class, null);
    }

    @Override
    public SchoolListHttpRst call() throws Exception {
        return execute();
    }
}
