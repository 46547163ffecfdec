/*
 * Pairs an email address with a claim number, both strings that Gson writes under EmailId and
 * ClaimNo.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqEmailComputation {

    @SerializedName("EmailId")
    private String emailId;
    @SerializedName("ClaimNo")
    private String claimNo;

    /**
     * Email comes first and claim number second; both are Strings, so reversing them compiles but
     * swaps the two JSON values.
     */
    public ReqEmailComputation(String emailId, String claimNo) {
        this.emailId = emailId;
        this.claimNo = claimNo;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

}
