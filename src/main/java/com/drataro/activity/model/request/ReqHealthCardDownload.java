/*
 * Holds an email, a policy number and a type string, serialized under EmailId, PolicyNumber and
 * Type.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqHealthCardDownload {
    @SerializedName("EmailId")
    private String emailId;
    @SerializedName("PolicyNumber")
    private String policyNo;

    /**
     * The PreFilled initializer runs before the constructor body, and the only constructor then
     * overwrites it with its argument, so PreFilled is sent only if the caller passes it; passing
     * null leaves null.
     */
    @SerializedName("Type")
    private String type="PreFilled";


    public ReqHealthCardDownload(String emailId, String policyNo, String type) {
        this.emailId = emailId;
        this.policyNo = policyNo;
        this.type = type;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPolicyNo() {
        return policyNo;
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

    public void setType(String type) {
        this.type = type;
    }
}
