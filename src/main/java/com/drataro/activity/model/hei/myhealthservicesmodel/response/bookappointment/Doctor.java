/*
 * Describes one doctor as Gson reads it from JSON, with location, contact, rating, fee and
 * favourite fields read through getters. It is Serializable, so a Doctor can be passed whole
 * between components.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Doctor implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("specilization")
    @Expose
    private String specilization;
    /**
     * A boxed Integer, so it is null when the key is absent.
     */
    @SerializedName("apitype")
    @Expose
    private Integer apitype;
    @SerializedName("customerrating")
    @Expose
    private String customerrating;
    /**
     * The fees arrive as strings here, unlike the int fees of BookingDetails, so they must be
     * parsed before any arithmetic; a missing key leaves them null.
     */
    @SerializedName("fees")
    @Expose
    private String fees;
    @SerializedName("discountedfees")
    @Expose
    private String discountedfees;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    /**
     * A Boolean, not a boolean, so a missing flag reads as null, and unboxing it in a condition
     * throws NullPointerException.
     */
    @SerializedName("isfavourite")
    @Expose
    private Boolean isfavourite;
    @SerializedName("hospitalid")
    @Expose
    private Integer hospitalid;
    @SerializedName("contactno")
    @Expose
    private String contactno;
    /**
     * The key is spelled "latilude" to match the JSON. Latitude and longitude both stay strings,
     * so placing the doctor on a map needs them parsed to numbers first.
     */
    @SerializedName("latilude")
    @Expose
    private String latilude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getSpecilization() {
        return specilization;
    }

    public Integer getApitype() {
        return apitype;
    }

    public String getCustomerrating() {
        return customerrating;
    }

    public String getFees() {
        return fees;
    }

    public String getDiscountedfees() {
        return discountedfees;
    }

    public String getEmailId() {
        return emailId;
    }

    public Boolean getIsfavourite() {
        return isfavourite;
    }

    public Integer getHospitalid() {
        return hospitalid;
    }

    public String getContactno() {
        return contactno;
    }

    public String getLatilude() {
        return latilude;
    }

    public String getLongitude() {
        return longitude;
    }
}
