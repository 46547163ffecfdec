package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class DoctorSlotRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;


    public DoctorSlotRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @a
        @c_2("doctorid")
        private int doctorid;
        @a
        @c_2("hospitalid")
        private int hospitalid;
        @a
        @c_2("slotdate")
        private String slotdate;



    }



    /**
     * Replaces all three fields on each call, and their order does not matter. slotdate is stored
     * exactly as the caller formats it.
     */
    public void setDoctorSlotData(int doctorid, int hospitalid, String slotdate) {
        // Always true, because data is final and created in the constructor.
        if (data != null) {
            data.doctorid=doctorid;
            data.slotdate = slotdate;
            data.hospitalid = hospitalid;

        }


    }


}
