/*
 * Holds one JSON entry with an ID, display text, value and status, each bound to its capitalized
 * key through a Gson annotation; all four are strings with plain getters and setters.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

public class BuyPolicy {

    @SerializedName("ID")
    private String iD;

    @SerializedName("Text")
    private String text;

    @SerializedName("Value")
    private String value;

    @SerializedName("Status")
    private String status;

    /**
     * No argument is validated, so whatever strings are passed, including null, are stored as
     * given.
     */
    public BuyPolicy(String iD, String text, String value, String status) {
        this.iD = iD;
        this.text = text;
        this.value = value;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getiD() {
        return iD;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }
}
