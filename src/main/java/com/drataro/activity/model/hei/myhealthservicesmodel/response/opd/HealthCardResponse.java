/*
 * Wraps a health card response: the "data" object holds a single HealthCardDetails plus a tncUrl
 * string, and the outer accessors forward to them.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class HealthCardResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Each accessor here reaches through data, which is null when the JSON had no "data" object,
     * and then throws NullPointerException.
     */
    public HealthCardDetails getDetails() {
        return data.details;
    }

    public String getTncUrl() {
        return data.tncUrl;
    }

    public void setDetails(HealthCardDetails details) {
        data.details = details;
    }

    public void setTncUrl(String tncUrl) {
        this.data.tncUrl = tncUrl;
    }

    public class Data {
        @SerializedName("details")
        @Expose
        private HealthCardDetails details;

        @SerializedName("tncUrl")
        @Expose
        private String tncUrl;
    }
}
