package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class OPDCatRequest extends BaseRequest {

    public OPDCatRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @a
    @c_2("data")
    private Data data;

    /**
     * The argument order is userName, policyNo, healthCardNo, the same as OPDClaimHistoryRequest.
     * Since all three are Strings, mixing them up still compiles.
     */
    public void setData(String userName,String policyNo,String healthCardNo){
        data.policyNo=policyNo;
        data.healthCardNo=healthCardNo;
        data.userName=userName;
    }

    public class Data { @a
    @c_2("policyNo")
    private String policyNo;
    @a
    @c_2("healthCardNo")
    private String healthCardNo;
        @a
        @c_2("userName")
        private String userName;

        private Data() {
        }

    }
}
