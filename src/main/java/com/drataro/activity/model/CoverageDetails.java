/*
 * Holds one coverage line from JSON, a coverage name and a key/value string pair, each bound to
 * its key by a Gson annotation.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

public class CoverageDetails {

    @SerializedName("CoverageName")
    private String coverageName;

    @SerializedName("Key_Name")
    private String Key_Name;

    @SerializedName("Value")
    private String Value;

    /**
     * Key_Name and Value are assigned without this because the parameters differ in case
     * (key_Name, value), and Java names are case-sensitive, so no shadowing occurs.
     */
    public CoverageDetails(String coverageName, String key_Name, String value) {
        this.coverageName = coverageName;
        Key_Name = key_Name;
        Value = value;
    }

    public String getCoverageName() {
        return coverageName;
    }

    public String getKey_Name() {
        return Key_Name;
    }

    public String getValue() {
        return Value;
    }

    public void setCoverageName(String coverageName) {
        this.coverageName = coverageName;
    }

    public void setKey_Name(String key_Name) {
        Key_Name = key_Name;
    }

    public void setValue(String value) {
        Value = value;
    }
}
