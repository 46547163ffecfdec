package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class AddPolicyRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data;

    public AddPolicyRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    /**
     * Sets both identifiers together and stores null arguments as given. A later call replaces the
     * previous pair.
     */
    public void setData(String policyNo, String healthCardNo) {
        this.data.policyNo = policyNo;
        this.data.healthCardNo = healthCardNo;
    }

    public class Data {
        private Data() {
        }

        @a
        @c_2("policyNo")
        private String policyNo;
        @a
        @c_2("healthCardNo")
        private String healthCardNo;
    }
}
