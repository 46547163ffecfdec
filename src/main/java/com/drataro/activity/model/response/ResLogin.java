/*
 * Holds the login reply that Gson builds from JSON: the top-level object wraps one nested
 * ExtraData under the "ExtraData" key, and ExtraData carries the account, device and credential
 * values as plain strings. Each field is bound to its JSON key by @SerializedName, so a Java field
 * name may differ from its key, for example tokenIdResLogin reads "TokenId". Callers reach a value
 * through getExtraData() and then the matching getter. Nothing here parses, checks or converts a
 * value, and any field whose key is absent from the reply stays null.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

public class ResLogin {

    /**
     * Null when the reply has no "ExtraData" key or it is JSON null, so callers must check it
     * before calling any getter on it.
     */
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResLogin(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so an instance made directly in code needs an enclosing ResLogin,
     * written as outer.new ExtraData(...).
     */
    public class ExtraData {

        /**
         * The annotation string must match the reply's key character for character, because Gson
         * compares names case-sensitively; the field and accessor names carry the same spelling.
         */
        @SerializedName("DevicePlatfrom")
        private String devicePlatfrom;
        @SerializedName("DeviceTokenID")
        private String deviceTokenID;
        @SerializedName("EmailId")
        private String emailId;
        @SerializedName("FirstName")
        private String firstName;
        /**
         * Underscore key mapped onto a camel-case field; renaming the field is harmless, but
         * changing the annotation string stops the value from being read.
         */
        @SerializedName("IMEI_No")
        private String imeiNo;
        @SerializedName("Is_Gionee")
        private String isGionee;
        @SerializedName("LastName")
        private String lastName;
        @SerializedName("Model_No")
        private String modelNo;
        @SerializedName("Password")
        private String password;
        @SerializedName("UserName")
        private String userName;
        @SerializedName("UserType")
        private String userType;
        /**
         * Key is "oAuthkey" with a lowercase k, unlike the "oAuthKey" key read by ResRegisterUser;
         * the two do not bind to each other's replies because name matching is case-sensitive.
         */
        @SerializedName("oAuthkey")
        private String oAuthkey;
        /**
         * Stored apart from the password field above; the two come from different keys and neither
         * is derived from the other here.
         */
        @SerializedName("sys_password")
        private String sysPassword;
        /**
         * The ResLogin suffix on this and the next two fields names only the Java side; the JSON
         * keys are the bare names.
         */
        @SerializedName("TokenId")
        private String tokenIdResLogin;
        @SerializedName("LoginApplicationType")
        private String loginApplicationTypeResLogin;
        /**
         * Kept as text rather than a boolean, so callers compare or parse the string themselves.
         */
        @SerializedName("RememberMe")
        private String rememberMeResLogin;
        @SerializedName("MiddleName")
        private String middleName;
        @SerializedName("DateOfBirth")
        private String dateOfBirth;
        @SerializedName("MobileNo")
        private String mobileNo;

        /**
         * Takes all 19 values positionally, in the same order the fields are declared; since every
         * parameter is a String, swapping two arguments still compiles and quietly stores values
         * under the wrong fields.
         */
        public ExtraData(String devicePlatfrom, String deviceTokenID,
              String emailId, String firstName,
              String imeiNo, String isGionee,
              String lastName, String modelNo,
              String password, String userName, String userType,
              String oAuthkey, String sysPassword,
              String tokenIdResLogin, String loginApplicationTypeResLogin,
              String rememberMeResLogin, String middleName,
              String dateOfBirth, String mobileNo) {
            this.devicePlatfrom = devicePlatfrom;
            this.deviceTokenID = deviceTokenID;
            this.emailId = emailId;
            this.firstName = firstName;
            this.imeiNo = imeiNo;
            this.isGionee = isGionee;
            this.lastName = lastName;
            this.modelNo = modelNo;
            this.password = password;
            this.userName = userName;
            this.userType = userType;
            this.oAuthkey = oAuthkey;
            this.sysPassword = sysPassword;
            this.tokenIdResLogin = tokenIdResLogin;
            this.loginApplicationTypeResLogin = loginApplicationTypeResLogin;
            this.rememberMeResLogin = rememberMeResLogin;
            this.middleName = middleName;
            this.dateOfBirth = dateOfBirth;
            this.mobileNo = mobileNo;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getDevicePlatfrom() {
            return devicePlatfrom;
        }

        public String getDeviceTokenID() {
            return deviceTokenID;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getImeiNo() {
            return imeiNo;
        }

        public String getIsGionee() {
            return isGionee;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLoginApplicationTypeResLogin() {
            return loginApplicationTypeResLogin;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getModelNo() {
            return modelNo;
        }

        /**
         * Returns the "Password" value exactly as the reply carried it, with no masking or
         * decoding.
         */
        public String getPassword() {
            return password;
        }

        public String getRememberMeResLogin() {
            return rememberMeResLogin;
        }

        public String getSysPassword() {
            return sysPassword;
        }

        public String getTokenIdResLogin() {
            return tokenIdResLogin;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * Accessor keeps the field's leading lowercase o, so callers must use getoAuthkey and
         * setoAuthkey exactly as written.
         */
        public String getoAuthkey() {
            return oAuthkey;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setDevicePlatfrom(String devicePlatfrom) {
            this.devicePlatfrom = devicePlatfrom;
        }

        public void setDeviceTokenID(String deviceTokenID) {
            this.deviceTokenID = deviceTokenID;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setImeiNo(String imeiNo) {
            this.imeiNo = imeiNo;
        }

        public void setIsGionee(String isGionee) {
            this.isGionee = isGionee;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setLoginApplicationTypeResLogin(String loginApplicationTypeResLogin) {
            this.loginApplicationTypeResLogin = loginApplicationTypeResLogin;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setModelNo(String modelNo) {
            this.modelNo = modelNo;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRememberMeResLogin(String rememberMeResLogin) {
            this.rememberMeResLogin = rememberMeResLogin;
        }

        public void setSysPassword(String sysPassword) {
            this.sysPassword = sysPassword;
        }

        public void setTokenIdResLogin(String tokenIdResLogin) {
            this.tokenIdResLogin = tokenIdResLogin;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setoAuthkey(String oAuthkey) {
            this.oAuthkey = oAuthkey;
        }
    }

}
