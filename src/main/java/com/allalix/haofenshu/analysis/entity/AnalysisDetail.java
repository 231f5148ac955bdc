/*
 * Serializable bean carrying one question's detail: its name, answer, knowledge text, the
 * student's own answer, a picture string, an int type, a float score, class and grade figures, and
 * a list of strings in xbAnswer. AnalysisDetailHttpRst delivers it and AnalysisDetailCache stores
 * it. That cache copies each field into a differently named column of AnalysisDetailDb and back,
 * so a new field here needs matching lines in the cache's toEntity and toDetail.
 */
package com.allalix.haofenshu.analysis.entity;

import java.io.Serializable;
import java.util.List;

public class AnalysisDetail implements Serializable {

    /**
     * AnalysisDetailCache writes this value into the row's paperId member and reads it back from
     * there.
     */
    private String questionId;
    private String name;
    private String answer;
    private String knowledge;
    private String myAnswer;
    private String picture;
    /**
     * Cached in the int score column, while the float score below goes to the scoreRate column.
     */
    private int type;
    private float score;
    /**
     * The class figures are cached in rank, averageRate and total, and the grade figures in
     * correct, ratio and level.
     */
    private int classNum;
    private float classScore;
    private int classManfen;
    private int gradeNum;
    private float gradeScore;
    private int gradeManfen;
    /**
     * Cached as the JSON text from CommonUtils.toJson and rebuilt with
     * CommonUtils.parseStringList.
     */
    private List<String> xbAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<String> getXbAnswer() {
        return xbAnswer;
    }

    public void setXbAnswer(List<String> xbAnswer) {
        this.xbAnswer = xbAnswer;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public float getGradeScore() {
        return gradeScore;
    }

    public void setGradeScore(float gradeScore) {
        this.gradeScore = gradeScore;
    }

    public int getGradeManfen() {
        return gradeManfen;
    }

    public void setGradeManfen(int gradeManfen) {
        this.gradeManfen = gradeManfen;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public float getClassScore() {
        return classScore;
    }

    public void setClassScore(float classScore) {
        this.classScore = classScore;
    }

    public int getClassManfen() {
        return classManfen;
    }

    public void setClassManfen(int classManfen) {
        this.classManfen = classManfen;
    }
}
