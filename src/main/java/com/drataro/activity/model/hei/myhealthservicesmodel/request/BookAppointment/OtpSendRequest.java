/*
 * Asks the server to send an OTP to a mobile number. setOtpData stores the number in Data, which
 * Gson writes under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OtpSendRequest extends BaseRequest {

    /**
     * Created at declaration rather than in the constructor, so setOtpData has a Data to write
     * into on any constructed object.
     */
    @Expose
    @SerializedName("data")
    private Data data = new Data();

    public OtpSendRequest(Context context) {
        super(context);
    }

    public class Data {
        @Expose
        @SerializedName("mobileNo")
        private String mobileNo;
    }
    public void setOtpData(String mobileNo) {
        data.mobileNo = mobileNo;
    }
}
