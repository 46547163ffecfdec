/*
 * Holds one text value read from the JSON key "P", with a constructor, getter and setter around
 * it.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

public class AboutUsContent {

    @SerializedName("P")
    private String pTag;


    public AboutUsContent(String pTag) {
        this.pTag = pTag;
    }

    public String getpTag() {
        return pTag;
    }

    public void setpTag(String pTag) {
        this.pTag = pTag;
    }

}
