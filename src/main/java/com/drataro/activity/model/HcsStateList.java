package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * One state of the health-claim state list, keyed as the screens read it ("StateId", "StateName").
 */
public class HcsStateList {

    @SerializedName("StateId")
    private String stateId;
    @SerializedName("StateName")
    private String stateName;

    public HcsStateList(String stateId, String stateName) {
        this.stateId = stateId;
        this.stateName = stateName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
