package com.drataro.activity.roomdb.entity;

/**
 * A partner outlet with its offer, as the server lists it. The fields carry the server's keys,
 * which are also the column names.
 */
public class CustomerDelight {

    public String ID;
    public String Name;
    public String Category;
    public String address;
    public String offerDetails;
    public String discountValidity;
    public String validUpTo;
    public String validFor;
    public String City;
    public String State;
    public String PinCode;
    public String latitude;
    public String longitude;
    public String status;

    public String getName() {
        return Name;
    }

    public String getAddress() {
        return address;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
