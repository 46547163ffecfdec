package com.drataro.activity.roomdb.entity;

/**
 * One category of the education series (table EducationCategory): its icon URL and name. Its
 * sub-categories (EduSubCategory) carry the same CategoryName.
 */
public class EducationCategory {

    private int id;
    private String Icon;
    private String CategoryName;

    public EducationCategory(String icon, String categoryName) {
        this.Icon = icon;
        this.CategoryName = categoryName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return Icon;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
