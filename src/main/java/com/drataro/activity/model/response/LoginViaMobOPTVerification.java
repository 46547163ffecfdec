/*
 * Maps a JSON reply onto a tree of three classes: the outer class holds the common envelope of
 * response type, status, status code, message and errors; ExtraData holds the result of checking a
 * one-time code; and that nests LoginDetails with the session and account fields. Gson fills each
 * field whose @SerializedName matches a key in the reply and leaves the field null when the key is
 * absent. Callers read the tree top-down, getExtraData and then getLoginDetails, and either step
 * can return null. All three classes implement Serializable, so a parsed reply can be stored or
 * passed on as one object.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginViaMobOPTVerification implements Serializable {

    @SerializedName("ExtraData")
    @Expose
    private ExtraData extraData;
    /**
     * Boxed Integer, so an absent key stays null instead of 0. Unboxing it into an int without a
     * null check throws NullPointerException.
     */
    @SerializedName("ResponseType")
    @Expose
    private Integer responseType;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Declared as Object, so Gson's default handling turns a JSON object into a map, an array into
     * a list and any number into a Double. For example, 200 becomes 200.0.
     */
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    /**
     * The elements are untyped in the same way. The explicit null is also what Gson leaves when
     * the Errors key is missing, so check for null before iterating.
     */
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
     * Non-static inner class, so every instance keeps a reference to an enclosing
     * LoginViaMobOPTVerification. Code outside must create it as outer.new ExtraData(). Java
     * serialization of an ExtraData also writes out the enclosing reply.
     */
    public class ExtraData implements Serializable{

        @SerializedName("ErrorMessage")
        @Expose
        private String errorMessage;
        @SerializedName("Error_Code")
        @Expose
        private String errorCode;
        @SerializedName("OTP")
        @Expose
        private String oTP;
        @SerializedName("JOBID")
        @Expose
        private String jOBID;
        /**
         * Kept as a String here, whereas LoginViaMobSendOTP types the same IsVerify key as
         * Boolean. Code that handles both replies must treat the two types separately.
         */
        @SerializedName("IsVerify")
        @Expose
        private String isVerify;
        @SerializedName("SuccessMessage")
        @Expose
        private String successMessage;
        /**
         * Boxed Boolean, so a missing key yields null, and an if test that unboxes it then throws
         * NullPointerException.
         */
        @SerializedName("IsErrorFound")
        @Expose
        private Boolean isErrorFound;
        /**
         * Null when the reply has no LoginDetails key, so check it before reading the session
         * fields.
         */
        @SerializedName("LoginDetails")
        @Expose
        private LoginDetails loginDetails;

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Boolean getIsErrorFound() {
            return isErrorFound;
        }

        public String getIsVerify() {
            return isVerify;
        }

        public String getJOBID() {
            return jOBID;
        }

        public LoginDetails getLoginDetails() {
            return loginDetails;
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

        public void setIsVerify(String isVerify) {
            this.isVerify = isVerify;
        }

        public void setJOBID(String jOBID) {
            this.jOBID = jOBID;
        }

        public void setLoginDetails(LoginDetails loginDetails) {
            this.loginDetails = loginDetails;
        }

        public void setOTP(String oTP) {
            this.oTP = oTP;
        }

        public void setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
        }

    }

    /**
     * Also an inner class bound to an enclosing reply, even though it is reached through ExtraData
     * rather than directly from the outer object.
     */
    public class LoginDetails implements Serializable {

        /**
         * The keys oAuthkey and sessionId begin in lowercase, unlike the other keys in this reply.
         * If the case differs on either side, the field stays null.
         */
        @SerializedName("oAuthkey")
        @Expose
        private String oAuthkey;
        @SerializedName("MobileNo")
        @Expose
        private String mobileNo;
        @SerializedName("EmailId")
        @Expose
        private String emailId;
        @SerializedName("sessionId")
        @Expose
        private String sessionId;
        @SerializedName("FirstName")
        @Expose
        private String firstName;
        @SerializedName("LastName")
        @Expose
        private String lastName;

        public String getEmailId() {
            return emailId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getOAuthkey() {
            return oAuthkey;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setOAuthkey(String oAuthkey) {
            this.oAuthkey = oAuthkey;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
