/*
 * Carries a single appointment id. The constructor makes Data, setData stores the id, and Gson
 * writes it under "data" as "appointmentid".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class RateDoctorRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data ;

    public RateDoctorRequest(Context context) {
        super(context);
        data = new RateDoctorRequest.Data();
    }

    public class Data {
        @Expose
        @SerializedName("appointmentid")
        private String appointmentid;
    }

    /**
     * Replaces the stored id on each call.
     */
    public void setData(String appointmentid) {
        data.appointmentid = appointmentid;

    }
}
