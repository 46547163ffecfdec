/*
 * Holds one burn activity as Gson reads it. The id and value stay strings, so code that moves them
 * into CalorieBurnItemsMaster, whose id is an int, has to parse the id.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.calculator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalorieBurnDetails {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
