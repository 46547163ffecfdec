/*
 * Holds an email address, a policy number, a product type and a source string, all set by the
 * constructor and changeable through setters, which Gson writes under EmailID, PolicyNo,
 * ProductType and Source.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqEmailPolicyDoc {
    /**
     * The key is EmailID with a capital D, unlike EmailId in other classes of this package; JSON
     * keys are case-sensitive, so aligning its spelling with theirs would change the key this
     * object emits.
     */
    @SerializedName("EmailID")
    private String emailId;

    @SerializedName("PolicyNo")
    private String policyNo;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("Source")
    private String source;

    public ReqEmailPolicyDoc(String emailId, String policyNo, String productType, String source) {
        this.emailId = emailId;
        this.policyNo = policyNo;
        this.productType = productType;
        this.source = source;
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

    public String getSource() {
        return source;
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

    public void setSource(String source) {
        this.source = source;
    }
}
