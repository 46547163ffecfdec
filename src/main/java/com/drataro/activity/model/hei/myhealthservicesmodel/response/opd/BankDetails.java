/*
 * Holds one bank account record from a JSON response: account number, account type as text and as
 * a numeric id, bank and branch, the IFSC code, a default flag, and the policy, health card,
 * employee, member and user identifiers linked to it. Gson fills each field from the key in its
 * @SerializedName, and accessors only read or write that field. Missing keys leave Strings null,
 * ints 0 and the boolean false.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class BankDetails {

    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    /**
     * accountType and accountTypeId carry the same choice in two forms; nothing here keeps them in
     * step, so changing one through its setter leaves the other as it was.
     */
    @SerializedName("accountType")
    @Expose
    private String accountType;
    @SerializedName("accountTypeId")
    @Expose
    private int accountTypeId;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("empId")
    @Expose
    private String empId;
    @SerializedName("healthCardNo")
    @Expose
    private String healthCardNo;
    @SerializedName("iFSCCode")
    @Expose
    private String iFSCCode;
    /**
     * id, memberId and userId are ints, so an absent key reads as 0 and cannot be told apart from
     * a real 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Maps to the lowercase key "isdefault" and is read through isIsdefault(); a missing key reads
     * as false, the same as a record that is explicitly not the default.
     */
    @SerializedName("isdefault")
    @Expose
    private boolean isdefault;
    @SerializedName("memberId")
    @Expose
    private int memberId;
    @SerializedName("policyNo")
    @Expose
    private String policyNo;
    @SerializedName("userId")
    @Expose
    private int userId;

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getAccountTypeId() {
        return accountTypeId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getHealthCardNo() {
        return healthCardNo;
    }

    public String getIFSCCode() {
        return iFSCCode;
    }

    public int getId() {
        return id;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountTypeId(int accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setHealthCardNo(String healthCardNo) {
        this.healthCardNo = healthCardNo;
    }

    public void setIFSCCode(String iFSCCode) {
        this.iFSCCode = iFSCCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
