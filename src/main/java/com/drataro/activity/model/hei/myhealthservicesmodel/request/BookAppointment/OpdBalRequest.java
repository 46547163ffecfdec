/*
 * Plain getter and setter holder that, unlike the other requests, does not extend BaseRequest.
 * PayLaterRequest embeds an instance under its "opdbalrequest" key, so Gson writes these six
 * fields as a nested JSON object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OpdBalRequest {
    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("policyno")
    private String policyno;

    /**
     * The JSON key "Hegic_CardNo" has mixed case and an underscore, and the server sees that
     * spelling rather than the field name.
     */
    @Expose
    @SerializedName("Hegic_CardNo")
    private String hegicCardNo;

    @Expose
    @SerializedName("emailId")
    private String emailId;

    /**
     * An int, so an amount that is never set is written as 0, and fractional amounts cannot be
     * carried.
     */
    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("vendorId")
    private String vendorId;


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public void setHegicCardNo(String hegicCardNo) {
        this.hegicCardNo = hegicCardNo;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getUserName() {
        return userName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getPolicyno() {
        return policyno;
    }

    public String getHegicCardNo() {
        return hegicCardNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getAmount() {
        return amount;
    }
}
