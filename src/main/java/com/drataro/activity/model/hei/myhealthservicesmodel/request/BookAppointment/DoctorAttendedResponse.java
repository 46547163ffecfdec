/*
 * Gson fills this response from JSON whose "data" object can hold a pendingAppointment and a
 * rateDoctor entry, and the getters and setters reach those two values through the parsed Data.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorAttendedDetails;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.PendingAppointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DoctorAttendedResponse extends BaseResponse {
    /**
     * Not initialized here, so it stays null when the JSON has no "data" key, and then every
     * accessor below throws NullPointerException.
     */
    @Expose
    @SerializedName("data")
    private Data data;

    public PendingAppointment getPendingAppointment() {
        return data.pendingAppointment;
    }
    /**
     * Returns the object parsed from the "rateDoctor" key.
     */
    public DoctorAttendedDetails getRateDoctor() {
        return data.rateDoctor;
    }
    public void setPendingAppointment(PendingAppointment pendingAppointment) {
        data.pendingAppointment = pendingAppointment;

    }
    public void setRateDoctor(DoctorAttendedDetails rateDoctor) {
        data.rateDoctor = rateDoctor;

    }

    public class Data {
        @Expose
        @SerializedName("pendingAppointment")
        private PendingAppointment pendingAppointment;

        @Expose
        @SerializedName("rateDoctor")
        private DoctorAttendedDetails rateDoctor;
    }
}
