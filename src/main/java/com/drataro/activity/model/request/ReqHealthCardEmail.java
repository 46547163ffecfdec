/*
 * Holds an employee id, a recipient email, a policy number and bcc and cc addresses, which Gson
 * writes under EmpId, Email, PolicyNo, Bccemail and Ccemail.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqHealthCardEmail {


    /**
     * Argument order is employee id, email, policy number, bcc, then cc; since all are Strings,
     * swapping bcc and cc compiles but swaps their JSON values.
     */
    public ReqHealthCardEmail(String empId, String email, String policyNo, String bccemail, String ccemail) {
        this.empId = empId;
        this.email = email;
        this.policyNo = policyNo;
        this.bccemail = bccemail;
        this.ccemail = ccemail;

    }

    /**
     * The NA initializer is replaced by the constructor's argument before any caller can read it,
     * so passing null for empId yields null, not NA.
     */
    @SerializedName("EmpId")
    private String empId="NA";
    @SerializedName("Email")
    private String email;

    @SerializedName("PolicyNo")
    private String policyNo;

    @SerializedName("Bccemail")
    private String bccemail;

    @SerializedName("Ccemail")
    private String ccemail;

    public String getBccemail() {
        return bccemail;
    }

    public String getCcemail() {
        return ccemail;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpId() {
        return empId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setBccemail(String bccemail) {
        this.bccemail = bccemail;
    }

    public void setCcemail(String ccemail) {
        this.ccemail = ccemail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
}
