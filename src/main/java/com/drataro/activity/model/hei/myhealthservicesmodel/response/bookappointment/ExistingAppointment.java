/*
 * Holds one appointment already on record as read from JSON: when it was requested, the
 * requester's names, the doctor's name, the date and the start and end times, and the appointment,
 * member and user ids. Every field has a matching getter and setter, and the class has no logic of
 * its own.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExistingAppointment {

    /**
     * The request date and time are kept apart from the appointment date and slot times, and all
     * of them are unparsed strings that callers format or parse.
     */
    @SerializedName("requestdate")
    @Expose
    private String requestdate;
    /**
     * The person's name comes as first and last name fields, while the doctor's name arrives as a
     * single string.
     */
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("requesttime")
    @Expose
    private String requesttime;
    @SerializedName("doctorname")
    @Expose
    private String doctorname;
    @SerializedName("starttime")
    @Expose
    private String starttime;
    @SerializedName("endtime")
    @Expose
    private String endtime;
    @SerializedName("appointmentdate")
    @Expose
    private String appointmentdate;
    /**
     * The three ids are primitive ints, so an absent key reads 0 and cannot be told apart from an
     * id of 0.
     */
    @SerializedName("appointmentid")
    @Expose
    private int appointmentid;
    @SerializedName("memberid")
    @Expose
    private int memberid;
    @SerializedName("userid")
    @Expose
    private int userid;

    public String getAppointmentdate() {
        return appointmentdate;
    }

    public int getAppointmentid() {
        return appointmentid;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public int getMemberid() {
        return memberid;
    }

    public String getRequestdate() {
        return requestdate;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getUserid() {
        return userid;
    }

    public void setAppointmentdate(String appointmentdate) {
        this.appointmentdate = appointmentdate;
    }

    public void setAppointmentid(int appointmentid) {
        this.appointmentid = appointmentid;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
