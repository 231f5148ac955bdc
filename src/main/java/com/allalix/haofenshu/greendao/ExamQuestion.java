/*
 * Holds one question's id, name, code, subject, grade, remark and sort order as nullable wrapper
 * values with plain getters and setters and no derived fields.
 */
package com.allalix.haofenshu.greendao;

public class ExamQuestion {

    private Long id;
    private String name;
    private String code;
    private String subject;
    private String grade;
    private Integer sortOrder;
    private String remark;

    public ExamQuestion() {
    }

    public ExamQuestion(Long id) {
        this.id = id;
    }

    /**
     * remark precedes sortOrder here, the reverse of the field declarations; both are stored
     * unchanged, and a null sortOrder stays null.
     */
    public ExamQuestion(Long id, String name, String code, String subject, String grade, String remark, Integer sortOrder) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.subject = subject;
        this.grade = grade;
        this.remark = remark;
        this.sortOrder = sortOrder;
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

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns null for an unset order, so sorting by this value with a comparator that unboxes it
     * needs a null check first.
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

}
