/*
 * Queries a balance for a user and a card. setOpdBalanceData fills both Data fields, which Gson
 * writes under "data" as "userName" and "healthCardNo".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OpdBalanceRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private final Data data;

    public OpdBalanceRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("userName")
        private String userName;

        @Expose
        @SerializedName("healthCardNo")
        private String healthCardNo;


    }

    /**
     * Overwrites both values on every call; passing null leaves that value null.
     */
    public void setOpdBalanceData(String userName, String healthCardNo) {
        data.userName = userName;
        data.healthCardNo = healthCardNo;
    }
}
