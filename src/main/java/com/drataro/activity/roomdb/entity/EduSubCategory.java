/*
 * Holds one sub-category entry with two names, a URL, an icon string and a details text, all as
 * strings, plus an integer id that is set separately.
 */
package com.drataro.activity.roomdb.entity;

public class EduSubCategory {

    private int id;
    private String categoryName;
    private String eduCategoryName;
    private String URL;
    private String icon;
    private String details;

    /**
     * The only constructor, so every instance must be created with these five values; id is not
     * among them and stays 0 until setId is called.
     */
    public EduSubCategory(String categoryName, String eduCategoryName, String URL,String icon, String details) {
        this.categoryName = categoryName;
        this.eduCategoryName = eduCategoryName;
        this.URL = URL;
        this.icon = icon;
        this.details = details;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDetails() {
        return details;
    }

    public String getEduCategoryName() {
        return eduCategoryName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getURL() {
        return URL;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEduCategoryName(String eduCategoryName) {
        this.eduCategoryName = eduCategoryName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The only way to give id a value other than 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
