/*
 * Holds the result of a booking: its status and appointment code, the doctor, clinic and patient
 * names, the clinic's coordinates, and the appointment's start and end. Each field has a plain
 * getter and setter, and the class has no logic.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LybrateBookApp {
    /**
     * The status is free text rather than an enum, so checks on it are string comparisons.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("appointmentCode")
    @Expose
    private String appointmentCode;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    /**
     * Latitude and longitude arrive as strings, so code that needs numbers must parse them and
     * deal with a null or non-numeric value.
     */
    @SerializedName("clinicLatitude")
    @Expose
    private String clinicLatitude;
    @SerializedName("clinicLongitude")
    @Expose
    private String clinicLongitude;
    @SerializedName("clinicName")
    @Expose
    private String clinicName;
    @SerializedName("patientName")
    @Expose
    private String patientName;

    /**
     * start and end are primitive longs that read 0 when their keys are missing, and this class
     * does not fix their unit.
     */
    @SerializedName("start")
    @Expose
    private long start;
    @SerializedName("end")
    @Expose
    private long end;
    public String getStatus() {
        return status;
    }

    public String getAppointmentCode() {
        return appointmentCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getClinicLatitude() {
        return clinicLatitude;
    }

    public String getClinicLongitude() {
        return clinicLongitude;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getPatientName() {
        return patientName;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public void setAppointmentCode(String appointmentCode) {
        this.appointmentCode = appointmentCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setClinicLatitude(String clinicLatitude) {
        this.clinicLatitude = clinicLatitude;
    }

    public void setClinicLongitude(String clinicLongitude) {
        this.clinicLongitude = clinicLongitude;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }


    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
