package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqRegisterTravel {
    @e.g.d.x.a
    @SerializedName("EmailID")
    private String emailID;
    @e.g.d.x.a
    @SerializedName("PolicyNumber")
    private String policyNumber;
    @e.g.d.x.a
    @SerializedName("NatureofLoss")
    private String natureofLoss;
    @e.g.d.x.a
    @SerializedName("BaggageWeight")
    private String baggageWeight;
    @e.g.d.x.a
    @SerializedName("InsuredName")
    private String insuredName;
    @e.g.d.x.a
    @SerializedName("LossDate")
    private String lossDate;
    @e.g.d.x.a
    @SerializedName("LossTime")
    private String lossTime;
    @e.g.d.x.a
    @SerializedName("Remark")
    private String remark;
    @e.g.d.x.a
    @SerializedName("ApproximateLossAmount")
    private String approximateLossAmount;
    @e.g.d.x.a
    @SerializedName("LossDetails")
    private String lossDetails;
    @e.g.d.x.a
    @SerializedName("PassportNo")
    private String passportNo;
    @e.g.d.x.a
    @SerializedName("NotificationDate")
    private String notificationDate;
    @e.g.d.x.a
    @SerializedName("NotificationTime ")
    private String notificationTime;
    @e.g.d.x.a
    @SerializedName("ClaimedAmount")
    private String claimedAmount;
    @e.g.d.x.a
    @SerializedName("BeneficiaryEmail")
    private String beneficiaryEmail;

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

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }


}
