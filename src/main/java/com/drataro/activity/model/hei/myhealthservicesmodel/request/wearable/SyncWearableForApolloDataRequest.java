package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;
import com.drataro.hei.wearable.stayactive.WearableModelForApollo;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * Like SyncWearableDataRequest, but it adds policy start and end dates and an email id, and
 * carries WearableModelForApollo readings.
 */
public class SyncWearableForApolloDataRequest extends BaseRequest {
    @a
    @c_2("data")
    private Data data = new Data();

    public SyncWearableForApolloDataRequest(Context baseContext){
        super(baseContext);
    }

    /**
     * Parameter order differs from field order. emailId comes right after wearbleDeviceId, and the
     * two policy dates come after enddate. Twelve of the thirteen positional parameters are
     * String, so a misplaced argument still compiles. The list is stored by reference.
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
        @c_2("Policy_StartDate")
        private String policyStartDate;

        @a
        @c_2("Policy_EndDate")
        private String policyEndDate;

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
        @c_2("emailID")
        private String mEmailId;

        @a
        @c_2("Data_value")
        private List<WearableModelForApollo> dataValue;

        private Data() {}
    }
}
