/*
 * Models the JSON response to a corporate login: an "ExtraData" object of thirteen text fields
 * covering status and message, interaction identifiers and results, an OAuth code, and endorsement
 * details. Gson fills every field from its @SerializedName key. Callers read the fields through
 * the getters, and each one is null when its key is absent.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
public class ResCorporateLogin {
    @SerializedName("ExtraData")
    private ResCorporateLogin.ExtraData extraData;

    public ResCorporateLogin(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so manual construction needs an enclosing ResCorporateLogin, as in
     * login.new ExtraData(...). Gson matches fields by their annotation keys, so the fields can be
     * declared in any order.
     */
    public class ExtraData{

        @SerializedName("EndorsementNo")
        private String endorsementNo;

        public String getEndorsementNo() {
            return endorsementNo;
        }

        public void setEndorsementNo(String endorsementNo) {
            this.endorsementNo = endorsementNo;
        }

        /**
         * The "End_Range" value is kept as a String. Any numeric use requires the caller to parse
         * it and handle a null or non-numeric value.
         */
        @SerializedName("End_Range")
        private String endRange;

        public String getEndRange() {
            return endRange;
        }

        public void setEndRange(String endRange) {
            this.endRange = endRange;
        }

        /**
         * The success flag is a String, not a boolean, so callers compare its text. A missing key
         * yields null, which a text comparison must allow for.
         */
        @SerializedName("SuccessFlag")
        private String successFlag;

        public String getSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(String successFlag) {
            this.successFlag = successFlag;
        }

        @SerializedName("Message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @SerializedName("Is_Gionee")
        private String isGionee;

        public String getIsGionee() {
            return isGionee;
        }

        public void setIsGionee(String isGionee) {
            this.isGionee = isGionee;
        }

        /**
         * Like the other values in this object, AppType is stored as raw text with no validation
         * or conversion.
         */
        @SerializedName("AppType")
        private String appType;

        /**
         * The key "interactionIDOutput" starts in lower case and is distinct from "InteractionId"
         * below. The two are separate JSON keys and fill separate fields.
         */
        @SerializedName("interactionIDOutput")
        private String interactionIDOutput;

        public String getInteractionIDOutput() {
            return interactionIDOutput;
        }

        public void setInteractionIDOutput(String interactionIDOutput) {
            this.interactionIDOutput = interactionIDOutput;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        /**
         * The key "oAuthCode" must match the server's JSON casing exactly. Gson does not match
         * keys case-insensitively, so a different casing leaves this field null.
         */
        @SerializedName("oAuthCode")
        private String oAuthCode;
        @SerializedName("InteractionResult")
        private String interactionResult;

        public String getInteractionResult() {
            return interactionResult;
        }

        public void setInteractionResult(String interactionResult) {
            this.interactionResult = interactionResult;
        }

        @SerializedName("InteractionError")
        private String interactionError;

        public String getInteractionError() {
            return interactionError;
        }

        public void setInteractionError(String interactionError) {
            this.interactionError = interactionError;
        }

        @SerializedName("InteractionId")
        private String interactionId;

        public String getInteractionId() {
            return interactionId;
        }

        public void setInteractionId(String interactionId) {
            this.interactionId = interactionId;
        }

        @SerializedName("Source")
        private String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        @SerializedName("Error")
        private String error;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        /**
         * The accessor names getoAuthCode and setoAuthCode keep the field's lower-case "o" right
         * after get/set. Renaming them would affect every caller.
         */
        public String getoAuthCode() {
            return oAuthCode;
        }

        public void setoAuthCode(String oAuthCode) {
            this.oAuthCode = oAuthCode;
        }

        /**
         * The thirteen String parameters are positional and do not follow the field declaration
         * order: message, appType, error, oAuthCode, interactionId, successFlag, endRange, then
         * the flag field, interactionIDOutput, interactionError, interactionResult, the
         * endorsement number, and source. Because every parameter is a String, swapping two
         * arguments still compiles but stores values in the wrong fields. The eighth and twelfth
         * parameters use JSON-style capitalised names but are assigned to the camel-case fields.
         */
        public ExtraData(String message, String appType, String error, String oAuthCode, String interactionId, String successFlag, String endRange, String Is_Gionee, String interactionIDOutput, String interactionError, String interactionResult, String EndorsementNo, String source) {
            this.message = message;
            this.appType = appType;
            this.error = error;
            this.oAuthCode = oAuthCode;
            this.interactionId = interactionId;
            this.successFlag = successFlag;
            this.endRange = endRange;
            this.isGionee = Is_Gionee;
            this.interactionIDOutput = interactionIDOutput;
            this.interactionError = interactionError;
            this.interactionResult = interactionResult;
            this.endorsementNo = EndorsementNo;
            this.source = source;
        }


    }
}
