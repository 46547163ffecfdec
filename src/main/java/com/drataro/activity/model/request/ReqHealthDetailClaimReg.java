/*
 * Pairs a policy number with the hegiNO string under the keys PolicyNo and HEGICNO, both set by
 * the constructor and replaceable through setters.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqHealthDetailClaimReg {
    public ReqHealthDetailClaimReg(String policyNo, String hegiNO) {
        this.policyNo = policyNo;
        this.hegiNO = hegiNO;
    }

    public String getHegiNO() {
        return hegiNO;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setHegiNO(String hegiNO) {
        this.hegiNO = hegiNO;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    @SerializedName("PolicyNo")
    private String policyNo;


    /**
     * Field name and key differ in letters, not only in case; the key HEGICNO is what Gson writes.
     */
    @SerializedName("HEGICNO")

    private String hegiNO;
}
