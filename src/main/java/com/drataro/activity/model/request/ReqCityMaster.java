/*
 * Builds the body of a city-master request, which Gson writes with the keys Type and State.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqCityMaster {

    @SerializedName("Type")
    private String type;
    @SerializedName("State")
    private String state;

    /**
     * Leaves state null. Gson drops null fields unless serializeNulls is set, so the body then
     * carries only Type.
     */
    public ReqCityMaster(String type) {
        this.type = type;
    }

    public ReqCityMaster(String type, String state) {
        this.type = type;
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }
}
