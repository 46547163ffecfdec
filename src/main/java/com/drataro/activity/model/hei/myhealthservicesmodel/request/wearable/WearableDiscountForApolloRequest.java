/*
 * Builds the body that asks for a discount: setData stores the policy number, health card number
 * and member id, and stamps the Action key with the fixed text "DISCOUNT". Gson then writes the
 * result under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class WearableDiscountForApolloRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private Data data = new Data();

    public WearableDiscountForApolloRequest(Context context) {
        super(context);
    }

    public void setData(String policyNumber, String healthCardNo, String memberId) {
        if(data != null) {
            data.policyNumber = policyNumber;
            data.healthCardNo = healthCardNo;
            data.memberId = memberId;
            // Set on every call and offered by no setter, so each body built through setData
            // carries this action.
            data.action = "DISCOUNT";
        }
    }

    public class Data {

        @Expose
        @SerializedName("Action")
        private String action;

        @Expose
        @SerializedName("Policy_Number")
        private String policyNumber;

        @Expose
        @SerializedName("HealthCardNo")
        private String healthCardNo;

        @Expose
        @SerializedName("MemberId")
        private String memberId;

        private Data() {}
    }

}
