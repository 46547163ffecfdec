/*
 * Holds one offer entry as Gson reads it from JSON: a place with address, city, state, pincode,
 * coordinates and contact number, plus the offer text, a link and validity fields. Each annotated
 * field is filled from the JSON key named in its @SerializedName, and each getter or setter only
 * reads or writes its own field. A key missing from the JSON leaves its String null and the
 * boolean false, so callers must handle null text. The unannotated isSelected flag has no mapped
 * key name and is changed through setSelected.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OfferDetails {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("contactNo")
    @Expose
    private String contactNo;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Latitude and longitude arrive as text, not numbers, so any map or distance use must parse
     * them and cope with null or malformed values.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("offerDetails")
    @Expose
    private String offerDetails;
    @SerializedName("offerUrl")
    @Expose
    private String offerUrl;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * validFor and validUpto are kept as raw strings with no date parsing here, so checking their
     * format is left to the caller.
     */
    @SerializedName("validFor")
    @Expose

    private String validFor;
    @SerializedName("validUpto")
    @Expose
    private String validUpto;


    /**
     * Bound to the key "isBold" but read through isBold() and written through setBold(); a missing
     * key leaves it false.
     */
    @SerializedName("isBold")
    @Expose
    private boolean isBold;
    private boolean isSelected;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public String getValidFor() {
        return validFor;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setValidFor(String validFor) {
        this.validFor = validFor;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }
}
