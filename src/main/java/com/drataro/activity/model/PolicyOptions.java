package com.drataro.activity.model;

/**
 * One action tile of a policy: its label, icon drawable and action id.
 */
public class PolicyOptions {

    private String name;
    private int icon;
    private int id;

    public PolicyOptions(String name, int icon, int id) {
        this.name = name;
        this.icon = icon;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
