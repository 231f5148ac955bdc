/*
 * Serializable bean for one question entry: its id, the paper id it belongs to, a name, a picture
 * string, a wrong flag and two float scores, score and realScore.
 */
package com.allalix.haofenshu.analysis.entity;

import java.io.Serializable;

public class AnalysisQuestion implements Serializable {

    private String questionId;
    private boolean isWrong;
    private String name;
    private String picture;
    private String paperId;
    /**
     * score and realScore are independent; nothing here derives one from the other.
     */
    private float score;
    private float realScore;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean getIsWrong() {
        return isWrong;
    }

    public void setIsWrong(boolean isWrong) {
        this.isWrong = isWrong;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getRealScore() {
        return realScore;
    }

    /**
     * Takes a boxed Float that is unboxed into the primitive field, so a null argument throws
     * NullPointerException; the getter returns a plain float.
     */
    public void setRealScore(Float realScore) {
        this.realScore = realScore;
    }
}
