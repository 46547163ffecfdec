/*
 * Builds the login request body: an outer wrapper holds one nested profile object, and Gson turns
 * the pair into JSON, with the profile's twelve string fields placed under the wrapper's key.
 * Callers fill the profile through its all-arguments constructor or its setters, wrap it with the
 * outer constructor, and hand the wrapper to the serializer. The wrapper keeps a reference to the
 * same profile, so profile setter calls made after wrapping change what is sent.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqLogin {

    private objCustProfile objCustProfile;

    /**
     * Stores the given profile as is, with no copy made and no null check.
     */
    public ReqLogin(ReqLogin.objCustProfile objCustProfile) {
        this.objCustProfile = objCustProfile;
    }


    public ReqLogin.objCustProfile getObjCustProfile() {
        return objCustProfile;
    }

    public void setObjCustProfile(ReqLogin.objCustProfile objCustProfile) {
        this.objCustProfile = objCustProfile;
    }

    /**
     * The nested type shares its name with the outer field. Each string field maps to a
     * capitalised JSON key, and values are sent exactly as given, with no trimming or format check
     * on dates, numbers or flags such as RememberMe.
     */
    public static class objCustProfile {
        @SerializedName("UserName")
        private String userName;
        @SerializedName("Password")
        private String password;
        @SerializedName("TokenId")
        private String tokenId;
        @SerializedName("LoginApplicationType")
        private String loginApplicationType;
        @SerializedName("RememberMe")
        private String rememberMe;
        @SerializedName("DateOfBirth")
        private String dateOfBirth;
        @SerializedName("EmailId")
        private String emailId;
        @SerializedName("MobileNo")
        private String mobileNo;
        @SerializedName("PolicyNo")
        private String policyNo;
        @SerializedName("UpdateType")
        private String updateType;
        /**
         * The key and the field both use the spelling DevicePlatfrom. The server sees only the
         * annotation value, so renaming the Java field is harmless, but editing the annotation
         * changes the request.
         */
        @SerializedName("DevicePlatfrom")
        private String devicePlatfrom;
        @SerializedName("DeviceTokenID")
        private String deviceTokenID;

        /**
         * All twelve arguments are Strings taken by position, so swapped values still compile. The
         * order is user name, password, token id, application type, remember-me, date of birth,
         * email, mobile, policy number, update type, devicePlatfrom and device token id.
         */
        public objCustProfile(String userName, String password, String tokenId, String loginApplicationType, String rememberMe, String dateOfBirth, String emailId, String mobileNo, String policyNo, String updateType, String devicePlatfrom, String deviceTokenID) {
            this.userName = userName;
            this.password = password;
            this.tokenId = tokenId;
            this.loginApplicationType = loginApplicationType;
            this.rememberMe = rememberMe;
            this.dateOfBirth = dateOfBirth;
            this.emailId = emailId;
            this.mobileNo = mobileNo;
            this.policyNo = policyNo;
            this.updateType = updateType;
            this.devicePlatfrom = devicePlatfrom;
            this.deviceTokenID = deviceTokenID;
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

        public String getLoginApplicationType() {
            return loginApplicationType;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getPassword() {
            return password;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public String getRememberMe() {
            return rememberMe;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getUpdateType() {
            return updateType;
        }

        public String getUserName() {
            return userName;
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

        public void setLoginApplicationType(String loginApplicationType) {
            this.loginApplicationType = loginApplicationType;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public void setRememberMe(String rememberMe) {
            this.rememberMe = rememberMe;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
