/*
 * Holds a task's id, name, sort order and remark as nullable wrapper values with plain getters and
 * setters.
 */
package com.allalix.haofenshu.greendao;

public class ExamTask {

    private Long id;
    private String name;
    private Integer sortOrder;
    private String remark;

    public ExamTask() {
    }

    public ExamTask(Long id) {
        this.id = id;
    }

    /**
     * Stores the arguments in field order without checks; an instance built with the id-only
     * constructor keeps name, sortOrder and remark null.
     */
    public ExamTask(Long id, String name, Integer sortOrder, String remark) {
        this.id = id;
        this.name = name;
        this.sortOrder = sortOrder;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns null when unset, so unbox only after a null check.
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getRemark() {
        return remark;
    }

}
