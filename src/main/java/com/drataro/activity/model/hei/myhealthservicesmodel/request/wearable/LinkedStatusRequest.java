/*
 * Builds the body for a linked-status lookup: setData stores the member id and health card number
 * in Data, which Gson writes under "data" with the same keys as the link request.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class LinkedStatusRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data = new Data();

    public LinkedStatusRequest(Context baseContext) {
        super(baseContext);
    }

    /**
     * Replaces both values on each call, and a null argument leaves that key null.
     */
    public void setData(String memberId, String healthCardNO) {
        if(data != null) {
            data.memberId = memberId;
            data.healthCardNo = healthCardNO;
        }
    }

    public class Data {

        @Expose
        @SerializedName("MemberId")
        private String memberId;

        @Expose
        @SerializedName("HealthCardNo")
        private String healthCardNo;

        private Data() {}
    }
}
