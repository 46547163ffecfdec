/*
 * Carries an OTP check request for Gson to serialize: the user's mobile number and email, the
 * code, a job identifier, and optional device and key fields. Each of the four constructors sets a
 * growing prefix of the same fields in the same order. Any field a shorter constructor skips stays
 * null, and with Gson's default settings such null fields are left out of the JSON.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqVerifyOtp {

    @SerializedName("MobileNo")
    private String mobileNo;

    @SerializedName("EmailID")
    private String emailID;

    @SerializedName("OTP")
    private String OTP;

    @SerializedName("JobID")
    private String jobID;

    /**
     * deviceId and key have no getter or setter, so only the constructors can fill them: deviceId
     * through the five-, six- and eight-argument forms, key through the six- and eight-argument
     * forms.
     */
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("Key")
    private String key;

    @SerializedName("DeviceTokenID")
    private String DeviceTokenID;

    @SerializedName("DevicePlatform")
    private String DevicePlatform;

    /**
     * Leaves deviceId, key, DeviceTokenID and DevicePlatform null.
     */
    public ReqVerifyOtp(String mobileNo, String emailID, String otp, String jobID) {
        this.mobileNo = mobileNo;
        this.emailID = emailID;
        OTP = otp;
        this.jobID = jobID;
    }

    public ReqVerifyOtp(String mobileNo, String emailID, String otp, String jobID, String _deviceId) {
        this.mobileNo = mobileNo;
        this.emailID = emailID;
        OTP = otp;
        this.jobID = jobID;
        this.deviceId = _deviceId;
    }

    public ReqVerifyOtp(String mobileNo, String emailID, String otp, String jobID, String _deviceId, String _key) {
        this.mobileNo = mobileNo;
        this.emailID = emailID;
        OTP = otp;
        this.jobID = jobID;
        this.deviceId = _deviceId;
        this.key = _key;
    }

    /**
     * Adds the device token and the platform after the key argument. Unlike deviceId and key,
     * these two can also be set later through their setters.
     */
    public ReqVerifyOtp(String mobileNo, String emailID, String otp, String jobID, String _deviceId, String _key , String deviceTokenID , String devicePlatform) {
        this.mobileNo = mobileNo;
        this.emailID = emailID;
        OTP = otp;
        this.jobID = jobID;
        this.deviceId = _deviceId;
        this.key = _key;
        DeviceTokenID = deviceTokenID;
        DevicePlatform = devicePlatform;
    }

    public String getDevicePlatform() {
        return DevicePlatform;
    }

    public String getDeviceTokenID() {
        return DeviceTokenID;
    }

    public String getEmailID() {
        return emailID;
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

    public void setDevicePlatform(String devicePlatform) {
        DevicePlatform = devicePlatform;
    }

    public void setDeviceTokenID(String deviceTokenID) {
        DeviceTokenID = deviceTokenID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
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
}
