/*
 * Holds a subject's id, title, code and level as nullable wrapper values with plain accessors and
 * no derived state.
 */
package com.allalix.haofenshu.greendao;

public class ExamSubject {

    private Long id;
    private String title;
    private String code;
    private Integer level;

    public ExamSubject() {
    }

    public ExamSubject(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument unchanged; a null level stays null rather than becoming zero.
     */
    public ExamSubject(Long id, String title, String code, Integer level) {
        this.id = id;
        this.title = title;
        this.code = code;
        this.level = level;
    }

    public Long getId() {
        return id;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the Integer wrapper, so unboxing an unset level throws NullPointerException.
     */
    public Integer getLevel() {
        return level;
    }

}
