/*
 * Builds a supplementary claim body holding a claim number, alternate contact number and email,
 * user id and approximate amount, under the camelCase keys shown in the comment below.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqSupplementaryClaim {

    /**
     * "claimNo_Var": "",
     * "altContactNo": "",
     * "altEmailId": "",
     * "userId": "",
     * "approxClaimAmount": ""
     */

    @SerializedName("claimNo_Var")
    private String claimNoVar;

    @SerializedName("altContactNo")
    private String altContactNo;

    @SerializedName("altEmailId")
    private String altEmailId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("approxClaimAmount")
    private String approxClaimAmount;

    /**
     * All values are fixed here and exposed only through getters. The Java name claimNoVar maps to
     * the key claimNo_Var.
     */
    public ReqSupplementaryClaim(String claimNoVar, String altContactNo, String altEmailId, String userId, String approxClaimAmount) {
        this.claimNoVar = claimNoVar;
        this.altContactNo = altContactNo;
        this.altEmailId = altEmailId;
        this.userId = userId;
        this.approxClaimAmount = approxClaimAmount;
    }

    public String getAltContactNo() {
        return altContactNo;
    }

    public String getAltEmailId() {
        return altEmailId;
    }

    public String getApproxClaimAmount() {
        return approxClaimAmount;
    }

    /**
     * Returns the value sent as claimNo_Var.
     */
    public String getClaimNoVar() {
        return claimNoVar;
    }

    public String getUserId() {
        return userId;
    }

}
