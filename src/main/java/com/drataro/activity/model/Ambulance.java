/*
 * Represents one hospital record with ambulance details, filled from JSON whose capitalized keys
 * are bound to fields by Gson annotations. All eight values are kept as strings, including the
 * contact number and status, so any numeric or flag meaning is left to callers. The constructor
 * sets every field and each field has its own getter and setter, with no checks on null or format.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

public class Ambulance {

    /**
     * The Java field names carry an Ambulance suffix that the JSON keys lack; the key in each
     * annotation decides the mapping, so keep the annotation strings unchanged when renaming
     * fields.
     */
    @SerializedName("CashlessID")
    private String cashlessID;

    @SerializedName("HospitalName")
    private String hospitalNameAmbulance;

    @SerializedName("City")
    private String cityAmbulance;

    @SerializedName("State")
    private String stateAmbulance;

    @SerializedName("Address")
    private String addressAmbulance;

    /**
     * Held as text, so leading zeros, spaces or a plus sign in the number are kept as received.
     */
    @SerializedName("ContactNo")
    private String contactNoAmbulance;

    @SerializedName("Status")
    private String statusAmbulance;

    @SerializedName("AmbulanceService")
    private String ambulanceService;

    /**
     * Parameters run in the same order as the field declarations; because all are strings,
     * swapping two arguments compiles without error and silently misplaces values.
     */
    public Ambulance(String cashlessID, String hospitalNameAmbulance, String cityAmbulance, String stateAmbulance, String addressAmbulance, String contactNoAmbulance, String statusAmbulance, String ambulanceService) {
        this.cashlessID = cashlessID;
        this.hospitalNameAmbulance = hospitalNameAmbulance;
        this.cityAmbulance = cityAmbulance;
        this.stateAmbulance = stateAmbulance;
        this.addressAmbulance = addressAmbulance;
        this.contactNoAmbulance = contactNoAmbulance;
        this.statusAmbulance = statusAmbulance;
        this.ambulanceService = ambulanceService;
    }

    public String getAddressAmbulance() {
        return addressAmbulance;
    }

    public String getAmbulanceService() {
        return ambulanceService;
    }

    public String getCashlessID() {
        return cashlessID;
    }

    public String getCityAmbulance() {
        return cityAmbulance;
    }

    public String getContactNoAmbulance() {
        return contactNoAmbulance;
    }

    public String getHospitalNameAmbulance() {
        return hospitalNameAmbulance;
    }

    public String getStateAmbulance() {
        return stateAmbulance;
    }

    public String getStatusAmbulance() {
        return statusAmbulance;
    }

    public void setAddressAmbulance(String addressAmbulance) {
        this.addressAmbulance = addressAmbulance;
    }

    public void setAmbulanceService(String ambulanceService) {
        this.ambulanceService = ambulanceService;
    }

    public void setCashlessID(String cashlessID) {
        this.cashlessID = cashlessID;
    }

    public void setCityAmbulance(String cityAmbulance) {
        this.cityAmbulance = cityAmbulance;
    }

    public void setContactNoAmbulance(String contactNoAmbulance) {
        this.contactNoAmbulance = contactNoAmbulance;
    }

    public void setHospitalNameAmbulance(String hospitalNameAmbulance) {
        this.hospitalNameAmbulance = hospitalNameAmbulance;
    }

    public void setStateAmbulance(String stateAmbulance) {
        this.stateAmbulance = stateAmbulance;
    }

    public void setStatusAmbulance(String statusAmbulance) {
        this.statusAmbulance = statusAmbulance;
    }
}
