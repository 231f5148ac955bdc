/*
 * Serializable summary of one subject in the wrong-question list: its subject name, an int
 * noReview, a rank string and its WrongSemester entries. It has only accessors.
 * WrongSubjectFragment loads one from WrongSubjectCache by subject name and hands it to
 * WrongSemesterAdapter.
 */
package com.allalix.haofenshu.error.entity;

import java.io.Serializable;
import java.util.List;

public class WrongSubject implements Serializable {

    private int noReview;
    private String rank;
    private List<WrongSemester> semesterList;
    private String subject;

    public int getNoReview() {
        return noReview;
    }

    public String getRank() {
        return rank;
    }

    public List<WrongSemester> getSemesterList() {
        return semesterList;
    }

    public String getSubject() {
        return subject;
    }

    public void setNoReview(int noReview) {
        this.noReview = noReview;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSemesterList(List<WrongSemester> semesterList) {
        this.semesterList = semesterList;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
