/*
 * Reads the reply to ReqEncryptString, whose ExtraData is a bare string rather than an object.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

public class ResEncryptString {

    @SerializedName("ExtraData")
    private String extraData;

    public String getExtraData() {
        return extraData;
    }
}
