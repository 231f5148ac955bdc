/*
 * Response wrapper that adds a list of OtherClassRankInfo entries, each a class name paired with a
 * rank, as the data payload on top of the shared HttpResult fields.
 */
package com.allalix.haofenshu.score.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class ClassRankInfoHttpRst extends HttpResult implements Serializable{

    private List<OtherClassRankInfo> data;

    public List<OtherClassRankInfo> getData() {
        return data;
    }

    public void setData(List<OtherClassRankInfo> data) {
        this.data = data;
    }
}
