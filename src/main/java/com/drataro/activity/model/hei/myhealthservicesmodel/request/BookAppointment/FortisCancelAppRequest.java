/*
 * Sends a cancellation. setData stores a booking code and a numeric reason in Data, and Gson
 * writes them under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class FortisCancelAppRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;

    public FortisCancelAppRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        /**
         * The Java field is appointmentCode but the JSON key is "booking_id"; changing the
         * annotation changes the key the server receives.
         */
        @Expose
        @SerializedName("booking_id")
        private String appointmentCode;
        @Expose
        @SerializedName("cancellation_reason")
        private int cancellationReason;
    }

    public void setData(String appointmentCode, int cancellationReason) {
        if (data != null) {
            data.appointmentCode = appointmentCode;
            data.cancellationReason = cancellationReason;
        }
    }
}
