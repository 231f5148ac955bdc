/*
 * Version check reply that adds the VersionInfo payload to the common HttpResult status fields.
 */
package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class VersionHttpRst extends HttpResult implements Serializable {

    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }
}
