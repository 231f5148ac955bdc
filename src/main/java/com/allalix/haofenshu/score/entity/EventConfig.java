package com.allalix.haofenshu.score.entity;

import java.io.Serializable;

/**
 * The home page event card: icon address, label and the page it opens.
 */
public class EventConfig implements Serializable {

    private String icon;
    private String name;
    /**
     * All three fields stay null until set, so check the page address before opening it.
     */
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
