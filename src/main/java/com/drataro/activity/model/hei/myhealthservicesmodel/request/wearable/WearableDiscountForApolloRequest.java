package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Request for a policy's discount details, identified by policy number, health card number and
 * member id.
 */
public class WearableDiscountForApolloRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data = new Data();

    public WearableDiscountForApolloRequest(Context context) {
        super(context);
    }

    /**
     * Argument order is policy number, health card number, member id, which differs from the
     * member-first order of the other requests here.
     */
    public void setData(String policyNumber, String healthCardNo, String memberId) {
        if(data != null) {
            data.policyNumber = policyNumber;
            data.healthCardNo = healthCardNo;
            data.memberId = memberId;
            // This fixed value is set on every call, so callers cannot choose the action.
            data.action = "DISCOUNT";
        }
    }

    public class Data {

        @a
        @c_2("Action")
        private String action;

        @a
        @c_2("Policy_Number")
        private String policyNumber;

        @a
        @c_2("HealthCardNo")
        private String healthCardNo;

        @a
        @c_2("MemberId")
        private String memberId;

        private Data() {}
    }

}
