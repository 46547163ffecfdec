package com.drataro.hei.wearable;

/**
 * One day's value (steps or calories) read from a wearable.
 */
public class WearableModel {

    private String date;
    private String value;

    public WearableModel(String date, String value) {
        this.date = date;
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }
}
