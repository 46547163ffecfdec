/*
 * Describes one booked appointment, filled by Gson from one element of the bookings list in
 * BookingResponse. The annotated fields come straight from JSON and are only read through getters.
 * mDetails carries no JSON annotations, and setMDetails lets code attach a DoctorAttendedDetails
 * after parsing.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingDetails {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("appointmentid")
    @Expose
    private String appointmentid;
    @SerializedName("doctorname")
    @Expose
    private String doctorname;
    @SerializedName("apitype")
    @Expose
    private Integer apitype;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("fees")
    @Expose
    private int fees;
    @SerializedName("discountedfees")
    @Expose
    private int discountedfees;
    @SerializedName("specialization")
    @Expose
    private String specialization;
    @SerializedName("starttime")
    @Expose
    private String starttime;
    /**
     * starttime, endtime and slotdate stay raw strings, so the reader formats them.
     */
    @SerializedName("endtime")
    @Expose
    private String endtime;
    @SerializedName("slotdate")
    @Expose
    private String slotdate;
    @SerializedName("address")
    @Expose
    private String address;
    private DoctorAttendedDetails mDetails;

    public int getId() {
        return id;
    }

    public String getAppointmentid() {
        return appointmentid;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public Integer getApitype() {
        return apitype;
    }

    public String getStatus() {
        return status;
    }

    public int getFees() {
        return fees;
    }

    public int getDiscountedfees() {
        return discountedfees;
    }

    public String getSpecialization() {
        return specialization;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getSlotdate() {
        return slotdate;
    }

    public String getAddress() {
        return address;
    }

    public DoctorAttendedDetails getMDetails() {
        return mDetails;
    }

    public void setMDetails(DoctorAttendedDetails mDetails) {
        this.mDetails = mDetails;
    }
}
