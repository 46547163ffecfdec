/*
 * Bundles the details of a travel loss claim into thirteen string fields that Gson maps to and
 * from JSON under the keys in the annotations. These include policy, nature of loss, baggage
 * weight, loss and notification date and time, amount and free-text remarks. An instance is built
 * once through the thirteen-argument constructor, and single setters can replace fields
 * afterwards. No field is parsed or checked here. Dates, times, weights and the amount stay as
 * text, so their format is whatever the caller supplies.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
public class ObjTravelClaimReg {
    @SerializedName("EmailID")
    private String emailID;
    @SerializedName("PolicyNumber")
    private String policyNumber;
    /**
     * The key NatureofLoss has a lower-case "of", while the field and accessors use natureOfLoss.
     * Only the annotation decides which key Gson uses.
     */
    @SerializedName("NatureofLoss")
    private String natureOfLoss;
    /**
     * Weight is stored as text, so neither the unit nor the decimal format is fixed by this class.
     */
    @SerializedName("BaggageWeight")
    private String baggageWeight;
    @SerializedName("InsuredName")
    private String insuredName;
    /**
     * Loss date and time are split into two string fields, like the notification date and time
     * below. Neither pair is combined or compared here.
     */
    @SerializedName("LossDate")
    private String lossDate;
    @SerializedName("LossTime")
    private String lossTime;
    @SerializedName("NotificationDate")
    private String notificationDate;
    @SerializedName("NotificationTime")
    private String notificationTime;
    @SerializedName("AppUserID")
    private String appUserID;
    @SerializedName("Remark")
    private String remark;
    /**
     * The amount is held as a string rather than a number. A value such as 1500.50 keeps whatever
     * formatting the caller gave it, and Gson emits it as a JSON string, not a JSON number.
     */
    @SerializedName("ApproximateLossAmount")
    private String approximateLossAmount;
    @SerializedName("LossDetails")
    private String lossDetails;

    /**
     * Parameter order is emailID, policyNumber, natureOfLoss, baggageWeight, insuredName,
     * lossDate, lossTime, notificationDate, notificationTime, appUserID, remark,
     * approximateLossAmount, lossDetails. All are Strings, so a swapped pair compiles and only
     * shows up as wrong JSON values.
     */
    public ObjTravelClaimReg(String emailID, String policyNumber, String natureOfLoss, String baggageWeight, String insuredName, String lossDate, String lossTime, String notificationDate, String notificationTime, String appUserID, String remark, String approximateLossAmount, String lossDetails) {
        this.emailID = emailID;
        this.policyNumber = policyNumber;
        this.natureOfLoss = natureOfLoss;
        this.baggageWeight = baggageWeight;
        this.insuredName = insuredName;
        this.lossDate = lossDate;
        this.lossTime = lossTime;
        this.notificationDate = notificationDate;
        this.notificationTime = notificationTime;
        this.appUserID = appUserID;
        this.remark = remark;
        this.approximateLossAmount = approximateLossAmount;
        this.lossDetails = lossDetails;
    }

    public String getAppUserID() {
        return appUserID;
    }

    public String getApproximateLossAmount() {
        return approximateLossAmount;
    }

    public String getBaggageWeight() {
        return baggageWeight;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public String getLossDate() {
        return lossDate;
    }

    public String getLossDetails() {
        return lossDetails;
    }

    public String getLossTime() {
        return lossTime;
    }

    public String getNatureOfLoss() {
        return natureOfLoss;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setAppUserID(String appUserID) {
        this.appUserID = appUserID;
    }

    public void setApproximateLossAmount(String approximateLossAmount) {
        this.approximateLossAmount = approximateLossAmount;
    }

    public void setBaggageWeight(String baggageWeight) {
        this.baggageWeight = baggageWeight;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public void setLossDate(String lossDate) {
        this.lossDate = lossDate;
    }

    public void setLossDetails(String lossDetails) {
        this.lossDetails = lossDetails;
    }

    public void setLossTime(String lossTime) {
        this.lossTime = lossTime;
    }

    public void setNatureOfLoss(String natureOfLoss) {
        this.natureOfLoss = natureOfLoss;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
