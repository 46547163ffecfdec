/*
 * Pairs a month label with a selection flag. The label is kept as a string, and nothing here stops
 * several instances from being selected at once.
 */
package com.drataro.activity.model;

public class PolicyDuration {
    private String month;
    private boolean isSelected;

    public PolicyDuration(String month, boolean isSelected) {
        this.month = month;
        this.isSelected = isSelected;
    }

    public String getMonth() {
        return month;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
