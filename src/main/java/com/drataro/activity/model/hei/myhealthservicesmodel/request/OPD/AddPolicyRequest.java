/*
 * Pairs a policy number with a health card number under "data". The constructor creates the nested
 * Data once, and each setData call overwrites both values.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class AddPolicyRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private Data data;

    public AddPolicyRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    public void setData(String policyNo, String healthCardNo) {
        this.data.policyNo = policyNo;
        this.data.healthCardNo = healthCardNo;
    }

    /**
     * The private constructor means only the enclosing request creates Data. Gson reads the two
     * strings through reflection, since the class has no getters.
     */
    public class Data {
        private Data() {
        }

        @Expose
        @SerializedName("policyNo")
        private String policyNo;
        @Expose
        @SerializedName("healthCardNo")
        private String healthCardNo;
    }
}
