/*
 * Login reply that adds the LoginInfo payload to the HttpResult status fields.
 */
package com.allalix.haofenshu.start.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class LoginInfoHttpRst extends HttpResult implements Serializable {

    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        // code and msg come from HttpResult; data prints through LoginInfo's toString, or as
        // "null" when it is absent.
        return "LoginInfoHttpRst{code=" + code + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
}
