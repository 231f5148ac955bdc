/*
 * Response type whose data is a list of AnalysisExam entries, kept alongside the fields inherited
 * from HttpResult.
 */
package com.allalix.haofenshu.analysis.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class AnalysisListHttpRst extends HttpResult implements Serializable {
    private List<AnalysisExam> data;

    public List<AnalysisExam> getData() {
        return data;
    }

    public void setData(List<AnalysisExam> data) {
        this.data = data;
    }
}
