/*
 * Fetches the good list as a one-shot background job: MemberService hands each instance to a Bolts
 * task, whose worker runs call, which delegates to fetchGoodList.
 */
package com.allalix.haofenshu.membercenter.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst;

import java.util.concurrent.Callable;

class GoodListRequest implements Callable<GoodListHttpRst> {

    final MemberService service;

    GoodListRequest(MemberService service) {
        this.service = service;
    }

    @Override
    public GoodListHttpRst call() throws Exception {
        return fetchGoodList();
    }

    public GoodListHttpRst fetchGoodList() {
        // GET on the goods path with no query parameters, parsed into GoodListHttpRst.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.goodPath, null, GoodListHttpRst.class, null);
    }

}
