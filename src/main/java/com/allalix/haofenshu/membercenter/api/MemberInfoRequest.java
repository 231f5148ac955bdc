/*
 * Fetches the current member info off the calling thread: MemberService hands an instance to a
 * Bolts background task, which invokes call and so fetchMemberInfo.
 */
package com.allalix.haofenshu.membercenter.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;

import java.util.concurrent.Callable;

class MemberInfoRequest implements Callable<MemberInfoHttpRst> {

    final MemberService service;

    MemberInfoRequest(MemberService service) {
        this.service = service;
    }

    @Override
    public MemberInfoHttpRst call() throws Exception {
        return fetchMemberInfo();
    }

    public MemberInfoHttpRst fetchMemberInfo() {
        // Plain GET on the member-info path with no query parameters, parsed into
        // MemberInfoHttpRst.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.memberInfoPath, null, MemberInfoHttpRst.class, null);
    }

}
