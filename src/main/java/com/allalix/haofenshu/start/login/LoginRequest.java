package com.allalix.haofenshu.start.login;

import bolts.i;

import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;

public class LoginRequest {

    private final String TAG = LoginRequest.class.getSimpleName();

    /**
     * 利用{@link bolts.i}方式请求登录
     *
     * @param account  账号
     * @param password 密码
     * @return 登录结果
     */
    public i<LoginInfoHttpRst> login(String account, String password) {
        return i.a(new LoginCallable(this, account, password));
    }
}
