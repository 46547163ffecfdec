package com.drataro.activity.roomdb.entity;

/**
 * One burn activity from the server's master list; value is its calories as the server sends them.
 */
public class CalorieBurnItemsMaster {

    private int id;
    private String name;
    private String value;

    public CalorieBurnItemsMaster(int id, String name, String value) {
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
