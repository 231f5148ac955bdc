/*
 * Mutable row model for college lists. Every field has a setter, so a row can be changed in place,
 * for example with setIsTarget(1). Unlike the reply classes, it is not Serializable.
 */
package com.allalix.haofenshu.university.entity;

import java.util.List;

/**
 * A university in the list or among the targets; isTarget is 1 when it is a target, else 0.
 */
public class CollegeTargetInfo {

    private String collegeId;
    private String name;
    private String badge;
    /**
     * The percentage is text, not a number, and is stored exactly as received.
     */
    private String percent;
    /**
     * Zero or more tags as text; the same list is kept and returned, not copied.
     */
    private List<String> label;
    private int isTarget;

    public String getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(String collegeId) {
        this.collegeId = collegeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public int getIsTarget() {
        return isTarget;
    }

    public void setIsTarget(int isTarget) {
        this.isTarget = isTarget;
    }
}
