/*
 * Wraps the resend-OTP reply: ExtraData carries the job id, the OTP and a success message, each
 * bound to its JSON key and returned unchanged.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

public class ResReSendOTP {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResReSendOTP(ExtraData extraData) {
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
         * Key is the all-uppercase "JOBID"; the field is named jobId, so only the annotation ties
         * the two together.
         */
        @SerializedName("JOBID")
        private String jobId;
        /**
         * The field keeps the uppercase name OTP, so its accessors are getOTP and setOTP; the
         * value is held as text, which keeps leading zeros in a quoted value.
         */
        @SerializedName("OTP")
        private String OTP;
        @SerializedName("SuccessMessage")
        private String successMessage;

        public ExtraData(String jobId, String OTP, String successMessage) {
            this.jobId = jobId;
            this.OTP = OTP;
            this.successMessage = successMessage;
        }

        public String getJobId() {
            return jobId;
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

        public void setOTP(String OTP) {
            this.OTP = OTP;
        }

        public void setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
        }

    }

}
