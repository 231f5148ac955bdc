package com.allalix.haofenshu.mine.entity;

import java.io.Serializable;

/**
 * A region (or university type) read from the bundled lists; examType is the exam type of the
 * region, 3 meaning the subjects are chosen separately.
 */
public class RegionInfo implements Serializable {

    private String name;
    private String code;
    /**
     * 0 when the entry has none; ExamUtils.getExamTypeName gives "" for anything outside 1 to 3.
     */
    private int examType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getExamType() {
        return examType;
    }
}
