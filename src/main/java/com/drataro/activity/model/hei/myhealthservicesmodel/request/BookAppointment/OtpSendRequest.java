package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class OtpSendRequest extends BaseRequest {

    /**
     * This initializer runs after super(context) returns, so data is still null while the
     * BaseRequest constructor runs.
     */
    @a
    @c_2("data")
    private Data data = new Data();

    public OtpSendRequest(Context context) {
        super(context);
    }

    public class Data {
        @a
        @c_2("mobileNo")
        private String mobileNo;
    }
    public void setOtpData(String mobileNo) {
        data.mobileNo = mobileNo;
    }
}
