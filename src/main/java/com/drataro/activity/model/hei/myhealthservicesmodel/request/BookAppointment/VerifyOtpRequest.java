/*
 * Sends an OTP for checking, together with a jobId and a mobile number. setData fills Data, which
 * Gson writes under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class VerifyOtpRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private Data data =new Data();


    public VerifyOtpRequest(Context context) {
        super(context);
    }

    public class Data {

        /**
         * This is an int, unlike the String otp in VerifyOtpDetail, and an int cannot keep leading
         * zeros, so a code such as 0123 is sent as 123.
         */
        @Expose
        @SerializedName("otp")
        private int otp;


        @Expose
        @SerializedName("jobId")
        private String jobId;

        @Expose
        @SerializedName("mobileNo")
        private String mobileNo;
    }

    public void setData(int otp,String jobId,String mobileNo) {
        data.otp = otp;
        data.jobId=jobId;
        data.mobileNo=mobileNo;
    }
}
