/*
 * Carries a customer's login and contact details as seven string fields that Gson maps to the JSON
 * keys named in the annotations. Values come in through the constructor or single setters with no
 * validation, so empty or null strings pass straight through.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
public class ObjCusProfile {
    /**
     * The JSON key is spelled QuickLoging while the field is quickLogin. Gson goes by the
     * annotation, so this field only reads and writes the key QuickLoging.
     */
    @SerializedName("QuickLoging")
    private String quickLogin;
    @SerializedName("EmailId")
    private String emailId;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("Password")
    private String password;
    @SerializedName("DeviceTokenID")
    private String deviceTokenID;
    /**
     * The field is named OTP in capitals, giving the accessors getOTP and setOTP. The JSON key OTP
     * comes from the annotation, not from the field name.
     */
    @SerializedName("OTP")
    private String OTP;
    @SerializedName("JobID")
    private String jobID;

    /**
     * Every parameter is a String, so the argument order must be kept by hand; the compiler cannot
     * catch two swapped values.
     */
    public ObjCusProfile(String quickLogin, String emailId, String mobileNo, String password, String deviceTokenID, String OTP, String jobID) {
        this.quickLogin = quickLogin;
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.password = password;
        this.deviceTokenID = deviceTokenID;
        this.OTP = OTP;
        this.jobID = jobID;
    }

    public String getDeviceTokenID() {
        return deviceTokenID;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getJobID() {
        return jobID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOTP() {
        return OTP;
    }

    public String getPassword() {
        return password;
    }

    public String getQuickLogin() {
        return quickLogin;
    }

    public void setDeviceTokenID(String deviceTokenID) {
        this.deviceTokenID = deviceTokenID;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQuickLogin(String quickLogin) {
        this.quickLogin = quickLogin;
    }
}
