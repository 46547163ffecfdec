package com.drataro.activity.model.request;

/**
 * One feedback option and whether the user ticked it.
 */
public class RateChoice {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
