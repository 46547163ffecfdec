/*
 * Describes one policy entry read from JSON, with Gson mapping each PascalCase or underscored key
 * onto a field, and can also be carried through Java serialization. Besides the payload fields it
 * keeps an int id and an isExpand flag that have no @SerializedName. Instances come either from
 * the no-arg constructor, which Gson can use and which leaves policyNo as an empty string, or from
 * one of two positional constructors that each fill a different subset of fields. Most values,
 * including ReminderDays, No_Of_Insured and Delay_Applicable_Flag, are kept as strings.
 */
package com.drataro.activity.roomdb.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the version id is derived from the class shape and changes
 * whenever a field is added, removed or retyped.
 */
public class MyPolicies implements Serializable {
    public int id;

    @SerializedName("Product")
    private String product;
    @SerializedName("EncryptIPO")
    private String encryptIPO;
    @SerializedName("EncryptPolicyNo")
    private String encryptPolicyNo;
    @SerializedName("ProductName")
    private String productName;
    /**
     * The empty-string start applies only when the no-arg constructor runs, including when Gson
     * uses it; a PolicyNo key in the payload overwrites it, and both positional constructors
     * replace it with whatever argument is passed, null included.
     */
    @SerializedName("PolicyNo")
    private String policyNo = "";
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("HealthCardType")
    private String healthCardType;
    @SerializedName("CorporateUserId")
    private String corporateUserId;
    @SerializedName("Password")
    private String password;
    @SerializedName("ReminderDays")
    private String reminderDays;
    @SerializedName("VehicleRegNo")
    private String vehicleRegistrationNo;
    /**
     * Primitive boolean, so an absent key leaves it false rather than null; the same holds for
     * isClaimRegistrationEnabled.
     */
    @SerializedName("HealthCardFlag")
    private boolean healthCardFlag;
    @SerializedName("IsClaimRegistrationEnabled")
    private boolean isClaimRegistrationEnabled;
    @SerializedName("EndorseSubType")
    private String endorsementSubType;
    private boolean isExpand = false;
    @SerializedName("ProductCode")
    private String productCode;
    @SerializedName("No_Of_Insured")
    private String noOfInsured;
    /**
     * Held as a String, not a boolean, so callers compare text rather than test a flag.
     */
    @SerializedName("Delay_Applicable_Flag")
    private String delayApplicableFlag;

    @SerializedName("Type")
    private String type;
    @SerializedName("Apollo_policynumber")
    private String apollo_policynumber;

    /**
     * Gson uses this constructor when it exists, so the field initializers above run and policyNo
     * and isExpand start at "" and false before the payload values are applied.
     */
    public MyPolicies() {

    }

    public String getApollo_policynumber() {
        return apollo_policynumber;
    }

    public String getCorporateUserId() {
        return corporateUserId;
    }

    public String getDelayApplicableFlag() {
        return delayApplicableFlag;
    }

    public String getEncryptIPO() {
        return encryptIPO;
    }

    public String getEncryptPolicyNo() {
        return encryptPolicyNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndorsementSubType() {
        return endorsementSubType;
    }

    public String getHealthCardType() {
        return healthCardType;
    }

    public int getId() {
        return id;
    }

    public String getNoOfInsured() {
        return noOfInsured;
    }

    public String getPassword() {
        return password;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProduct() {
        return product;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getReminderDays() {
        return reminderDays;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    public String getVehicleRegistrationNo() {
        return vehicleRegistrationNo;
    }

    /**
     * Bean-style getter for the field isClaimRegistrationEnabled; the matching setter is
     * setClaimRegistrationEnabled, without the "is".
     */
    public boolean isClaimRegistrationEnabled() {
        return isClaimRegistrationEnabled;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isHealthCardFlag() {
        return healthCardFlag;
    }

    public void setApollo_policynumber(String apollo_policynumber) {
        this.apollo_policynumber = apollo_policynumber;
    }

    public void setClaimRegistrationEnabled(boolean claimRegistrationEnabled) {
        isClaimRegistrationEnabled = claimRegistrationEnabled;
    }

    public void setCorporateUserId(String corporateUserId) {
        this.corporateUserId = corporateUserId;
    }

    public void setDelayApplicableFlag(String delayApplicableFlag) {
        this.delayApplicableFlag = delayApplicableFlag;
    }

    public void setEncryptIPO(String encryptIPO) {
        this.encryptIPO = encryptIPO;
    }

    public void setEncryptPolicyNo(String encryptPolicyNo) {
        this.encryptPolicyNo = encryptPolicyNo;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndorsementSubType(String endorsementSubType) {
        this.endorsementSubType = endorsementSubType;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setHealthCardFlag(boolean healthCardFlag) {
        this.healthCardFlag = healthCardFlag;
    }

    public void setHealthCardType(String healthCardType) {
        this.healthCardType = healthCardType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNoOfInsured(String noOfInsured) {
        this.noOfInsured = noOfInsured;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReminderDays(String reminderDays) {
        this.reminderDays = reminderDays;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicleRegistrationNo(String vehicleRegistrationNo) {
        this.vehicleRegistrationNo = vehicleRegistrationNo;
    }

    /**
     * Fills the first sixteen payload fields plus isExpand; productCode, noOfInsured,
     * delayApplicableFlag, type and apollo_policynumber stay null and id stays 0. encryptPolicyNo
     * and encryptIPO are the last two parameters, after isExpand, even though they are assigned
     * first.
     */
    public MyPolicies(String product, String productName, String policyNo, String startDate, String endDate, String productType, String healthCardType,
                      String corporateUserId, String password, String reminderDays, String vehicleRegistrationNo, boolean healthCardFlag,
                      boolean isClaimRegistrationEnabled, String endorsementSubType, boolean isExpand, String encryptPolicyNo, String encryptIPO) {
        this.product = product;

        this.encryptIPO = encryptIPO;
        this.encryptPolicyNo = encryptPolicyNo;
        this.productName = productName;
        this.policyNo = policyNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.productType = productType;
        this.healthCardType = healthCardType;
        this.corporateUserId = corporateUserId;
        this.password = password;
        this.reminderDays = reminderDays;
        this.vehicleRegistrationNo = vehicleRegistrationNo;
        this.healthCardFlag = healthCardFlag;
        this.isClaimRegistrationEnabled = isClaimRegistrationEnabled;
        this.endorsementSubType = endorsementSubType;
        this.isExpand = isExpand;
    }

    /**
     * Takes all twenty-one payload fields but not isExpand, which stays false, and not id, which
     * stays 0. Here encryptPolicyNo and encryptIPO sit in the middle of the list, after
     * endorsementSubType, so the two constructors do not share an argument order, and swapping two
     * adjacent String arguments compiles but silently misplaces values.
     */
    public MyPolicies(String product, String productName, String policyNo, String startDate, String endDate, String productType, String healthCardType,
                      String corporateUserId, String password, String reminderDays, String vehicleRegistrationNo, boolean healthCardFlag,
                      boolean isClaimRegistrationEnabled, String endorsementSubType, String encryptPolicyNo, String encryptIPO, String productCode,
                      String noOfInsured, String delayApplicableFlag, String type, String apollo_policynumber) {
        this.product = product;

        this.encryptIPO = encryptIPO;
        this.encryptPolicyNo = encryptPolicyNo;
        this.productName = productName;
        this.policyNo = policyNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.productType = productType;
        this.healthCardType = healthCardType;
        this.corporateUserId = corporateUserId;
        this.password = password;
        this.reminderDays = reminderDays;
        this.vehicleRegistrationNo = vehicleRegistrationNo;
        this.healthCardFlag = healthCardFlag;
        this.isClaimRegistrationEnabled = isClaimRegistrationEnabled;
        this.endorsementSubType = endorsementSubType;
        this.productCode = productCode;
        this.noOfInsured = noOfInsured;
        this.delayApplicableFlag = delayApplicableFlag;
        this.type = type;
        this.apollo_policynumber=apollo_policynumber;
    }
}
