/*
 * Holds one paper record's identity, subject, grade, ordering, status, text content and a
 * timestamp as nullable wrapper values with plain accessors and no derived state.
 */
package com.allalix.haofenshu.greendao;

public class ExamPaper {

    private Long id;
    private String name;
    private String code;
    private String subject;
    private String grade;
    private Integer sortOrder;
    private String remark;
    private Integer status;
    private String content;
    /**
     * Long wrapper, so an unset timestamp is null rather than 0; unboxing it to long before a null
     * check throws NullPointerException.
     */
    private Long timestamp;

    public ExamPaper() {
    }

    public ExamPaper(Long id) {
        this.id = id;
    }

    /**
     * Parameter order differs from field order, with timestamp right after grade and before
     * sortOrder, so positional callers must follow this signature. Every value is stored
     * unchanged.
     */
    public ExamPaper(Long id, String name, String code, String subject, String grade, Long timestamp, Integer sortOrder, String remark, Integer status, String content) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.subject = subject;
        this.grade = grade;
        this.timestamp = timestamp;
        this.sortOrder = sortOrder;
        this.remark = remark;
        this.status = status;
        this.content = content;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Stores the value without interpretation; nothing here converts or compares it.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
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

    public Long getTimestamp() {
        return timestamp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the stored string as is; content is not parsed or trimmed by this class.
     */
    public String getContent() {
        return content;
    }

}
