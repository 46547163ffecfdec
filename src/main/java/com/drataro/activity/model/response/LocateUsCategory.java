/*
 * Parses a category list reply: the shared envelope of status, message, response type, status code
 * and errors, plus an ExtraData list. Each list entry pairs a numeric category id with a name.
 * Gson builds the list from the JSON array, creating one inner ExtraData per element. Callers read
 * getExtraData() and use each entry's id and name.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LocateUsCategory {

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
     * Null when the reply omits ExtraData, and an empty list when the reply sends an empty array,
     * so callers must handle both cases before use.
     */
    @Expose
    @SerializedName("ExtraData")
    private List<ExtraData> extraData = null;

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
     * Non-static inner class, so each entry is tied to an enclosing LocateUsCategory. Building one
     * by hand needs an outer instance, as in outer.new ExtraData().
     */
    public class ExtraData {

        /**
         * Integer, so a missing CategoryId yields null, and unboxing that null into an int throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("CategoryId")
        private Integer categoryId;
        @Expose
        @SerializedName("CategoryName")
        private String categoryName;

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
