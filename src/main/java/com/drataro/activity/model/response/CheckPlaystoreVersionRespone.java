package com.drataro.activity.model.response;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * Unlike the list-based responses, extraData here is a single object, not a list. It may be null,
 * and so may its mobileVersion.
 */
public class CheckPlaystoreVersionRespone {

    @a
    @c_2("Status")
    private String status;
    @a
    @c_2("HcsMessage")
    private Object hcsMessage;
    @a
    @c_2("Message")
    private String message;
    @a
    @c_2("ResponseType")
    private Integer responseType;
    @a
    @c_2("StatusCode")
    private Integer statusCode;
    @a
    @c_2("Errors")
    private List<Object> errors = null;
    @a
    @c_2("ExtraData")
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

    /**
     * Inner, non-static class: new needs an enclosing CheckPlaystoreVersionRespone instance, and
     * MobileVersion in turn needs an ExtraData instance.
     */
    public class ExtraData {

        @a
        @c_2("Error")
        private Object error;
        @a
        @c_2("MobileVersion")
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


        public class MobileVersion {

            @a
            @c_2("VersionNo")
            private String versionNo;
            /**
             * ForceUpdate is a String, not a boolean; compare it as text and allow for null before
             * deciding on an update.
             */
            @a
            @c_2("ForceUpdate")
            private String ForceUpdate;
            @a
            @c_2("AppsLink")
            private String appsLink;
            @a
            @c_2("Message")
            private String message;
            @a
            @c_2("NotificationImage")
            private String notificationImage;
            /**
             * Boxed Integer, so it is null when unset, and unboxing it to int then throws
             * NullPointerException.
             */
            @a
            @c_2("NotificationImageID")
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

            /**
             * The parameter differs from the field only in case, so the unqualified assignment
             * reaches the field.
             */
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
