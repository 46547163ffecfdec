/*
 * Describes one selectable category with an int icon, a name, a second name for the selected
 * state, and a CashlessCategory2 value. Unlike the JSON models around it, it carries no Gson
 * annotations and no Parcelable support, and every field is a plain value with a getter and
 * setter.
 */
package com.drataro.activity.model;

import app.cashless.type.CashlessCategory2;

public class CashlessCategory {

    private int categoryIcon;
    private String categoryName;
    /**
     * Held alongside categoryName; the two are independent, and neither setter updates the other.
     */
    private String selectedCategoryName;
    private CashlessCategory2 cashlessCategoryType;

    /**
     * All four values are stored as given; nothing checks the icon value or whether the two names
     * differ.
     */
    public CashlessCategory(int categoryIcon, String categoryName, String selectedCategoryName, CashlessCategory2 cashlessCategoryType) {
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
        this.selectedCategoryName = selectedCategoryName;
        this.cashlessCategoryType = cashlessCategoryType;
    }

    public CashlessCategory2 getCashlessCategoryType() {
        return cashlessCategoryType;
    }

    public int getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    public void setCashlessCategoryType(CashlessCategory2 cashlessCategoryType) {
        this.cashlessCategoryType = cashlessCategoryType;
    }

    public void setCategoryIcon(int categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSelectedCategoryName(String selectedCategoryName) {
        this.selectedCategoryName = selectedCategoryName;
    }
}
