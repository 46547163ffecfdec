/*
 * Builds the body that uploads wearable readings. The constructor hands the Context to
 * BaseRequest, and setData fills Data with member, device and policy identifiers, a start and end
 * date, and a list of WearableModelSyncToServer records. Gson then writes the whole object under
 * "data", with the list under Data_value.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;
import com.drataro.hei.wearable.WearableModelSyncToServer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SyncWearableDataRequest extends BaseRequest {

    /**
     * Allocated with the request and never replaced, so setData always fills this same object.
     */
    @Expose
    @SerializedName("data")
    private Data data = new Data();

    public SyncWearableDataRequest(Context baseContext){
        super(baseContext);
    }

    /**
     * Replaces all ten values on each call. The nine strings share one type, so a swapped
     * argument, such as startdate and enddate, goes out unnoticed. The dates are passed through as
     * text, with no parsing or range check.
     */
    public void setData(String memberId, String healthCardNO, String deviceID, String wearableDeviceName,
                        String wearbleDeviceId, String policyNumber, String linkedStatus, String startdate,
                        String enddate, List<WearableModelSyncToServer> dataValue) {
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
         * The list reference is stored as given rather than copied here, so changes the caller
         * makes to it before serialization appear in the body. A null list leaves Data_value null.
         */
        @Expose
        @SerializedName("Data_value")
        private List<WearableModelSyncToServer> dataValue;

        private Data() {}
    }

}
