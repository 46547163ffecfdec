/*
 * Same shape as the plain resend-OTP reply plus a "MobileNO" field: ExtraData holds the job id,
 * OTP, success message and mobile number, all as text.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

public class ResReSendOTPForgotPassword {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResReSendOTPForgotPassword(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public class ExtraData {

        /**
         * Field name keeps the key's casing, so its accessors are getMobileNO and setMobileNO.
         */
        @SerializedName("MobileNO")
        private String MobileNO;
        @SerializedName("JOBID")
        private String jobId;
        /**
         * Held as text like the other values; nothing here compares it with user input.
         */
        @SerializedName("OTP")
        private String OTP;
        @SerializedName("SuccessMessage")
        private String successMessage;

        /**
         * Sets only three fields; on an object built here MobileNO stays null until setMobileNO is
         * called, whereas Gson deserialization fills it when the reply has that key.
         */
        public ExtraData(String jobId, String OTP, String successMessage) {
            this.jobId = jobId;
            this.OTP = OTP;
            this.successMessage = successMessage;
        }

        public String getJobId() {
            return jobId;
        }

        public String getMobileNO() {
            return MobileNO;
        }

        public String getOTP() {
            return OTP;
        }

        public String getSuccessMessage() {
            return successMessage;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setMobileNO(String MobileNO) {
            this.MobileNO = MobileNO;
        }

        public void setOTP(String OTP) {
            this.OTP = OTP;
        }

        public void setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
        }

    }

}
