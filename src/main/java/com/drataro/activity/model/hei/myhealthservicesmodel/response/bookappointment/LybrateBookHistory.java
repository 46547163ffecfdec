/*
 * Holds one entry of booking history as Gson parses it. It carries the appointment code, the
 * doctor, clinic and patient names, the specialization, fees and address, the clinic coordinates,
 * two status strings and a start time. Every field has a plain getter and setter, and the class
 * does no parsing or checking.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LybrateBookHistory {
    /**
     * status and bookstatus are separate keys, both kept as strings, and this class does not
     * relate one to the other.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Fees arrive as text, so any arithmetic on them needs parsing first.
     */
    @SerializedName("fees")
    @Expose
    private String fees;
    @SerializedName("appointmentCode")
    @Expose
    private String appointmentCode;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    /**
     * The coordinates are strings and read null when missing.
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
    @SerializedName("specialization")
    @Expose
    private String specialization;
    @SerializedName("bookstatus")
    @Expose
    private String bookstatus;
    /**
     * Only a start time is kept, as a primitive long that reads 0 when the key is absent. Unlike
     * LybrateBookApp there is no end field, and the unit is not fixed by this code.
     */
    @SerializedName("startTime")
    @Expose
    private long startTime;
    /**
     * address is a separate key from clinicName and the coordinates, so any of them may be present
     * without the others.
     */
    @SerializedName("address")
    @Expose
    private String address;

    public String getStatus() {
        return status;
    }

    public String getFees() {
        return fees;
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

    public String getSpecialization() {
        return specialization;
    }

    public String getBookstatus() {
        return bookstatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getAddress() {
        return address;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setFees(String fees) {
        this.fees = fees;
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

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public void setBookstatus(String bookstatus) {
        this.bookstatus = bookstatus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
