/*
 * Request for synced wearable data for one member. It sends member id, card number, device name,
 * policy number, policy start and end dates, and a start and end date, all as strings under
 * "data". setData fills all eight fields in one call.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class GetSyncWearableDataForApolloRequest extends BaseRequest {


    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public GetSyncWearableDataForApolloRequest(Context context) {
        super(context);
    }

    /**
     * The arguments are positional strings, so order is the only guard: member id, card number,
     * device name, policy number, policy start, policy end, start date, end date. Passing the last
     * two before the policy dates would send them under the wrong keys.
     */
    public void setData(String memberId, String healthCardNo, String wearableDeviceName, String policyNumber, String policyStartDate, String policyEndDate, String startdate, String enddate) {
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
         * Keys keep their exact mixed casing, such as "Policy_NUmber" and "WEARABLEDEVICENAME";
         * changing the spelling changes the JSON that is sent.
         */
        @SerializedName("Policy_NUmber")
        @Expose
        private String policyNumber;

        @SerializedName("Policy_Start_Date")
        @Expose
        private String policyStartDate;

        /**
         * "StartDate" and "EndDate" are separate keys from "Policy_Start_Date" and
         * "Policy_End_Date", so the two pairs must not be mixed up.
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

        /**
         * Private, so only the enclosing request creates its Data.
         */
        private Data() {}
    }
}
