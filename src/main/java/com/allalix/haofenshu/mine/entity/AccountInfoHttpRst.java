/*
 * Server reply that adds the AccountInfo payload to the common HttpResult status fields.
 */
package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class AccountInfoHttpRst extends HttpResult implements Serializable {

    private AccountInfo data;

    public AccountInfo getData() {
        return data;
    }
}
