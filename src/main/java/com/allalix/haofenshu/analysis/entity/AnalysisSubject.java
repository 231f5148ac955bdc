/*
 * Serializable bean for one subject of an exam: a paper id, a subject name, an int visible flag
 * and a float realScore. AnalysisExamCache hands lists of these to AnalysisSubjectCache under the
 * exam id. Its removeExam goes through AnalysisSubjectCache.markSubjectVisible instead of deleting
 * anything.
 */
package com.allalix.haofenshu.analysis.entity;

import java.io.Serializable;

public class AnalysisSubject implements Serializable {

    private String paperId;
    private String subject;
    private int visible;
    private float realScore;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public float getRealScore() {
        return realScore;
    }

    public void setRealScore(float realScore) {
        this.realScore = realScore;
    }
}
