/*
 * Maps the JSON reply to a request that sends a one-time code. The outer class holds the common
 * status envelope, and ExtraData holds the result: the code, a job id, the mobile number, a
 * new-user flag, a key, a verify flag and the error and success texts. Gson fills every field
 * whose @SerializedName matches a key and leaves the rest null. Unlike the verification reply,
 * these classes do not implement Serializable.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginViaMobSendOTP {

    /**
     * A single object here, not a list, so Gson fails to parse a reply whose ExtraData is a JSON
     * array.
     */
    @SerializedName("ExtraData")
    @Expose
    private ExtraData extraData;
    @SerializedName("ResponseType")
    @Expose
    private Integer responseType;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Boxed, so when the key is absent this is null rather than 0.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    @SerializedName("Errors")
    @Expose
    private List<Object> errors = null;

    public List<Object> getErrors() {
        return errors;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public Object getHcsMessage() {
        return hcsMessage;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResponseType() {
        return responseType;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public void setHcsMessage(Object hcsMessage) {
        this.hcsMessage = hcsMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * Inner, not static: each instance holds a reference to the enclosing reply, so code outside
     * must build it as reply.new ExtraData().
     */
    public class ExtraData {

        @SerializedName("ErrorMessage")
        @Expose
        private String errorMessage;
        @SerializedName("OTP")
        @Expose
        private String oTP;
        @SerializedName("JOBID")
        @Expose
        private String jOBID;
        @SerializedName("MobileNO")
        @Expose
        private String mobileNO;
        /**
         * Carried as a String rather than a Boolean, so callers read and compare it as text.
         */
        @SerializedName("IsNewUser")
        @Expose
        private String isNewUser;
        @SerializedName("Error_Code")
        @Expose
        private String errorCode;
        /**
         * The field name starts with a capital K. setKey assigns it without this. because its
         * lowercase parameter key does not shadow it.
         */
        @SerializedName("Key")
        @Expose
        private String Key;
        /**
         * Boxed Boolean, so it is null when the key is absent, and unboxing that null throws
         * NullPointerException.
         */
        @SerializedName("IsVerify")
        @Expose
        private Boolean isVerify;
        @SerializedName("SuccessMessage")
        @Expose
        private String successMessage;
        @SerializedName("IsErrorFound")
        @Expose
        private Boolean isErrorFound;

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Boolean getIsErrorFound() {
            return isErrorFound;
        }

        public String getIsNewUser() {
            return isNewUser;
        }

        public Boolean getIsVerify() {
            return isVerify;
        }

        public String getJOBID() {
            return jOBID;
        }

        public String getKey() {
            return Key;
        }

        public String getMobileNO() {
            return mobileNO;
        }

        public String getOTP() {
            return oTP;
        }

        public String getSuccessMessage() {
            return successMessage;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setIsErrorFound(Boolean isErrorFound) {
            this.isErrorFound = isErrorFound;
        }

        public void setIsNewUser(String isNewUser) {
            this.isNewUser = isNewUser;
        }

        public void setIsVerify(Boolean isVerify) {
            this.isVerify = isVerify;
        }

        public void setJOBID(String jOBID) {
            this.jOBID = jOBID;
        }

        public void setKey(String key) {
            Key = key;
        }

        public void setMobileNO(String mobileNO) {
            this.mobileNO = mobileNO;
        }

        public void setOTP(String oTP) {
            this.oTP = oTP;
        }

        public void setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
        }

    }
}
