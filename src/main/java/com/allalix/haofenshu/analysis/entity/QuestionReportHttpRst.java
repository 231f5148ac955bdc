/*
 * Response type that adds one QuestionReport as its data to the fields inherited from HttpResult;
 * data is null until set.
 */
package com.allalix.haofenshu.analysis.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class QuestionReportHttpRst extends HttpResult implements Serializable {
    private QuestionReport data;

    public QuestionReport getData() {
        return data;
    }

    public void setData(QuestionReport data) {
        this.data = data;
    }
}
