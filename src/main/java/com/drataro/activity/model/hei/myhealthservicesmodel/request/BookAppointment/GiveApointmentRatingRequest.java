package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class GiveApointmentRatingRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;


    public GiveApointmentRatingRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @a
        @c_2("docid")
        private int docid;
        @a
        @c_2("patientid")
        private int patientid;


        @a
        @c_2("appointmentid")
        private String appointmentid;

        /**
         * rating is a String here, while GiveRatingRequest holds rate as an int. Keep each type as
         * written.
         */
        @a
        @c_2("rating")
        private String rating;
    }

    /**
     * docid and patientid are adjacent ints, so swapping them compiles. Values are stored
     * unchecked.
     */
    public void setData(int docid, int patientid,String appointmentid,String rating) {
        if (data != null) {
            data.docid=docid;
            data.patientid = patientid;
            data.appointmentid = appointmentid;
            data.rating = rating;
        }
    }
}
