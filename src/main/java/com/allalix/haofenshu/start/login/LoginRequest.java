package com.allalix.haofenshu.start.login;

import bolts.Task;

import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;

public class LoginRequest {

    private final String TAG = LoginRequest.class.getSimpleName();

    /**
     * 利用{@link bolts.Task}方式请求登录
     *
     * @param account  账号
     * @param password 密码
     * @return 登录结果
     */
    public Task<LoginInfoHttpRst> login(String account, String password) {
        // Runs on a background executor. The result may be null. Code -1 marks an account that is
        // not a student.
        return Task.callInBackground(new LoginCallable(this, account, password));
    }
}
