package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Request body for linking a wearable. Every value sits under the single data object, which
 * setData fills.
 */
public class LinkWearableRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data = new Data();

    public LinkWearableRequest(Context baseContext){
        super(baseContext);
    }

    /**
     * Each call overwrites all nine fields, including with null arguments. The parameters are all
     * positional Strings, so swapped arguments still compile.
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

    /**
     * The private constructor means only the enclosing request creates this object.
     */
    public class Data {

        @a
        @c_2("MemberId")
        private String memberId;

        @a
        @c_2("HealthCardNo")
        private String healthCardNo;

        @a
        @c_2("DeviceId")
        private String deviceId;

        @a
        @c_2("WearableDeviceName")
        private String wearableDeviceName;

        @a
        @c_2("WearbleDeviceId")
        private String wearbleDeviceId;

        @a
        @c_2("LinkedStatus")
        private String linkedStatus;

        @a
        @c_2("outh_token")
        private String authToken;

        @a
        @c_2("emailid")
        private String emailID;

        @a
        @c_2("clientid")
        private String clientId;

        private Data() {}
    }
}
