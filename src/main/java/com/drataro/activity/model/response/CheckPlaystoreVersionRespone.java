/*
 * Parses a version check reply: the usual envelope fields plus a single ExtraData object that
 * holds an error value and a MobileVersion record. Callers reach the version data through
 * getExtraData().getMobileVersion(), and each step returns null when the reply omits that key.
 * MobileVersion carries the published version number, the force update flag, the store link, a
 * message, and an optional notification image with its id. Gson builds the nested objects from the
 * JSON; the class itself compares and decides nothing.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CheckPlaystoreVersionRespone {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("HcsMessage")
    private Object hcsMessage;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("ResponseType")
    private Integer responseType;
    @Expose
    @SerializedName("StatusCode")
    private Integer statusCode;
    @Expose
    @SerializedName("Errors")
    private List<Object> errors = null;
    /**
     * Unlike the list payloads in the master responses, ExtraData here is a single object, so a
     * JSON array under this key makes Gson fail to parse the reply.
     */
    @Expose
    @SerializedName("ExtraData")
    private ExtraData extraData;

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

    public class ExtraData {

        /**
         * Typed Object, so Gson keeps the raw shape of Error, such as a string or a map, and a
         * JSON null leaves it null.
         */
        @Expose
        @SerializedName("Error")
        private Object error;
        @Expose
        @SerializedName("MobileVersion")
        private MobileVersion mobileVersion;

        public Object getError() {
            return error;
        }

        public MobileVersion getMobileVersion() {
            return mobileVersion;
        }

        public void setError(Object error) {
            this.error = error;
        }

        public void setMobileVersion(MobileVersion mobileVersion) {
            this.mobileVersion = mobileVersion;
        }


        /**
         * Nested two levels deep, so each instance is tied to an ExtraData instance, which is
         * itself tied to a response.
         */
        public class MobileVersion {

            /**
             * Kept as text, so comparing it with the installed version needs explicit parsing;
             * string order puts "10" before "9".
             */
            @Expose
            @SerializedName("VersionNo")
            private String versionNo;
            /**
             * A String rather than a boolean, so callers must test its text, and whatever values
             * the service sends pass through unchanged.
             */
            @Expose
            @SerializedName("ForceUpdate")
            private String ForceUpdate;
            @Expose
            @SerializedName("AppsLink")
            private String appsLink;
            @Expose
            @SerializedName("Message")
            private String message;
            @Expose
            @SerializedName("NotificationImage")
            private String notificationImage;
            /**
             * Integer rather than int, so a missing or null NotificationImageID stays null instead
             * of becoming zero.
             */
            @Expose
            @SerializedName("NotificationImageID")
            private Integer notificationImageID;

            public String getAppsLink() {
                return appsLink;
            }

            public String getForceUpdate() {
                return ForceUpdate;
            }

            public String getMessage() {
                return message;
            }

            public String getNotificationImage() {
                return notificationImage;
            }

            public Integer getNotificationImageID() {
                return notificationImageID;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public void setAppsLink(String appsLink) {
                this.appsLink = appsLink;
            }

            public void setForceUpdate(String forceUpdate) {
                ForceUpdate = forceUpdate;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setNotificationImage(String notificationImage) {
                this.notificationImage = notificationImage;
            }

            public void setNotificationImageID(Integer notificationImageID) {
                this.notificationImageID = notificationImageID;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }
        }
    }
}
