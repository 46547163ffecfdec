package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class GetWellnessAPPDetailResponse {

    @Expose
    @SerializedName("ErrorInfo")
    private Object errorInfo;
    /**
     * The annotation value contains a space and differs from the field name; keep it exactly as
     * written.
     */
    @Expose
    @SerializedName("Mobile Version")
    private MobileVersion mobileVersion;

    public Object getErrorInfo() {
        return errorInfo;
    }

    public MobileVersion getMobileVersion() {
        return mobileVersion;
    }

    public void setErrorInfo(Object errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setMobileVersion(MobileVersion mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public class MobileVersion {

        /**
         * The constructor takes no arguments, yet as an inner class it still needs an enclosing
         * GetWellnessAPPDetailResponse instance to be created with new.
         */
        public MobileVersion(){
        }

        @Expose
        @SerializedName("Message")
        private String message;

        @Expose
        @SerializedName("App Link")
        private String appLink;

        public String getAppLink() {
            return appLink;
        }

        public String getMessage() {
            return message;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
