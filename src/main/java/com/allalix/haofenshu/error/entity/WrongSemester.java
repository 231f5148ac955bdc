package com.allalix.haofenshu.error.entity;

import java.io.Serializable;

/**
 * One semester of a subject's wrong questions: how many are wrong and how many are reviewed.
 */
public class WrongSemester implements Serializable {

    /**
     * Until the setters run, name is null and both counts are zero. Nothing here keeps reviewNum
     * within wrongNum.
     */
    private String name;
    private int reviewNum;
    private int wrongNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }
}
