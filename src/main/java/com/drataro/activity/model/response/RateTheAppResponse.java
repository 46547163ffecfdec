/*
 * Maps a JSON status reply in which only the common envelope of response type, status, status
 * code, message and errors is typed. Gson fills each field from its matching key and leaves absent
 * ones null.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateTheAppResponse {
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
    /**
     * Typed as Object, so Gson's default handling gives a map for a JSON object, a list for an
     * array, a Double for any number and null for JSON null. Check the runtime type before casting
     * it.
     */
    @SerializedName("ExtraData")
    @Expose
    private Object extraData;
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    /**
     * A null initializer has the same effect as the default; a missing Errors key leaves this
     * null.
     */
    @SerializedName("Errors")
    @Expose
    private List<Object> errors = null;

    public List<Object> getErrors() {
        return errors;
    }

    public Object getExtraData() {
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

    public void setExtraData(Object extraData) {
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

}
