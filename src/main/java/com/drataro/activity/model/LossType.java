/*
 * Pairs a loss type's display name with its value and a selected flag. The only constructor takes
 * name, flag, then value, and its flag argument overwrites the false initializer, so that
 * initializer has no effect.
 */
package com.drataro.activity.model;

public class LossType {

    private String lossTypeName,lossTypeValue;
    private boolean isSelected=false;

    public LossType(String lossTypeName, boolean isSelected, String lossTypeValue) {
        this.lossTypeName = lossTypeName;
        this.isSelected = isSelected;
        this.lossTypeValue = lossTypeValue;
    }

    public String getLossTypeName() {
        return lossTypeName;
    }

    public String getLossTypeValue() {
        return lossTypeValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLossTypeName(String lossTypeName) {
        this.lossTypeName = lossTypeName;
    }

    public void setLossTypeValue(String lossTypeValue) {
        this.lossTypeValue = lossTypeValue;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
