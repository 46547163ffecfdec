/*
 * Name/value pair from the "name" and "value" keys. Being Serializable, it can be placed whole in
 * an Intent or Bundle extra.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PlanDetail implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
