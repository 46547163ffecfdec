/*
 * Holds one doctor-attendance record that Gson reads from JSON. Each annotated field is filled
 * from the key named in its @SerializedName, and plain getters and setters expose it. memberId is
 * the exception, because no key maps to it and only callers set it through its setter.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorAttendedDetails {

    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("doctorname")
    @Expose
    private String doctorname;
    @SerializedName("starttime")
    @Expose
    private String starttime;
    @SerializedName("endtime")
    @Expose
    private String endtime;
    /**
     * This is a primitive int, so it reads 0 when the key is absent, while the string fields read
     * null.
     */
    @SerializedName("doctorid")
    @Expose
    private int doctorid;
    /**
     * This id is a String here, while ExistingAppointment keeps its appointment id as an int, so
     * any comparison between the two has to convert one side.
     */
    @SerializedName("appointmentid")
    @Expose
    private String appointmentid;
    private String memberId;

    public String getAppointmentid() {
        return appointmentid;
    }

    public String getDay() {
        return day;
    }

    public int getDoctorid() {
        return doctorid;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setAppointmentid(String appointmentid) {
        this.appointmentid = appointmentid;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDoctorid(int doctorid) {
        this.doctorid = doctorid;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
