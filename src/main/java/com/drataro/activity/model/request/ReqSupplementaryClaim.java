package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqSupplementaryClaim {

    /**
     * "claimNo_Var": "",
     * "altContactNo": "",
     * "altEmailId": "",
     * "userId": "",
     * "approxClaimAmount": ""
     */

    @c_2("claimNo_Var")
    private String claimNoVar;

    @c_2("altContactNo")
    private String altContactNo;

    @c_2("altEmailId")
    private String altEmailId;

    @c_2("userId")
    private String userId;

    @c_2("approxClaimAmount")
    private String approxClaimAmount;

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

    public String getClaimNoVar() {
        return claimNoVar;
    }

    public String getUserId() {
        return userId;
    }

}
