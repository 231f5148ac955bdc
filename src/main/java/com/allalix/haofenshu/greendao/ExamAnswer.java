/*
 * Holds one answer record's fields as nullable wrapper values with plain getters and setters. No
 * method ties one field to another. Any field can be read or written in any order, and nothing is
 * computed, checked or cached, so a getter returns whatever the last constructor or setter stored.
 */
package com.allalix.haofenshu.greendao;

public class ExamAnswer {

    /**
     * Every field is a wrapper type, so an unset value reads back as null; unboxing a null getter
     * result into a float or int throws NullPointerException.
     */
    private Long id;
    private String name;
    private String code;
    private String subject;
    private String grade;
    private Float score;
    private Integer rank;
    private Integer level;
    private Float ratio;
    private Float weight;
    private Float offset;
    private Float average;
    private Float deviation;
    private Float bonus;

    /**
     * Leaves all fourteen fields null, for callers that fill the object through setters.
     */
    public ExamAnswer() {
    }

    /**
     * Sets only id; the other thirteen fields stay null.
     */
    public ExamAnswer(Long id) {
        this.id = id;
    }

    /**
     * Parameters run in a different order from the field declarations, with level before score and
     * rank, so positional calls must follow this signature, not the field list. Values are stored
     * as given, with no range or null checks.
     */
    public ExamAnswer(Long id, String name, String code, String subject, String grade, Integer level, Float score, Integer rank, Float ratio, Float weight, Float offset, Float average, Float deviation, Float bonus) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.subject = subject;
        this.grade = grade;
        this.level = level;
        this.score = score;
        this.rank = rank;
        this.ratio = ratio;
        this.weight = weight;
        this.offset = offset;
        this.average = average;
        this.deviation = deviation;
        this.bonus = bonus;
    }

    public Long getId() {
        return id;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setOffset(Float offset) {
        this.offset = offset;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public Integer getLevel() {
        return level;
    }

    public void setDeviation(Float deviation) {
        this.deviation = deviation;
    }

    /**
     * Returns the boxed Float itself; == on two such results compares references, so use equals or
     * unbox after a null check.
     */
    public Float getScore() {
        return score;
    }

    public void setBonus(Float bonus) {
        this.bonus = bonus;
    }

    public Integer getRank() {
        return rank;
    }

    public Float getRatio() {
        return ratio;
    }

    public Float getWeight() {
        return weight;
    }

    public Float getOffset() {
        return offset;
    }

    public Float getAverage() {
        return average;
    }

    public Float getDeviation() {
        return deviation;
    }

    public Float getBonus() {
        return bonus;
    }

}
