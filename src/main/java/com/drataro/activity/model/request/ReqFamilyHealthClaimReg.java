/*
 * Sends a policy number and an employee id, both strings under PolicyNo and EmpId, set by the
 * constructor in that order and replaceable through setters before serialization.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqFamilyHealthClaimReg {
    public ReqFamilyHealthClaimReg(String policyNo, String empId) {
        this.policyNo = policyNo;
        this.empId = empId;
    }

    public String getEmpId() {
        return empId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    @SerializedName("PolicyNo")
    private String policyNo;



    @SerializedName("EmpId")
    private String empId;
}
