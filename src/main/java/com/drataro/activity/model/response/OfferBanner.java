/*
 * Maps a JSON reply that carries a list of banner entries under ExtraData, alongside the common
 * status envelope. Each entry has a type, a name, a URL, a path and an action type and category.
 * Gson builds one inner ExtraData per array element, in array order. Callers walk getExtraData and
 * read each entry's fields, any of which may be null when its key is missing.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferBanner {

    /**
     * A list, unlike the single object in the login replies, so the ExtraData key must hold a JSON
     * array. An empty array gives an empty list, and a missing key leaves null.
     */
    @SerializedName("ExtraData")
    @Expose
    private List<ExtraData> extraData = null;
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

    public List<ExtraData> getExtraData() {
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

    public void setExtraData(List<ExtraData> extraData) {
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
     * Inner class, so each element holds a reference to an enclosing OfferBanner. Code outside
     * must create one as banner.new ExtraData().
     */
    public class ExtraData {

        @SerializedName("BannerType")
        @Expose
        private String BannerType;

        public String getBannerType() {
            return BannerType;
        }
        /**
         * The field is named BannerType with a capital B, so this plain assignment reaches the
         * field; the lowercase parameter does not shadow it.
         */
        public void setBannerType(String bannerType) {
            BannerType = bannerType;
        }


        @SerializedName("Name")
            @Expose
            private String name;
            /**
             * URL and Url_Path are separate keys kept in separate fields. Nothing here combines
             * them or derives one from the other.
             */
            @SerializedName("URL")
            @Expose
            private String URL;
            @SerializedName("Url_Path")
            @Expose
            private String urlPath;
            @SerializedName("Action_Type")
            @Expose
            private String actionType;
            @SerializedName("Action_Category")
            @Expose
            private String actionCategory;

            /**
             * The accessors from here on only pass references in and out. No field is checked or
             * trimmed, so empty strings come through unchanged.
             */
            public String getActionCategory() {
                return actionCategory;
        }

        public String getActionType() {
            return actionType;
        }

        public String getName() {
            return name;
        }

        public String getURL() {
            return URL;
        }

        public String getUrlPath() {
            return urlPath;
        }

        public void setActionCategory(String actionCategory) {
            this.actionCategory = actionCategory;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setUrlPath(String urlPath) {
            this.urlPath = urlPath;
        }

    }
}
