/*
 * Builds the same eight-field "data" body as GetSyncWearableDataForApolloRequest, with identical
 * keys, as a separate request type. A caller constructs it with a Context and fills every field at
 * once through setData.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class GetSyncWearableDataRequest extends BaseRequest {

    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public GetSyncWearableDataRequest(Context context) {
        super(context);
    }

    /**
     * Eight positional strings: member id, card number, device name, policy number, policy start,
     * policy end, start date, end date. Any argument left null is dropped from default Gson output
     * instead of being sent empty.
     */
    public void setData(String memberId, String healthCardNo, String wearableDeviceName, String policyNumber, String policyStartDate,String policyEndDate,String startdate,String enddate) {
        if (data != null) {
            data.memberId = memberId;
            data.healthCardNo = healthCardNo;
            data.wearableDeviceName = wearableDeviceName;
            data.policyNumber = policyNumber;
            data.policyStartDate = policyStartDate;
            data.policyEndDate = policyEndDate;
            data.startdate = startdate;
            data.enddate = enddate;


        }
    }

    public class Data {

        @SerializedName("MemberId")
        @Expose
        private String memberId;

        @SerializedName("HealthCardNo")
        @Expose
        private String healthCardNo;

        @SerializedName("WEARABLEDEVICENAME")
        @Expose
        private String wearableDeviceName;

        /**
         * The key spelling "Policy_NUmber" is matched exactly, so the field name policyNumber has
         * no effect on the JSON.
         */
        @SerializedName("Policy_NUmber")
        @Expose
        private String policyNumber;

        @SerializedName("Policy_Start_Date")
        @Expose
        private String policyStartDate;

        /**
         * "StartDate" and "EndDate" sit beside the policy dates as their own keys, filled from the
         * last two setData arguments.
         */
        @SerializedName("StartDate")
        @Expose
        private String startdate;

        @SerializedName("EndDate")
        @Expose
        private String enddate;

        @SerializedName("Policy_End_Date")
        @Expose
        private String policyEndDate;

        private Data() {}
    }
}
