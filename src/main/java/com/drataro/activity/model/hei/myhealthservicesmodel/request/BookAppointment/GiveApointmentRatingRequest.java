/*
 * Sends a rating for one appointment. setData copies the doctor id, patient id, appointment id and
 * rating into Data, which Gson writes under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class GiveApointmentRatingRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;


    public GiveApointmentRatingRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("docid")
        private int docid;
        @Expose
        @SerializedName("patientid")
        private int patientid;


        @Expose
        @SerializedName("appointmentid")
        private String appointmentid;

        /**
         * The rating is a String here, while GiveRatingRequest sends its rate as an int, so the
         * JSON type of the value differs between the two requests.
         */
        @Expose
        @SerializedName("rating")
        private String rating;
    }

    /**
     * The ids are ints while appointmentid is a String, the same type CancelAppointmentRequest and
     * RateDoctorRequest use for it.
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
