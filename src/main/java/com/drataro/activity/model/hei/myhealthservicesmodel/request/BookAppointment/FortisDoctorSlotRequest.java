/*
 * Requests one page of slots for a doctor at a hospital on a given date. setData copies the five
 * values into Data, and Gson writes them under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class FortisDoctorSlotRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;


    public FortisDoctorSlotRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("doctor_id")
        private int doctor_id;
        @Expose
        @SerializedName("hospital_id")
        private int hospital_id;
        @Expose
        @SerializedName("appointment_date")
        private String appointment_date;
        /**
         * A free string sent as given; its accepted values are not defined here.
         */
        @Expose
        @SerializedName("include")
        private String include;
        @Expose
        @SerializedName("page")
        private int page;




    }



    /**
     * Unlike DoctorSlotRequest, the keys here use underscores (doctor_id, hospital_id,
     * appointment_date) and a page number is added, so the two request classes are not
     * interchangeable.
     */
    public void setData(int doctor_id,int hospital_id,String appointment_date,String include,int page ) {
        if (data != null) {
            data.doctor_id=doctor_id;
            data.hospital_id = hospital_id;
            data.appointment_date=appointment_date;
            data.include=include;
            data.page=page;

        }


    }


}
