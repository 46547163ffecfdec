/*
 * A plain Gson model for one appointment entry, mapping mixed-case JSON keys onto fields, with
 * getters and setters that do no checks.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class PendingAppointment {

    @Expose
    @SerializedName("appointmentid")
    private String appointmentid;
    /**
     * doctorid is a primitive int, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("doctorid")
    private int doctorid;
    @Expose
    @SerializedName("doctorname")
    private String doctorname;
    /**
     * Keys are case-sensitive. requestDate and status are lowercase while RequestTime and
     * ExpiryHours start with a capital, and each string must match the incoming JSON exactly.
     */
    @Expose
    @SerializedName("requestDate")
    private String requestDate;
    @Expose
    @SerializedName("RequestTime")
    private String RequestTime;
    /**
     * Held as a string; nothing here converts it to a number or checks its value.
     */
    @Expose
    @SerializedName("ExpiryHours")
    private String ExpiryHours;
    @Expose
    @SerializedName("status")
    private String status;

    public String getAppointmentid() {
        return appointmentid;
    }

    public int getDoctorid() {
        return doctorid;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getExpiryHours() {
        return ExpiryHours;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public String getStatus() {
        return status;
    }

    public void setAppointmentid(String appointmentid) {
        this.appointmentid = appointmentid;
    }

    public void setDoctorid(int doctorid) {
        this.doctorid = doctorid;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    /**
     * Assigns without this because the parameter name differs in case from the capitalized field
     * name.
     */
    public void setExpiryHours(String expiryHours) {
        ExpiryHours = expiryHours;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
