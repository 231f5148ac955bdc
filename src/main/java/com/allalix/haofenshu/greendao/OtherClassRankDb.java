/*
 * Plain data holder pairing an exam id, a subject and a class name with a Float score and an
 * Integer rank, keyed by id; it has no logic, and every field is boxed and may be null.
 */
package com.allalix.haofenshu.greendao;

/**
 * Entity handled by {@link AnalysisSubjectDbDao}.
 */
public class OtherClassRankDb {

    private Long id;
    private String examId;
    private String subject;
    private String className;
    private Float score;
    /**
     * Integer rank beside a Float score; unboxing either when null throws NullPointerException.
     */
    private Integer rank;

    public OtherClassRankDb() {
    }

    public OtherClassRankDb(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order; examId, subject and className are all Strings, so their order
     * must be kept by callers.
     */
    public OtherClassRankDb(Long id, String examId, String subject, String className, Float score, Integer rank) {
        this.id = id;
        this.examId = examId;
        this.subject = subject;
        this.className = className;
        this.score = score;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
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

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public Float getScore() {
        return score;
    }

    public Integer getRank() {
        return rank;
    }

}
