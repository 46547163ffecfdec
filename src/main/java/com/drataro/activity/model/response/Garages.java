package com.drataro.activity.model.response;

import e.g.d.x.c_2;

/**
 * Every field is a String, including coordinates and IDs. Nothing here checks format, so null or
 * empty values pass through unchanged.
 */
public class Garages {
    @c_2("State")
    private String state;

    @c_2("City")
    private String city;

    @c_2("GarageID")
    private String garageID;

    /**
     * Latitude and longitude are text. Double.parseDouble throws NumberFormatException on
     * non-numeric text and NullPointerException on null, so guard the parse before any numeric
     * use.
     */
    @c_2("Latitude")
    private String latitudeGarages;

    @c_2("WorkShopName")
    private String workShopName;

    @c_2("Category")
    private String category;

    @c_2("Make")
    private String make;

    /**
     * Kept as a String, so leading zeros or a plus sign survive as given.
     */
    @c_2("MobileNo")
    private String mobileNo;

    @c_2("Longitude")
    private String longitudeGarages;

    @c_2("Address")
    private String address;

    @c_2("Status")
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
