/*
 * Models the registration reply: a top-level message plus an ExtraData object carrying user name,
 * password, OAuth key, user type and a message of its own, all read as strings.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

public class ResRegisterUser {

    @SerializedName("ExtraData")
    private ExtraData extraData;
    /**
     * Top-level "Message"; ExtraData reads a second "Message" one level down, and the two are
     * separate values with no fallback between them.
     */
    @SerializedName("Message")
    private String message;

    public ResRegisterUser(ExtraData extraData, String message) {
        this.extraData = extraData;
        this.message = message;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public String getMessage() {
        return message;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class ExtraData {

        /**
         * The capitalised field name follows the key, while the accessors are still named
         * getUserName and setUserName.
         */
        @SerializedName("UserName")
        private String UserName;
        @SerializedName("Password")
        private String password;
        /**
         * Key is "oAuthKey" with a capital K, unlike the "oAuthkey" key read into ResLogin, so
         * values from the two replies bind under different names.
         */
        @SerializedName("oAuthKey")
        private String oAuthKey;
        @SerializedName("UserType")
        private String userType;
        @SerializedName("Message")
        private String message;

        /**
         * Positional, all-String parameters in the order user name, password, OAuth key, user
         * type, message; a swap still compiles.
         */
        public ExtraData(String UserName, String password, String oAuthKey, String userType, String message) {
            this.UserName = UserName;
            this.password = password;
            this.oAuthKey = oAuthKey;
            this.userType = userType;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getPassword() {
            return password;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserType() {
            return userType;
        }

        public String getoAuthKey() {
            return oAuthKey;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setoAuthKey(String oAuthKey) {
            this.oAuthKey = oAuthKey;
        }

    }

}
