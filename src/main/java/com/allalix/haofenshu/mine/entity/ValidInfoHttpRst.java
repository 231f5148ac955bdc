package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

/**
 * Reply to the code check; the payload is the phone token the password reset needs.
 */
public class ValidInfoHttpRst extends HttpResult implements Serializable {

    /**
     * Plain text payload rather than an object; null when absent.
     */
    private String data;

    public String getData() {
        return data;
    }
}
