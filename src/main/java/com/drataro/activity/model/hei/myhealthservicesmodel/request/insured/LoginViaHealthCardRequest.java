/*
 * Login request body that pairs a health card number with a policy number under "data". Construct
 * it with a Context, then call setData with both values.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.insured;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class LoginViaHealthCardRequest extends BaseRequest {

    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public LoginViaHealthCardRequest(Context context) {
        super(context);
    }

    /**
     * Argument order matters: the first string goes to "healthCardNo" and the second to
     * "PolicyNo". Swapped arguments send each value under the other key.
     */
    public void setData(String healthCardNo,String policyNo) {
        if (data != null) {
            data.healthCardNo = healthCardNo;
            data.PolicyNo = policyNo;

        }
    }

    public class Data {

        /**
         * The two JSON keys differ in case ("healthCardNo" and "PolicyNo"), so each must be kept
         * exactly as written to produce the same JSON.
         */
        @SerializedName("healthCardNo")
        @Expose
        private String healthCardNo;

        @SerializedName("PolicyNo")
        @Expose
        private String PolicyNo;

        private Data() {}
    }
}
