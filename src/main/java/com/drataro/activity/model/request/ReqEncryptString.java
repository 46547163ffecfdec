/*
 * Builds the body that sends one plain-text string under the key PlainText; ResEncryptString reads
 * the reply.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqEncryptString {

    @SerializedName("PlainText")
    private String plainText;

    public ReqEncryptString(String plainText) {
        this.plainText = plainText;
    }

    public String getPlainText() {
        return plainText;
    }
}
