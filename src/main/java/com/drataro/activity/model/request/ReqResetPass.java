package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqResetPass {

    @c_2("EmailId")
    private String emailId;
    @c_2("OldPassword")
    private String oldPassword;
    @c_2("NewPassword")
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
