package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * The students matching the given identity, one per school; the callers read the fields directly.
 */
public class BindStudentHttpRst extends HttpResult implements Serializable {

    /**
     * Null when the reply has no data array, so guard before iterating.
     */
    private List<StudentInfo> data;

    public List<StudentInfo> getData() {
        return data;
    }

    public static class StudentInfo implements Serializable {
        public String studentId;
        public String schoolName;
    }
}
