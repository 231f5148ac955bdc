/*
 * Entry point for the member-center requests: each public method builds a fresh request object and
 * starts it with Task.callInBackground, returning the Bolts task at once so callers can chain
 * continuations. An exception thrown inside a request faults that task instead of reaching the
 * caller.
 */
package com.allalix.haofenshu.membercenter.api;

import bolts.Task;

import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst;
import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;
import com.allalix.haofenshu.membercenter.entity.PaymentHttpRst;
import com.allalix.haofenshu.membercenter.entity.SchoolConfigHttpRst;

public class MemberService {

    private final String TAG = MemberService.class.getSimpleName();

    public Task<GoodListHttpRst> getGoodList() {
        return Task.callInBackground(new GoodListRequest(this));
    }

    public Task<PaymentHttpRst> getPayment(int goodId, int no, int payThrough) {
        return Task.callInBackground(new PaymentRequest(this, goodId, no, payThrough));
    }

    public Task<MemberInfoHttpRst> getMemberInfo() {
        return Task.callInBackground(new MemberInfoRequest(this));
    }

    public Task<SchoolConfigHttpRst> getSchoolConfig() {
        return Task.callInBackground(new SchoolConfigRequest(this));
    }
}
