/*
 * Carries an appointment id and an actionby code to the server. The constructor makes the Data
 * holder, setData fills both fields, and Gson writes them under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class CancelAppointmentRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;


    public CancelAppointmentRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("appointmentid")
        private String appointmentid;

        @Expose
        @SerializedName("actionby")
        private int actionby;


    }



    /**
     * Each call replaces both values; appointmentid is a String while actionby is an int, so a
     * caller passing 0 sends 0 rather than omitting the key.
     */
    public void setData(String appointmentid,int actionby) {
        data.appointmentid=appointmentid;
        data.actionby=actionby;




    }


}
