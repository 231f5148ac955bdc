/*
 * One school from the lookup reply: its id, name and region code, all text, with only getters.
 */
package com.allalix.haofenshu.mine.entity;

import java.io.Serializable;

public class SchoolInfo implements Serializable {

    private String schoolId;
    private String name;
    private String regionCode;

    public String getSchoolId() {
        return schoolId;
    }

    public String getName() {
        return name;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
