/*
 * Carries a user name, policy number and health card number as strings under "data". The
 * constructor creates Data, and setData fills it.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OPDCatRequest extends BaseRequest {

    public OPDCatRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * The parameter order is userName, policyNo, healthCardNo, which differs from the order of the
     * assignments and of the Data fields, so callers must follow the parameter list. There is no
     * null guard on data.
     */
    public void setData(String userName,String policyNo,String healthCardNo){
        data.policyNo=policyNo;
        data.healthCardNo=healthCardNo;
        data.userName=userName;
    }

    public class Data { @Expose
    @SerializedName("policyNo")
    private String policyNo;
    @Expose
    @SerializedName("healthCardNo")
    private String healthCardNo;
        @Expose
        @SerializedName("userName")
        private String userName;

        private Data() {
        }

    }
}
