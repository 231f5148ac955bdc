package com.allalix.haofenshu.analysis.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

/**
 * Reply to buying a subject report; the payload is the study coin balance after the purchase.
 */
public class BuyReportHttpRst extends HttpResult implements Serializable {

    /**
     * Nothing here sets it, so it stays 0 unless the reply's parsing fills it.
     */
    private int data;

    public int getData() {
        return data;
    }
}
