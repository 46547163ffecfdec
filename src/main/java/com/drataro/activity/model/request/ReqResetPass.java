/*
 * Builds a password change body holding the account email, the old password and the new one,
 * mapped to EmailId, OldPassword and NewPassword.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqResetPass {

    @SerializedName("EmailId")
    private String emailId;
    @SerializedName("OldPassword")
    private String oldPassword;
    /**
     * The field is capitalised like its key. The setter below assigns it without "this." because
     * its parameter name differs in case.
     */
    @SerializedName("NewPassword")
    private String NewPassword;

    public ReqResetPass(String emailId, String oldPassword, String NewPassword) {
        this.emailId = emailId;
        this.oldPassword = oldPassword;
        this.NewPassword = NewPassword;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
