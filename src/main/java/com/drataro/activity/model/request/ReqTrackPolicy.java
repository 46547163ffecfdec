/*
 * Sends a number and a type under the keys NUMBER and Type. The m-prefixed fields are set once
 * here and read only through Gson.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqTrackPolicy {

    @SerializedName("NUMBER")
    private String mNumber;
    @SerializedName("Type")
    private String mType;

    public ReqTrackPolicy(String number, String type) {
        this.mNumber = number;
        this.mType = type;
    }


}
