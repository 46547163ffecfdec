/*
 * Parses a reply into an ExtraData block holding a verification flag and a success message.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
public class ResVerifyOtp {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResVerifyOtp(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static, so code outside Gson must create it through an enclosing ResVerifyOtp instance.
     */
    public class ExtraData{

        /**
         * A primitive boolean, so a missing IsVerify key reads as false rather than null. Callers
         * cannot tell an absent flag from a false one.
         */
        @SerializedName("IsVerify")
        private boolean isVerify;

        @SerializedName("SuccessMessage")
        private String successMessage;

        public ExtraData(boolean isVerify, String successMessage) {
            this.isVerify = isVerify;
            this.successMessage = successMessage;
        }

        public String getSuccessMessage() {
            return successMessage;
        }

        public boolean isVerify() {
            return isVerify;
        }

        public void setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
        }

        public void setVerify(boolean verify) {
            isVerify = verify;
        }
    }
}
