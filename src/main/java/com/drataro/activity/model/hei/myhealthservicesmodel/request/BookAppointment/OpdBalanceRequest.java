package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class OpdBalanceRequest extends BaseRequest {

    @a
    @c_2("data")
    private final Data data;

    public OpdBalanceRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @a
        @c_2("userName")
        private String userName;

        @a
        @c_2("healthCardNo")
        private String healthCardNo;


    }

    /**
     * Both values replace earlier ones, and nulls are stored unchanged. The key string
     * healthCardNo differs from OpdBalRequest's Hegic_CardNo.
     */
    public void setOpdBalanceData(String userName, String healthCardNo) {
        data.userName = userName;
        data.healthCardNo = healthCardNo;
    }
}
