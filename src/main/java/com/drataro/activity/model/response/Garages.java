/*
 * Holds one garage record from a service reply, mapped by Gson from keys such as WorkShopName,
 * Make, Category, MobileNo and Address. All eleven values, including the coordinates, are strings.
 * The getters and setters only copy them in and out.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
public class Garages {
    @SerializedName("State")
    private String state;

    @SerializedName("City")
    private String city;

    /**
     * GarageID is text, so ids compare with equals rather than numerically.
     */
    @SerializedName("GarageID")
    private String garageID;

    /**
     * The JSON key Latitude is stored in latitudeGarages. Renaming the Java field leaves parsing
     * unchanged, but editing the annotation breaks the mapping.
     */
    @SerializedName("Latitude")
    private String latitudeGarages;

    @SerializedName("WorkShopName")
    private String workShopName;

    @SerializedName("Category")
    private String category;

    @SerializedName("Make")
    private String make;

    @SerializedName("MobileNo")
    private String mobileNo;

    /**
     * Kept as text like the latitude, so a caller needing a number must parse it.
     * Double.parseDouble, for example, throws on empty or non-numeric input.
     */
    @SerializedName("Longitude")
    private String longitudeGarages;

    @SerializedName("Address")
    private String address;

    /**
     * The Status key maps to statusGarages, and its value passes through as sent, with no check
     * here.
     */
    @SerializedName("Status")
    private String statusGarages;

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getGarageID() {
        return garageID;
    }

    public String getLatitudeGarages() {
        return latitudeGarages;
    }

    public String getLongitudeGarages() {
        return longitudeGarages;
    }

    public String getMake() {
        return make;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getState() {
        return state;
    }

    public String getStatusGarages() {
        return statusGarages;
    }

    public String getWorkShopName() {
        return workShopName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGarageID(String garageID) {
        this.garageID = garageID;
    }

    public void setLatitudeGarages(String latitudeGarages) {
        this.latitudeGarages = latitudeGarages;
    }

    public void setLongitudeGarages(String longitudeGarages) {
        this.longitudeGarages = longitudeGarages;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatusGarages(String statusGarages) {
        this.statusGarages = statusGarages;
    }

    public void setWorkShopName(String workShopName) {
        this.workShopName = workShopName;
    }
}
