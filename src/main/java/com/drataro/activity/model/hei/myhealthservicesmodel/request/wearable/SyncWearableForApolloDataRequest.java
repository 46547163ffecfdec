/*
 * Builds the upload body used by the stayactive flow, which extends the plain sync payload with
 * policy start and end dates and an email id, and carries WearableModelForApollo records. The
 * constructor passes the Context to BaseRequest, and setData fills the single Data object. Gson
 * writes that object under "data", with the records under Data_value.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;
import com.drataro.hei.wearable.stayactive.WearableModelForApollo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SyncWearableForApolloDataRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data = new Data();

    public SyncWearableForApolloDataRequest(Context baseContext){
        super(baseContext);
    }

    /**
     * The parameter order differs from the assignment order below: emailId is the sixth argument,
     * and policyStartDate and policyEndDate are the eleventh and twelfth. Callers must follow the
     * signature, not the field layout. Every call overwrites all thirteen values.
     */
    public void setData(String memberId, String healthCardNO, String deviceID, String wearableDeviceName,
                        String wearbleDeviceId,String emailId, String policyNumber, String linkedStatus, String startdate,
                        String enddate,String policyStartDate,String policyEndDate, List<WearableModelForApollo> dataValue) {
        if(data != null) {
            data.memberId = memberId;
            data.healthCardNo = healthCardNO;
            data.deviceId = deviceID;
            data.wearableDeviceName = wearableDeviceName;
            data.wearbleDeviceId = wearbleDeviceId;
            data.policyNumber = policyNumber;
            data.linkedStatus = linkedStatus;
            data.startdate = startdate;
            data.enddate = enddate;
            data.dataValue = dataValue;
            data.policyStartDate = policyStartDate;
            data.policyEndDate = policyEndDate;
            data.mEmailId = emailId;
        }
    }

    public class Data {

        @Expose
        @SerializedName("MemberId")
        private String memberId;

        @Expose
        @SerializedName("HealthCardNo")
        private String healthCardNo;

        @Expose
        @SerializedName("DeviceId")
        private String deviceId;

        @Expose
        @SerializedName("WearableDeviceName")
        private String wearableDeviceName;

        @Expose
        @SerializedName("WearbleDeviceId")
        private String wearbleDeviceId;

        @Expose
        @SerializedName("Policy_StartDate")
        private String policyStartDate;

        @Expose
        @SerializedName("Policy_EndDate")
        private String policyEndDate;

        @Expose
        @SerializedName("Policy_Number")
        private String policyNumber;

        @Expose
        @SerializedName("LinkedStatus")
        private String linkedStatus;

        @Expose
        @SerializedName("startdate")
        private String startdate;

        @Expose
        @SerializedName("enddate")
        private String enddate;

        /**
         * The key here is emailID, whereas the link request sends emailid, so the two payloads are
         * not interchangeable.
         */
        @Expose
        @SerializedName("emailID")
        private String mEmailId;

        /**
         * Stored by reference, so later edits to the caller's list before serialization reach the
         * body.
         */
        @Expose
        @SerializedName("Data_value")
        private List<WearableModelForApollo> dataValue;

        /**
         * Private, so only this request builds its Data.
         */
        private Data() {}
    }
}
