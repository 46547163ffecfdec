/*
 * Builds the resend-OTP body, identified by email and mobile number plus a Modules value, with
 * each field sent as a String.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqResendOTP {

    @SerializedName("EmailID")
    private String emailID;
    /**
     * The Java name mobileNumber is sent under the shorter key MobileNo.
     */
    @SerializedName("MobileNo")
    private String mobileNumber;
    @SerializedName("Modules")
    private String modules;

    /**
     * Argument order is email, mobile, modules.
     */
    public ReqResendOTP(String emailID, String mobileNumber, String modules) {
        this.emailID = emailID;
        this.mobileNumber = mobileNumber;
        this.modules = modules;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getModules() {
        return modules;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }
}
