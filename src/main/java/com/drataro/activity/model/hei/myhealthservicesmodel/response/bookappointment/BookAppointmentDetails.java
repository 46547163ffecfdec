/*
 * Holds the request time and expiry hours of an appointment booking as Gson reads them. Both stay
 * the strings the server sends, so the caller must parse any date or number.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookAppointmentDetails {

    @SerializedName("requesttime")
    @Expose
    private String requesttime;
    @SerializedName("expiryHours")
    @Expose
    private String expiryHours;

    public String getRequesttime() {
        return requesttime;
    }

    public String getExpiryHours() {
        return expiryHours;
    }
}
