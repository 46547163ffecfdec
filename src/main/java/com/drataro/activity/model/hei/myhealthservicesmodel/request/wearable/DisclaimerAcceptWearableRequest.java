/*
 * Request that records a member's answer to the wearable disclaimer. It sends member id, health
 * card number and acceptance value, all as strings, under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DisclaimerAcceptWearableRequest extends BaseRequest {

    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public DisclaimerAcceptWearableRequest(Context context) {
        super(context);
    }

    /**
     * The acceptance value is a String rather than a boolean, so its wording is passed as given.
     * The argument order is member id, card number, then acceptance.
     */
    public void setData(String memberId, String healthCardNo, String IsAccepted) {
        if (data != null) {
            data.memberId = memberId;
            data.healthCardNo = healthCardNo;
            data.IsAccepted = IsAccepted;

        }
    }
    public class Data {

        /**
         * The Java fields are lower camel case while the JSON keys start with capitals, so the
         * SerializedName values, not the field names, fix the keys in the JSON.
         */
        @SerializedName("MemberId")
        @Expose
        private String memberId;

        @SerializedName("HealthCardNo")
        @Expose
        private String healthCardNo;



        @SerializedName("IsAccepted")
        @Expose
        private String IsAccepted;

        private Data() {}
    }
}
