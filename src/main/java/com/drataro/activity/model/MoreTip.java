/*
 * A tip's title and creation time, both stored as given strings and returned unchanged by the
 * getters.
 */
package com.drataro.activity.model;

/**
 * One tip of a tips section.
 */
public class MoreTip {

    private String title;
    private String createdAt;

    public MoreTip(String title, String createdAt) {
        this.title = title;
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
