/*
 * Builds the body of a user registration request with the user's contact details, password and
 * device identifiers. The single eight-argument constructor sets every value once, and the values
 * are then only read through getters. Gson writes each one under its capitalised key.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqRegisterUser {

    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("EmailId")
    private String emailId;
    @SerializedName("Password")
    private String password;
    @SerializedName("DeviceType")
    private String deviceType;
    @SerializedName("DeviceId")
    private String deviceId;
    /**
     * Written under DeviceTokenID, with ID in capitals, unlike DeviceId.
     */
    @SerializedName("DeviceTokenID")
    private String deviceTokenID;

    /**
     * All eight parameters are strings, so the compiler cannot catch two swapped arguments. Pass
     * them in this order: mobile number, first name, last name, email, password, device type,
     * device id, device token.
     */
    public ReqRegisterUser(String mobileNo, String firstName, String lastName, String emailId, String password, String deviceType, String deviceId, String deviceTokenID) {
        this.mobileNo = mobileNo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailId = emailId;
        this.password = password;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.deviceTokenID = deviceTokenID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTokenID() {
        return deviceTokenID;
    }
}
