/*
 * Holds one dashboard entry: a policy name, an int image value, a count and an int indicator
 * color, all set by the constructor in that order. Each setter replaces one value. Nothing limits
 * the count, so zero or negative values are stored as given.
 */
package com.drataro.activity.model;

public class MyPoliciesDashBoard {

    private String policyName;
    private int policyImage;
    private int policyCount;
    private int indicatorColor;

    public MyPoliciesDashBoard(String policyName, int policyImage, int policyCount, int indicatorColor) {
        this.policyName = policyName;
        this.policyImage = policyImage;
        this.policyCount = policyCount;
        this.indicatorColor = indicatorColor;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getPolicyCount() {
        return policyCount;
    }

    public int getPolicyImage() {
        return policyImage;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setPolicyCount(int policyCount) {
        this.policyCount = policyCount;
    }

    public void setPolicyImage(int policyImage) {
        this.policyImage = policyImage;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }
}
