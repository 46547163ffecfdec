/*
 * Holds one health card record from JSON: a name, date of birth and gender, card and policy
 * identifiers, and two OPD figures. Every field is a String filled by Gson from its
 * @SerializedName key, and the accessors only read or write that field; a missing key leaves the
 * field null.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class HealthCardDetails {
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("healthCardNo")
    @Expose
    private String healthCardNo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Amounts are text, so sums or comparisons need parsing by the caller, which must also handle
     * null or non-numeric values.
     */
    @SerializedName("opdAmount")
    @Expose
    private String opdAmount;
    @SerializedName("policyName")
    @Expose
    private String policyName;
    @SerializedName("policyNo")
    @Expose
    private String policyNo;
    /**
     * The Java field total_OPD_limit is bound to the JSON key "opdLimit", so renaming the field or
     * its accessors leaves the wire format unchanged, while changing this annotation value does
     * not.
     */
    @SerializedName("opdLimit")
    @Expose
    private String total_OPD_limit;

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getHealthCardNo() {
        return healthCardNo;
    }

    public String getName() {
        return name;
    }

    public String getOpdAmount() {
        return opdAmount;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getTotal_OPD_limit() {
        return total_OPD_limit;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHealthCardNo(String healthCardNo) {
        this.healthCardNo = healthCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpdAmount(String opdAmount) {
        this.opdAmount = opdAmount;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setTotal_OPD_limit(String total_OPD_limit) {
        this.total_OPD_limit = total_OPD_limit;
    }
}
