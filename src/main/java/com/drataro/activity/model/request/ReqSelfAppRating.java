/*
 * Sends a rating tied to an email and a mobile number. The rating arrives already encrypted, and
 * the class only stores and returns that text.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqSelfAppRating {

    @SerializedName("EmailId")
    private String emailId;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("EncryptedRating")
    private String encryptedRating;

    /**
     * Values are set only here; the class offers getters but no way to change them later.
     */
    public ReqSelfAppRating(String emailId, String mobileNo, String encryptedRating) {
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.encryptedRating = encryptedRating;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getEncryptedRating() {
        return encryptedRating;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
