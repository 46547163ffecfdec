/*
 * Holds three identifying strings, user name, policy number and health card number, nested under
 * "data". They are filled by setData after the constructor creates Data.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OPDClaimHistoryRequest extends BaseRequest {


    public OPDClaimHistoryRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Each argument is copied as given. All three are Strings, so passing them in the wrong order
     * compiles and silently swaps the values in the JSON.
     */
    public void setData(String userName,String policyNo,String healthCardNo){
        data.userName=userName;
        data.policyNo=policyNo;
        data.healthCardNo=healthCardNo;
    }

    public class Data { @Expose
    @SerializedName("userName")
    private String userName;

        @Expose
        @SerializedName("policyNo")
        private String policyNo;
        @Expose
        @SerializedName("healthCardNo")
        private String healthCardNo;

        private Data() {
        }

    }
}
