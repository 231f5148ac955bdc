package com.allalix.haofenshu.homepage;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

/**
 * 会员
 */
class MemberInfoCallback implements Continuation<MemberInfoHttpRst, Object> {

    final MainActivity activity;

    MemberInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<MemberInfoHttpRst> task) throws Exception {
        MemberInfoHttpRst rst = task.getResult();
        if (rst != null) {
            if (rst.code == 0) {
                UserPreferences.saveMemberInfo(rst.getData());
            } else if (rst.code == 9925) {
            }
        }
        return null;
    }
}
