/*
 * Response wrapper that adds one EventConfig object as the data payload on top of the shared
 * HttpResult fields.
 */
package com.allalix.haofenshu.score.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class EventConfigHttpRst extends HttpResult implements Serializable{
    private EventConfig data;

    public EventConfig getData() {
        return data;
    }

    public void setData(EventConfig data) {
        this.data = data;
    }
}
