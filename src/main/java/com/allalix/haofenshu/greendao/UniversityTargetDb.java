/*
 * Plain data holder for a named target with a Float score and rate, a year, a school and a
 * free-text note, keyed by id. Fields are boxed, stay null under the no-argument constructor, and
 * change only through setters or constructors.
 */
package com.allalix.haofenshu.greendao;

/**
 * Entity handled by {@link DeepReportDbDao}.
 */
public class UniversityTargetDb {

    private Long id;
    private String targetName;
    /**
     * targetScore and targetRate are both Float and sit next to each other in the full
     * constructor, so swapping them compiles without error.
     */
    private Float targetScore;
    private Float targetRate;
    /**
     * Boxed Integer; no range is checked on the year.
     */
    private Integer year;
    private String school;
    private String note;

    public UniversityTargetDb() {
    }

    public UniversityTargetDb(Long id) {
        this.id = id;
    }

    public UniversityTargetDb(Long id, String targetName, Float targetScore, Float targetRate, Integer year, String school, String note) {
        this.id = id;
        this.targetName = targetName;
        this.targetScore = targetScore;
        this.targetRate = targetRate;
        this.year = year;
        this.school = school;
        this.note = note;
    }

    public Long getId() {
        return id;
    }

    public void setTargetScore(Float targetScore) {
        this.targetScore = targetScore;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetRate(Float targetRate) {
        this.targetRate = targetRate;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public Float getTargetScore() {
        return targetScore;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Float getTargetRate() {
        return targetRate;
    }

    public Integer getYear() {
        return year;
    }

    public String getSchool() {
        return school;
    }

    public String getNote() {
        return note;
    }

}
