/*
 * Holds one branch office as Gson reads it: name, phone number, address and coordinates.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One branch office of the branch locator.
 */
public class Branches {

    @SerializedName("BranchName")
    private String branchName;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Address")
    private String address;
    /**
     * Latitude and longitude arrive as strings, so placing the branch on a map needs them parsed
     * to numbers first. A missing key leaves them null.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;

    public String getBranchName() {
        return branchName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
