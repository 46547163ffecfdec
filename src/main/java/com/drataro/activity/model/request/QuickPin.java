/*
 * Pairs an email address with a platform string, which Gson writes under EmailId and PlatForm.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class QuickPin {
    @SerializedName("EmailId")
    private String emailId;

    /**
     * Gson writes this key exactly as spelled, capital F included, so changing its case changes
     * the JSON this object produces.
     */
    @SerializedName("PlatForm")
    private String PlatForm;

    public QuickPin(String emailId, String platForm) {
        this.emailId = emailId;
        PlatForm = platForm;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPlatForm() {
        return PlatForm;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPlatForm(String platForm) {
        PlatForm = platForm;
    }
}
