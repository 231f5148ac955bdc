/*
 * Response type that adds one AnalysisDetail as its data to the fields inherited from HttpResult;
 * data stays null until setData runs.
 */
package com.allalix.haofenshu.analysis.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class AnalysisDetailHttpRst extends HttpResult implements Serializable {
    private AnalysisDetail data;

    public AnalysisDetail getData() {
        return data;
    }

    public void setData(AnalysisDetail data) {
        this.data = data;
    }
}
