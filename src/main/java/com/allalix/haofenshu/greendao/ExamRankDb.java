/*
 * Plain data holder with a key, exam and subject identifiers, a grade, Float score and rank
 * values, a published flag, and create and update times kept as text. It has no logic; every field
 * is boxed so each can be null.
 */
package com.allalix.haofenshu.greendao;

/**
 * Entity handled by {@link AnalysisQuestionDbDao}.
 */
public class ExamRankDb {

    /**
     * Null until set through a constructor or setId.
     */
    private Long id;
    private String examId;
    private String examName;
    private String subject;
    private String grade;
    private Float score;
    /**
     * rank is a Float here, unlike the Integer rank in OtherClassRankDb and the String rank in
     * WrongSemesterDb, so code moving ranks between these types must convert them.
     */
    private Float rank;
    /**
     * Boxed Boolean with three states: true, false and null when no value was set; unboxing a null
     * into boolean throws NullPointerException.
     */
    private Boolean published;
    /**
     * Times are stored as the given strings; nothing here parses or compares them.
     */
    private String createTime;
    private String updateTime;

    public ExamRankDb() {
    }

    public ExamRankDb(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order; subject and grade are adjacent Strings and score and rank
     * adjacent Floats, so swapped arguments compile unnoticed.
     */
    public ExamRankDb(Long id, String examId, String examName, String subject, String grade, Float score, Float rank, Boolean published, String createTime, String updateTime) {
        this.id = id;
        this.examId = examId;
        this.examName = examName;
        this.subject = subject;
        this.grade = grade;
        this.score = score;
        this.rank = rank;
        this.published = published;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamId() {
        return examId;
    }

    public void setRank(Float rank) {
        this.rank = rank;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamName() {
        return examName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Float getScore() {
        return score;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Float getRank() {
        return rank;
    }

    public Boolean getPublished() {
        return published;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

}
