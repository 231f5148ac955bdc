/*
 * Reply whose data is a plain list of ExamInfo, held directly rather than under a wrapper object.
 */
package com.allalix.haofenshu.score.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class ExamRankListHttpRst extends HttpResult implements Serializable {

    private List<ExamInfo> data;

    public List<ExamInfo> getData() {
        return data;
    }
}
