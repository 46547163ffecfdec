package com.drataro.activity.roomdb.entity;

/**
 * One food item from the server's master list or added by the user; value is its calories as
 * the server sends them.
 */
public class CalorieConMaster {

    private int id;
    private String name;
    private String value;

    public CalorieConMaster(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
