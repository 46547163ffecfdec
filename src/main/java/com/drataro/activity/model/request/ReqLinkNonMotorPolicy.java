/*
 * Collects a policy number, type, product type, email, verify link, IsCheckEnable string and
 * device id for Gson, plus start date, pin code and date of birth, which only setters fill. The
 * two constructors differ only in the deviceid argument: the six-argument one leaves Deviceid null
 * and the seven-argument one sets it. Fields that are never given a value stay null at
 * serialization.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqLinkNonMotorPolicy {

    @SerializedName("PolicyNo")
    private String policyNo;

    @SerializedName("Type")
    private String type;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("EmailId")
    private String emailId;

    @SerializedName("VerifyLink")
    private String verifyLink;

    /**
     * IsCheckEnable is a String rather than a Boolean, so whatever text the caller passes goes out
     * as a JSON string and nothing here restricts it.
     */
    @SerializedName("IsCheckEnable")
    private String IsCheckEnable;

    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("PinCode")
    private String pinCode;
    @SerializedName("DepartureDate")
    private String departureDate;

    @SerializedName("DateOfBirth")
    private String dateOfBirth;


    /**
     * The key Deviceid has a lower-case id, unlike the surrounding keys; only the seven-argument
     * constructor or setDeviceid gives it a value.
     */
    @SerializedName("Deviceid")
    private String Deviceid;

    public ReqLinkNonMotorPolicy(String policyNo, String type, String productType, String emailId, String verifyLink, String isCheckEnable) {
        this.policyNo = policyNo;
        this.type = type;
        this.productType = productType;
        this.emailId = emailId;
        this.verifyLink = verifyLink;
        IsCheckEnable = isCheckEnable;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDeviceid() {
        return Deviceid;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getIsCheckEnable() {
        return IsCheckEnable;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProductType() {
        return productType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    public String getVerifyLink() {
        return verifyLink;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDeviceid(String deviceid) {
        Deviceid = deviceid;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setIsCheckEnable(String isCheckEnable) {
        IsCheckEnable = isCheckEnable;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerifyLink(String verifyLink) {
        this.verifyLink = verifyLink;
    }


    /**
     * Here deviceid is the second argument, so every later argument sits one place to the right of
     * its position in the six-argument constructor; since all are Strings, misplaced values
     * compile without error.
     */
    public ReqLinkNonMotorPolicy(String policyNo, String deviceid, String type, String productType, String emailId, String verifyLink, String isCheckEnable) {
        this.policyNo = policyNo;
        this.type = type;
        this.productType = productType;
        this.emailId = emailId;
        this.verifyLink = verifyLink;
        IsCheckEnable = isCheckEnable;
        this.Deviceid =deviceid;
    }
}
