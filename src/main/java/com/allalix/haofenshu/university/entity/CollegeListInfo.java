package com.allalix.haofenshu.university.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * Reply carrying a list of colleges, either one page of all colleges or the target colleges.
 */
public class CollegeListInfo extends HttpResult implements Serializable {

    /**
     * Null when the reply has no data array; guard before iterating.
     */
    private List<CollegeTargetInfo> data;

    public List<CollegeTargetInfo> getData() {
        return data;
    }
}
