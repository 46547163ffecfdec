/*
 * Identifies one claim by claim number, product type, start date and policy number, all strings
 * that Gson serializes under ClaimNo, ProductType, StartDate and PolicyNo. The constructor fills
 * all four and setters allow later changes.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqClaimDetails {
    @SerializedName("ClaimNo")
    private String claimNo;
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("PolicyNo")
    private String policyNo;

    /**
     * Parameter order is claim number, product type, start date, then policy number, which differs
     * from the alphabetical order of the accessors; mixing up the four String arguments still
     * compiles.
     */
    public ReqClaimDetails(String claimNo, String productType, String startDate, String policyNo) {
        this.claimNo = claimNo;
        this.productType = productType;
        this.startDate = startDate;
        this.policyNo = policyNo;
    }

    public String getClaimNo() {
        return claimNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProductType() {
        return productType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
