/*
 * Collects five strings, the bankIFSCcode value, account number, branch, holder name and bank
 * name, which Gson serializes under keys spelled like the field names. The constructor sets all
 * five at once and each has a setter; the code value is read back through getBankIFSCcodecode.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqBankDetails {
    /**
     * These keys start lower-case, unlike most request classes in this package, so they must stay
     * exactly as written for the JSON shape to hold.
     */
    @SerializedName("bankIFSCcode")
    private
    String bankIFSCcode;
    @SerializedName("accountNo")
    private
    String accountNo;

    @SerializedName("bankBranch")
    private
    String bankBranch;


    @SerializedName("accountHolderName")
    private
    String accountHolderName;

    @SerializedName("bankName")
    private
    String bankName;

    /**
     * The account number is kept as a String, which keeps leading zeros that a numeric type would
     * drop.
     */
    public ReqBankDetails(String bankIFSCcode, String accountNo, String bankBranch, String accountHolderName, String bankName) {
        this.bankIFSCcode = bankIFSCcode;
        this.accountNo = accountNo;
        this.bankBranch = bankBranch;
        this.accountHolderName = accountHolderName;
        this.bankName = bankName;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankIFSCcodecode() {
        return bankIFSCcode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankIFSCcode(String bankIFSCcode) {
        this.bankIFSCcode = bankIFSCcode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
