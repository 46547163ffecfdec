/*
 * Holds a policy number, a product type and a product full name, serialized by Gson under
 * PolicyNo, PRODUCT_TYPE and PRODUCT_FULL_NAME.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqClaimList {
    @SerializedName("PolicyNo")
    private String policyNo;

    /**
     * This key is upper snake case while PolicyNo in the same object is Pascal case; Gson emits
     * both verbatim, so each must keep its own spelling.
     */
    @SerializedName("PRODUCT_TYPE")

    private String productType;


    public ReqClaimList(String policyNo, String productType, String PRODUCT_FULL_NAME) {
        this.policyNo = policyNo;
        this.productType = productType;
        this.PRODUCT_FULL_NAME = PRODUCT_FULL_NAME;
    }

    @SerializedName("PRODUCT_FULL_NAME")
    private String PRODUCT_FULL_NAME;

    public String getPRODUCT_FULL_NAME() {
        return PRODUCT_FULL_NAME;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setPRODUCT_FULL_NAME(String PRODUCT_FULL_NAME) {
        this.PRODUCT_FULL_NAME = PRODUCT_FULL_NAME;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
