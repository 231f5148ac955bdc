package com.allalix.haofenshu.mine.entity;

/**
 * One row of the pay type list: the pay type id, its label and its icon resource.
 */
public class PayTypeInfo {

    private int id;
    private String name;
    /**
     * An Android drawable id, 0 until set; ids can change between builds, so it is not fit to
     * persist.
     */
    private int resId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
