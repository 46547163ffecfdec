/*
 * Holds a form name and its URL string, parsed from JSON with Gson key annotations.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

public class DownloadClaimForm {

    @SerializedName("FormName")
    private String formName;

    /**
     * Stored as text with no validation; if the key is absent, Gson leaves the field null.
     */
    @SerializedName("URL")
    private String URL;

    public DownloadClaimForm(String formName, String URL) {
        this.formName = formName;
        this.URL = URL;
    }

    public String getFormName() {
        return formName;
    }

    public String getURL() {
        return URL;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
