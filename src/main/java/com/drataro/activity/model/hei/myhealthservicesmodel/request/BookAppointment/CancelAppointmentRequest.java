package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class CancelAppointmentRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;


    public CancelAppointmentRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @a
        @c_2("appointmentid")
        private String appointmentid;

        @a
        @c_2("actionby")
        private int actionby;


    }



    /**
     * Replaces both fields on each call. appointmentid is a String and actionby is an int. A null
     * id is stored as given.
     */
    public void setData(String appointmentid,int actionby) {
        data.appointmentid=appointmentid;
        data.actionby=actionby;




    }


}
