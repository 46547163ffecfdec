package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class FortisDoctorSlotRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;


    public FortisDoctorSlotRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @a
        @c_2("doctor_id")
        private int doctor_id;
        @a
        @c_2("hospital_id")
        private int hospital_id;
        @a
        @c_2("appointment_date")
        private String appointment_date;
        @a
        @c_2("include")
        private String include;
        @a
        @c_2("page")
        private int page;




    }



    /**
     * Replaces all five fields on each call. Changing only page still requires passing the other
     * four again.
     */
    public void setData(int doctor_id,int hospital_id,String appointment_date,String include,int page ) {
        // data is final and set in the constructor, so this check always passes.
        if (data != null) {
            data.doctor_id=doctor_id;
            data.hospital_id = hospital_id;
            data.appointment_date=appointment_date;
            data.include=include;
            data.page=page;

        }


    }


}
