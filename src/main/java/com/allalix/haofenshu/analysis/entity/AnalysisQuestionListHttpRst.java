/*
 * Response type whose data is a list of AnalysisQuestion entries, added to the fields inherited
 * from HttpResult; data is null until set.
 */
package com.allalix.haofenshu.analysis.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class AnalysisQuestionListHttpRst extends HttpResult implements Serializable {
    private List<AnalysisQuestion> data;

    public List<AnalysisQuestion> getData() {
        return data;
    }

    public void setData(List<AnalysisQuestion> data) {
        this.data = data;
    }
}
