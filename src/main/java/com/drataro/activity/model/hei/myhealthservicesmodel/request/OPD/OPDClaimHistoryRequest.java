package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class OPDClaimHistoryRequest extends BaseRequest {


    public OPDClaimHistoryRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @a
    @c_2("data")
    private Data data;

    /**
     * Takes the same three Strings in the same order as OPDCatRequest.setData. The compiler cannot
     * catch swapped arguments because all are Strings.
     */
    public void setData(String userName,String policyNo,String healthCardNo){
        data.userName=userName;
        data.policyNo=policyNo;
        data.healthCardNo=healthCardNo;
    }

    public class Data { @a
    @c_2("userName")
    private String userName;

        @a
        @c_2("policyNo")
        private String policyNo;
        @a
        @c_2("healthCardNo")
        private String healthCardNo;

        private Data() {
        }

    }
}
