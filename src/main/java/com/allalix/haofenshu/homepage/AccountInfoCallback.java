package com.allalix.haofenshu.homepage;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

/**
 * 获取账户信息
 */
class AccountInfoCallback implements Continuation<AccountInfoHttpRst, Object> {

    final MineFragment fragment;

    AccountInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<AccountInfoHttpRst> task) {
        AccountInfoHttpRst rst = task.getResult();
        if (rst != null && rst.code == 0) {
            UserPreferences.saveAccountInfo(rst.getData());
            fragment.refreshUserInfo();
        }
        return null;
    }
}
