/*
 * Reads a password-change reply whose message sits inside an ExtraData object.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a password change.
 */
public class ResResetPass {

    /**
     * Null when the reply leaves out ExtraData, so check it before calling getMessage.
     */
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ExtraData getExtraData() {
        return extraData;
    }

    public class ExtraData {

        @SerializedName("Message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
