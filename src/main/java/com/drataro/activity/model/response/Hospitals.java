/*
 * Holds one hospital record from a service reply: name, address, city and state, contact number,
 * category, a cashless id, a status and the map coordinates. Gson fills each field from its
 * capitalised JSON key, and every value is kept as a string.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
public class Hospitals {
    @SerializedName("State")
    private String state;
    @SerializedName("Category")
    private String category;
    /**
     * Kept as text, so ids with leading zeros or letters survive unchanged.
     */
    @SerializedName("CashlessID")
    private String cashlessID;
    @SerializedName("City")
    private String city;
    /**
     * The Latitude key, which Garages stores in latitudeGarages, is stored here in
     * latitudeHospitals; the Java names differ but the JSON key is the same.
     */
    @SerializedName("Latitude")
    private String latitudeHospitals;
    /**
     * ContactNo is the phone field here, where Garages uses MobileNo.
     */
    @SerializedName("ContactNo")
    private String contactNo;
    @SerializedName("Address")
    private String address;
    @SerializedName("HospitalName")
    private String hospitalName;
    /**
     * Status lands in statusHospitals as raw text, and no value is checked.
     */
    @SerializedName("Status")
    private String statusHospitals;
    /**
     * Must be parsed before numeric use; an empty string or null here cannot serve as a
     * coordinate.
     */
    @SerializedName("Longitude")
    private String longitudeHospitals;

    public String getAddress() {
        return address;
    }

    public String getCashlessID() {
        return cashlessID;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getLatitudeHospitals() {
        return latitudeHospitals;
    }

    public String getLongitudeHospitals() {
        return longitudeHospitals;
    }

    public String getState() {
        return state;
    }

    public String getStatusHospitals() {
        return statusHospitals;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCashlessID(String cashlessID) {
        this.cashlessID = cashlessID;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setLatitudeHospitals(String latitudeHospitals) {
        this.latitudeHospitals = latitudeHospitals;
    }

    public void setLongitudeHospitals(String longitudeHospitals) {
        this.longitudeHospitals = longitudeHospitals;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatusHospitals(String statusHospitals) {
        this.statusHospitals = statusHospitals;
    }
}
