/*
 * Holds a named, coded range with min and max bounds as nullable Float wrappers and plain
 * accessors; nothing checks that min is at most max.
 */
package com.allalix.haofenshu.greendao;

public class ExamScore {

    private Long id;
    private String name;
    private String code;
    private Float min;
    private Float max;

    public ExamScore() {
    }

    public ExamScore(Long id) {
        this.id = id;
    }

    /**
     * Stores min and max as given, so a reversed pair such as min 90 and max 60 is kept unchanged.
     */
    public ExamScore(Long id, String name, String code, Float min, Float max) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.min = min;
        this.max = max;
    }

    public Long getId() {
        return id;
    }

    public void setMin(Float min) {
        this.min = min;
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

    public void setMax(Float max) {
        this.max = max;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null when unset; unbox only after a null check.
     */
    public Float getMin() {
        return min;
    }

    public Float getMax() {
        return max;
    }

}
