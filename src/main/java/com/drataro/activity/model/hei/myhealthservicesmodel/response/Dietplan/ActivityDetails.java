/*
 * Gson model holding one activity string from the "activity" key; it stays null when the key is
 * absent.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityDetails {

    @SerializedName("activity")
    @Expose
    private String activity;

    public String getActivity() {
        return activity;
    }
}
