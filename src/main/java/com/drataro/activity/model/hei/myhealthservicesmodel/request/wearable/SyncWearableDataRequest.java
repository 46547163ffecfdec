package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;
import com.drataro.hei.wearable.WearableModelSyncToServer;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * Request carrying a date range and a list of readings for one linked device.
 */
public class SyncWearableDataRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data = new Data();

    public SyncWearableDataRequest(Context baseContext){
        super(baseContext);
    }

    /**
     * Stores every argument as given, nulls included. The list is kept by reference, not copied,
     * so later changes the caller makes to it show up in this request. The ten parameters are
     * positional and mostly String, so swapped arguments still compile.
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
        @c_2("Policy_Number")
        private String policyNumber;

        @a
        @c_2("LinkedStatus")
        private String linkedStatus;

        @a
        @c_2("startdate")
        private String startdate;

        @a
        @c_2("enddate")
        private String enddate;

        @a
        @c_2("Data_value")
        private List<WearableModelSyncToServer> dataValue;

        private Data() {}
    }

}
