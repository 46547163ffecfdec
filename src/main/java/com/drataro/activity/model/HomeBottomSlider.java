/*
 * Pairs a display name with an int icon value for one slider item. The constructor takes the icon
 * first and the name second, and the setters replace either value afterwards.
 */
package com.drataro.activity.model;

public class HomeBottomSlider {

    private String nameBottomSlider;
    private int iconBottomSlider;

    public HomeBottomSlider(int iconBottomSlider, String nameBottomSlider) {
        this.nameBottomSlider = nameBottomSlider;
        this.iconBottomSlider = iconBottomSlider;
    }

    public int getIconBottomSlider() {
        return iconBottomSlider;
    }

    public String getNameBottomSlider() {
        return nameBottomSlider;
    }

    public void setIconBottomSlider(int iconBottomSlider) {
        this.iconBottomSlider = iconBottomSlider;
    }

    public void setNameBottomSlider(String nameBottomSlider) {
        this.nameBottomSlider = nameBottomSlider;
    }
}
