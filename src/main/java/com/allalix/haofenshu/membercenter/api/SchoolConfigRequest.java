/*
 * Fetches the school configuration (class and grade averages and ranks) through a Bolts background
 * task that invokes call, which delegates to fetchSchoolConfig.
 */
package com.allalix.haofenshu.membercenter.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.membercenter.entity.SchoolConfigHttpRst;

import java.util.concurrent.Callable;

class SchoolConfigRequest implements Callable<SchoolConfigHttpRst> {

    final MemberService service;

    SchoolConfigRequest(MemberService service) {
        this.service = service;
    }

    @Override
    public SchoolConfigHttpRst call() throws Exception {
        return fetchSchoolConfig();
    }

    /**
     * Unlike the sibling fetch methods it declares Exception, which call passes on so the task
     * faults.
     */
    public SchoolConfigHttpRst fetchSchoolConfig() throws Exception {
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.configSchoolPath, null, SchoolConfigHttpRst.class, null);
    }

}
