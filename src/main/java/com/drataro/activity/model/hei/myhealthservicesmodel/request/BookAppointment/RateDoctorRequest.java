package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class RateDoctorRequest extends BaseRequest {
    @a
    @c_2("data")
    private Data data ;

    public RateDoctorRequest(Context context) {
        super(context);
        // The qualified name still creates an inner instance bound to this request, exactly as new
        // Data() would.
        data = new RateDoctorRequest.Data();
    }

    public class Data {
        @a
        @c_2("appointmentid")
        private String appointmentid;
    }

    /**
     * Replaces the id, and a null id is stored as given.
     */
    public void setData(String appointmentid) {
        data.appointmentid = appointmentid;

    }
}
