/*
 * Builds the JSON body for linking a wearable. The constructor passes the Android Context to
 * BaseRequest, and setData copies nine caller strings into the nested Data object. Gson then
 * writes that object under the "data" key, using each field's annotated name.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class LinkWearableRequest extends BaseRequest {

    /**
     * Created with the request and never reassigned, so the null check in setData always passes
     * and there is always an object to fill.
     */
    @Expose
    @SerializedName("data")
    private Data data = new Data();

    public LinkWearableRequest(Context baseContext){
        super(baseContext);
    }

    /**
     * Overwrites every field on each call, and a null argument clears that field. All nine
     * parameters are strings, so the compiler cannot catch two arguments passed in the wrong
     * order.
     */
    public void setData(String memberId, String healthCardNO, String deviceID, String wearableDeviceName, String wearbleDeviceId,
                        String linkedStatus, String userAuthToken, String emailId, String clientId) {
        if(data != null) {
            data.memberId = memberId;
            data.healthCardNo = healthCardNO;
            data.deviceId = deviceID;
            data.wearableDeviceName = wearableDeviceName;
            data.wearbleDeviceId = wearbleDeviceId;
            data.linkedStatus = linkedStatus;
            data.authToken = userAuthToken;
            data.emailID = emailId;
            data.clientId = clientId;
        }
    }

    public class Data {

        /**
         * The JSON keys come from the annotations, not the field names, and they mix styles
         * (MemberId, outh_token, emailid), so renaming a Java field leaves the wire key unchanged.
         */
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
        @SerializedName("LinkedStatus")
        private String linkedStatus;

        @Expose
        @SerializedName("outh_token")
        private String authToken;

        @Expose
        @SerializedName("emailid")
        private String emailID;

        @Expose
        @SerializedName("clientid")
        private String clientId;

        /**
         * Private, so only the enclosing request creates Data; as an inner class it belongs to one
         * request instance.
         */
        private Data() {}
    }
}
