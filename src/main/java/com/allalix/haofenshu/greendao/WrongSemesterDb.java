/*
 * Minimal data holder: key, semester label, Integer score and a rank kept as a String, all
 * nullable.
 */
package com.allalix.haofenshu.greendao;

/**
 * Entity handled by {@link AnalysisExamDbDao}.
 */
public class WrongSemesterDb {

    private Long id;
    private String semester;
    private Integer score;
    /**
     * rank is text, so sorting ranks compares strings unless they are converted, e.g. "10" sorts
     * before "9".
     */
    private String rank;

    public WrongSemesterDb() {
    }

    public WrongSemesterDb(Long id) {
        this.id = id;
    }

    public WrongSemesterDb(Long id, String semester, Integer score, String rank) {
        this.id = id;
        this.semester = semester;
        this.score = score;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getSemester() {
        return semester;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Integer getScore() {
        return score;
    }

    public String getRank() {
        return rank;
    }

}
