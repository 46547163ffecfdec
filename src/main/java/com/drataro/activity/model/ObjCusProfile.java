package com.drataro.activity.model;

import e.g.d.x.c_2;

/**
 * Holds profile and login values as Strings. The constructor and setters store them unchanged,
 * with no validation.
 */
public class ObjCusProfile {
    @c_2("QuickLoging")
    private String quickLogin;
    @c_2("EmailId")
    private String emailId;
    @c_2("MobileNo")
    private String mobileNo;
    @c_2("Password")
    private String password;
    @c_2("DeviceTokenID")
    private String deviceTokenID;
    @c_2("OTP")
    private String OTP;
    @c_2("JobID")
    private String jobID;

    /**
     * Takes seven String parameters in declaration order. A swapped pair still compiles.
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
