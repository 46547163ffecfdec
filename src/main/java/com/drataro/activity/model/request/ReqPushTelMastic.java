/*
 * Wraps one TelMaticData object under the JSON key TelematicsData, and Gson nests that object's
 * own fields inside it. The wrapper holds the caller's instance, not a copy.
 */
package com.drataro.activity.model.request;

import com.drataro.activity.model.TelMaticData;

import com.google.gson.annotations.SerializedName;
public class ReqPushTelMastic {

    @SerializedName("TelematicsData")
    private TelMaticData telMaticData;


    public ReqPushTelMastic(TelMaticData telMaticData) {
        this.telMaticData = telMaticData;
    }


    public TelMaticData getTelMaticData() {
        return telMaticData;
    }

    public void setTelMaticData(TelMaticData telMaticData) {
        this.telMaticData = telMaticData;
    }
}
