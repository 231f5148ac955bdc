/*
 * Serializable record of one wrong question, as the server returns it inside
 * WrongDetailListHttpRst. It holds the answers, the student's score, class and grade statistics,
 * the exam name and time, and the mastered flag. It has no logic; each member is a plain getter or
 * setter over one field.
 */
package com.allalix.haofenshu.error.entity;

import java.io.Serializable;
import java.util.List;

public class WrongDetail implements Serializable {

    private String answer;              //回答
    /**
     * The full-mark fields are int, while the averages and scores are float. A full mark therefore
     * cannot hold a fraction, but an average such as 72.5 keeps it.
     */
    private int classManfen;            //班级.   满分
    private int classNum;               //班级.   错题人数
    private float classScore;           //班级.   平均分
    private String examName;            //考试名称
    private String examTime;            //考试时间
    private int gradeManfen;            //年级.   满分
    private int gradeNum;               //年级.   错题人数
    private float gradeScore;           //年级平均分
    private boolean master;             //是否掌握
    private String myAnswer;            //我的回答
    private String name;
    private String picture;             //图片URL
    private String questionId;          //问题ID
    private float realScore;            //得分
    private float score;                //总分
    private int type;
    private List<String> xbAnswer;      //选择项

    /**
     * Getters return the fields directly with no defaults. On an object whose fields were never
     * set, the strings and the list come back null and the numbers come back as zero.
     */
    public String getAnswer() {
        return answer;
    }

    public int getClassManfen() {
        return classManfen;
    }

    public int getClassNum() {
        return classNum;
    }

    public float getClassScore() {
        return classScore;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamTime() {
        return examTime;
    }

    public int getGradeManfen() {
        return gradeManfen;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public float getGradeScore() {
        return gradeScore;
    }

    /**
     * This boolean getter uses the get prefix rather than is, and is paired with setMaster below.
     */
    public boolean getMaster() {
        return master;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getQuestionId() {
        return questionId;
    }

    public float getRealScore() {
        return realScore;
    }

    public float getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * record.
     */
    public List<String> getXbAnswer() {
        return xbAnswer;
    }

    /**
     * Setters store the value as given, with no null or range checks. For example, a negative
     * score or a null answer is kept as is.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setClassManfen(int classManfen) {
        this.classManfen = classManfen;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public void setClassScore(float classScore) {
        this.classScore = classScore;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setGradeManfen(int gradeManfen) {
        this.gradeManfen = gradeManfen;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public void setGradeScore(float gradeScore) {
        this.gradeScore = gradeScore;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setRealScore(float realScore) {
        this.realScore = realScore;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getXbAnswer.
     */
    public void setXbAnswer(List<String> xbAnswer) {
        this.xbAnswer = xbAnswer;
    }
}
