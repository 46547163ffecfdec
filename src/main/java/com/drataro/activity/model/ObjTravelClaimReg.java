package com.drataro.activity.model;

import e.g.d.x.c_2;

/**
 * Holds one travel claim as thirteen Strings. Values such as the loss amount and baggage weight
 * are not parsed or range-checked here, so any text, including empty or null, is stored as given.
 */
public class ObjTravelClaimReg {
    @c_2("EmailID")
    private String emailID;
    @c_2("PolicyNumber")
    private String policyNumber;
    @c_2("NatureofLoss")
    private String natureOfLoss;
    @c_2("BaggageWeight")
    private String baggageWeight;
    @c_2("InsuredName")
    private String insuredName;
    /**
     * The loss moment and the notification moment are each split into a separate date String and
     * time String. Nothing here checks that a pair is consistent or that the notification comes
     * after the loss.
     */
    @c_2("LossDate")
    private String lossDate;
    @c_2("LossTime")
    private String lossTime;
    @c_2("NotificationDate")
    private String notificationDate;
    @c_2("NotificationTime")
    private String notificationTime;
    @c_2("AppUserID")
    private String appUserID;
    @c_2("Remark")
    private String remark;
    /**
     * Kept as a String, so "1500" and "1,500.00" are both stored without conversion.
     */
    @c_2("ApproximateLossAmount")
    private String approximateLossAmount;
    @c_2("LossDetails")
    private String lossDetails;

    /**
     * Takes thirteen same-typed parameters, and the order must match the declaration order.
     * Swapped arguments compile without error.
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
