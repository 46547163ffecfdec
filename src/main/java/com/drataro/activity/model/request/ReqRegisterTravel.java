/*
 * Carries a travel claim, with each item a String under its own JSON key. It holds the claimant's
 * email and policy number, nature of loss and baggage weight, and insured and beneficiary details.
 * It also holds loss and notification dates and times, amounts and free-text remarks. Values are
 * fixed by the fifteen-argument constructor; only notificationTime can change afterwards, through
 * its setter, and the rest are read through getters.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class ReqRegisterTravel {
    @Expose
    @SerializedName("EmailID")
    private String emailID;
    @Expose
    @SerializedName("PolicyNumber")
    private String policyNumber;
    @Expose
    @SerializedName("NatureofLoss")
    private String natureofLoss;
    @Expose
    @SerializedName("BaggageWeight")
    private String baggageWeight;
    @Expose
    @SerializedName("InsuredName")
    private String insuredName;
    @Expose
    @SerializedName("LossDate")
    private String lossDate;
    @Expose
    @SerializedName("LossTime")
    private String lossTime;
    @Expose
    @SerializedName("Remark")
    private String remark;
    /**
     * ApproximateLossAmount and ClaimedAmount are separate keys. Both are free-form Strings, so
     * the caller sets the currency and decimal format.
     */
    @Expose
    @SerializedName("ApproximateLossAmount")
    private String approximateLossAmount;
    @Expose
    @SerializedName("LossDetails")
    private String lossDetails;
    @Expose
    @SerializedName("PassportNo")
    private String passportNo;
    @Expose
    @SerializedName("NotificationDate")
    private String notificationDate;
    @Expose
    @SerializedName("NotificationTime")
    private String notificationTime;
    @Expose
    @SerializedName("ClaimedAmount")
    private String claimedAmount;
    @Expose
    @SerializedName("BeneficiaryEmail")
    private String beneficiaryEmail;

    /**
     * Takes fifteen positional Strings in field order: email, policy number, nature of loss,
     * baggage weight, insured name, loss date, loss time, remark, approximate amount, loss
     * details, passport number, notification date, notification time, claimed amount, beneficiary
     * email.
     */
    public ReqRegisterTravel(String emailID, String policyNumber, String natureofLoss, String baggageWeight, String insuredName, String lossDate, String lossTime, String remark, String approximateLossAmount, String lossDetails, String passportNo, String notificationDate, String notificationTime, String claimedAmount, String beneficiaryEmail) {
        this.emailID = emailID;
        this.policyNumber = policyNumber;
        this.natureofLoss = natureofLoss;
        this.baggageWeight = baggageWeight;
        this.insuredName = insuredName;
        this.lossDate = lossDate;
        this.lossTime = lossTime;
        this.remark = remark;
        this.approximateLossAmount = approximateLossAmount;
        this.lossDetails = lossDetails;
        this.passportNo = passportNo;
        this.notificationDate = notificationDate;
        this.notificationTime = notificationTime;
        this.claimedAmount = claimedAmount;
        this.beneficiaryEmail = beneficiaryEmail;
    }

    public String getApproximateLossAmount() {
        return approximateLossAmount;
    }

    public String getBaggageWeight() {
        return baggageWeight;
    }

    public String getBeneficiaryEmail() {
        return beneficiaryEmail;
    }

    public String getClaimedAmount() {
        return claimedAmount;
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

    public String getNatureofLoss() {
        return natureofLoss;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * This is the only mutator in the class; it lets a caller replace the notification time after
     * construction.
     */
    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }


}
