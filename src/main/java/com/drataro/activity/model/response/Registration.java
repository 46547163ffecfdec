/*
 * Maps a JSON reply: the common envelope is on the outside, and ExtraData carries an error number,
 * a message, an email id, a user name, a password, a user type and the oAuthKey and sessionId
 * values. Gson fills each field from its matching key and leaves the field null when the key is
 * absent. Callers reach the account fields through getExtraData, which can itself return null.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Registration {

    @SerializedName("ExtraData")
    @Expose
    private ExtraData extraData;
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
     * Inner class, so each instance keeps a reference to an enclosing Registration. Code outside
     * must create it as registration.new ExtraData().
     */
    public class ExtraData {

        /**
         * Boxed Integer, so a missing Error key gives null, not 0, and unboxing it throws
         * NullPointerException.
         */
        @SerializedName("Error")
        @Expose
        private Integer error;
        /**
         * Shares the name Message with the outer String field but reads a separate key inside
         * ExtraData. It is untyped, so it may arrive as a string, a map, a list or a Double.
         */
        @SerializedName("Message")
        @Expose
        private Object message;
        /**
         * The field name starts with a capital E. setEmailId assigns it without this. because its
         * lowercase parameter does not shadow it.
         */
        @SerializedName("EmailId")
        @Expose
        private String EmailId;
        @SerializedName("UserName")
        @Expose
        private String userName;
        @SerializedName("Password")
        @Expose
        private String password;
        @SerializedName("UserType")
        @Expose
        private Object userType;
        @SerializedName("oAuthKey")
        @Expose
        private String oAuthKey;
        @SerializedName("sessionId")
        @Expose
        private String sessionId;

        public String getEmailId() {
            return EmailId;
        }

        public Integer getError() {
            return error;
        }

        public Object getMessage() {
            return message;
        }

        public String getOAuthKey() {
            return oAuthKey;
        }

        public String getPassword() {
            return password;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUserName() {
            return userName;
        }

        public Object getUserType() {
            return userType;
        }

        public void setEmailId(String emailId) {
            EmailId = emailId;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setOAuthKey(String oAuthKey) {
            this.oAuthKey = oAuthKey;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }

    }

}
