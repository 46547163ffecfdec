/*
 * Asks for a doctor's slots on one date at one hospital. setDoctorSlotData fills the Data built in
 * the constructor, and Gson writes doctorid, hospitalid and slotdate under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DoctorSlotRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;


    public DoctorSlotRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("doctorid")
        private int doctorid;
        @Expose
        @SerializedName("hospitalid")
        private int hospitalid;
        /**
         * Sent as the caller's string with no parsing or check, so the caller must supply the date
         * format the server expects.
         */
        @Expose
        @SerializedName("slotdate")
        private String slotdate;



    }



    public void setDoctorSlotData(int doctorid, int hospitalid, String slotdate) {
        if (data != null) {
            data.doctorid=doctorid;
            data.slotdate = slotdate;
            data.hospitalid = hospitalid;

        }


    }


}
