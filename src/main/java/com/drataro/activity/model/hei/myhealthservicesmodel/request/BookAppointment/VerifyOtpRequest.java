package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class VerifyOtpRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data =new Data();


    public VerifyOtpRequest(Context context) {
        super(context);
    }

    public class Data {

        /**
         * otp is an int here but a String in VerifyOtpDetail. Converting "0042" with
         * Integer.parseInt gives 42.
         */
        @a
        @c_2("otp")
        private int otp;


        @a
        @c_2("jobId")
        private String jobId;

        @a
        @c_2("mobileNo")
        private String mobileNo;
    }

    /**
     * Replaces all three fields on each call, and a null jobId or mobileNo is stored as given.
     */
    public void setData(int otp,String jobId,String mobileNo) {
        data.otp = otp;
        data.jobId=jobId;
        data.mobileNo=mobileNo;
    }
}
