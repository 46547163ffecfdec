package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * One state of the state master list ("StateMaster" array).
 */
public class StateMaster {

    @SerializedName("StateName")
    private String stateName;

    public StateMaster(String stateName) {
        this.stateName = stateName;
    }

    public String getStateName() {
        return stateName;
    }
}
