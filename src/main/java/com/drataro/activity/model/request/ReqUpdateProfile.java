/*
 * Holds a customer's profile edits as a request body that Gson turns into JSON. Each field is
 * written under the capitalised key given by its SerializedName annotation. The constructor sets
 * all four values together, and each setter can replace one of them before serialization.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqUpdateProfile {

    @SerializedName("CustFirstName")
   private String custFirstName;

    @SerializedName("CustLastName")
    private String custLastName;

    @SerializedName("CustMobNo")
   private String custMobNo;

    @SerializedName("EmailId")
   private String emailId;

    /**
     * Arguments come in the order first name, last name, mobile number, email. None is checked, so
     * a null stays null.
     */
    public ReqUpdateProfile(String custFirstName, String custLastName, String custMobNo, String emailId) {
        this.custFirstName = custFirstName;
        this.custLastName = custLastName;
        this.custMobNo = custMobNo;
        this.emailId = emailId;
    }

    public String getCustFirstName() {
        return custFirstName;
    }

    public String getCustLastName() {
        return custLastName;
    }

    public String getCustMobNo() {
        return custMobNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setCustFirstName(String custFirstName) {
        this.custFirstName = custFirstName;
    }

    public void setCustLastName(String custLastName) {
        this.custLastName = custLastName;
    }

    public void setCustMobNo(String custMobNo) {
        this.custMobNo = custMobNo;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
