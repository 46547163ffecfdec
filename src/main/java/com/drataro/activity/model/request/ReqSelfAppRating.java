package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqSelfAppRating {

    @c_2("EmailId")
    private String emailId;
    @c_2("MobileNo")
    private String mobileNo;
    @c_2("EncryptedRating")
    private String encryptedRating;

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
