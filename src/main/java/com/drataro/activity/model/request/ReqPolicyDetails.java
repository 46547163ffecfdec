/*
 * Builds a policy lookup body with a type, email, product type and policy number, plus a product
 * code when the five-argument constructor is used.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqPolicyDetails {

    /**
     * The initializer runs first, but both constructors then overwrite it. PolicyDetail therefore
     * survives only when a caller passes that value, and passing null sends a null type.
     */
    @SerializedName("Type")
    private String type = "PolicyDetail";

    @SerializedName("EmailId")
    private String emailId;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("PolicyNo")
    private String policyNo;

    @SerializedName("ProductCode")
    private String productCode;


    /**
     * Leaves productCode null. A product code can only be given through the five-argument
     * constructor below.
     */
    public ReqPolicyDetails(String emailId, String productType, String policyNo, String type) {
        this.emailId = emailId;
        this.productType = productType;
        this.policyNo = policyNo;
        this.type = type;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProductType() {
        return productType;
    }

    public String getType() {
        return type;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setType(String type) {
        this.type = type;
    }
    public ReqPolicyDetails(String emailId, String productType, String policyNo, String type, String productCode) {
        this.emailId = emailId;
        this.productType = productType;
        this.policyNo = policyNo;
        this.type = type;
        this.productCode = productCode;
    }

}
