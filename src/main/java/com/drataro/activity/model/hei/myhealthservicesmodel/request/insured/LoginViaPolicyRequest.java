/*
 * Login request body that carries only a policy number, as "data.policyNo", filled by setData
 * after construction.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.insured;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class LoginViaPolicyRequest extends BaseRequest {

    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public LoginViaPolicyRequest(Context context) {
        super(context);
    }

    /**
     * Stores the value without checks: an empty string is sent as is, and null is left out of
     * default Gson output.
     */
    public void setData(String policyNo) {
        if (data != null) {
            data.policyNo = policyNo;
        }
    }

    public class Data {

        @SerializedName("policyNo")
        @Expose
        private String policyNo;

        private Data() {}
    }
}
