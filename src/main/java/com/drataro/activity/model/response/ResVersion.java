/*
 * Maps a reply three levels deep: ExtraData holds a MobileVersion object whose fields carry a
 * message, a version number, a link and an image reference, all kept as strings. Comparing the
 * version or acting on the link is left to the caller.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
public class ResVersion {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResVersion(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Both ExtraData and MobileVersion are inner classes, so building them by hand needs the chain
     * outer.new ExtraData(...) and extraData.new MobileVersion(...).
     */
    public class ExtraData{
        @SerializedName("MobileVersion")
        private MobileVersion mobileVersion;

        public ExtraData(MobileVersion mobileVersion) {
            this.mobileVersion = mobileVersion;
        }

        public MobileVersion getMobileVersion() {
            return mobileVersion;
        }

        public void setMobileVersion(MobileVersion mobileVersion) {
            this.mobileVersion = mobileVersion;
        }

        public class MobileVersion{
            @SerializedName("Message")
            private String message;

            /**
             * Stored as a String, not a number, so ordering versions needs parsing first. Plain
             * string comparison ranks "10" before "9".
             */
            @SerializedName("VersionNo")
            private String versionNo;

            @SerializedName("AppsLink")
            private String appsLink;

            @SerializedName("NotificationImage")
            private String notificationImage;

            /**
             * All four parameters are Strings, so passing them out of order still compiles. Keep
             * the order message, versionNo, appsLink, notificationImage.
             */
            public MobileVersion(String message, String versionNo, String appsLink, String notificationImage) {
                this.message = message;
                this.versionNo = versionNo;
                this.appsLink = appsLink;
                this.notificationImage = notificationImage;
            }

            public String getAppsLink() {
                return appsLink;
            }

            public String getMessage() {
                return message;
            }

            public String getNotificationImage() {
                return notificationImage;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public void setAppsLink(String appsLink) {
                this.appsLink = appsLink;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setNotificationImage(String notificationImage) {
                this.notificationImage = notificationImage;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }
        }
    }
}
