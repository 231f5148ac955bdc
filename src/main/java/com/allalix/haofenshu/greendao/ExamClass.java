/*
 * Holds a class entry's id, name, code, rank and count as nullable wrapper values with plain
 * accessors; nothing is derived or validated, so each getter returns what was last stored.
 */
package com.allalix.haofenshu.greendao;

public class ExamClass {

    private Long id;
    private String name;
    private String code;
    private Integer rank;
    private Integer count;

    public ExamClass() {
    }

    public ExamClass(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument as given, in field order; a null rank or count is kept as null rather
     * than defaulted to zero.
     */
    public ExamClass(Long id, String name, String code, Integer rank, Integer count) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.rank = rank;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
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

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getCount() {
        return count;
    }

}
