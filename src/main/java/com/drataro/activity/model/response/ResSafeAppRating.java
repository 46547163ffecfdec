/*
 * Holds the app-rating reply: ExtraData carries an email id, a rating URL and a rating value, all
 * strings marked @Expose so that a Gson instance requiring that annotation still reads them.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so Java supplies a no-argument one, which Gson can use when it builds
 * instances.
 */
public class ResSafeAppRating {

    @Expose
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ExtraData getExtraData() {
        return this.extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public class ExtraData {
        @Expose
        @SerializedName("EmailId")
        private String emailId;
        @Expose
        @SerializedName("RatingURL")
        private String ratingURL;
        /**
         * The rating value is text, so callers parse it before any numeric comparison.
         */
        @Expose
        @SerializedName("RatingValue")
        private String ratingValue;

        public String getEmailId() {
            return this.emailId;
        }

        public String getRatingURL() {
            return this.ratingURL;
        }

        public String getRatingValue() {
            return this.ratingValue;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setRatingURL(String ratingURL) {
            this.ratingURL = ratingURL;
        }

        public void setRatingValue(String ratingValue) {
            this.ratingValue = ratingValue;
        }
    }

}
