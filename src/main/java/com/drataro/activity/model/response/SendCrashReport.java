/*
 * Holds a reply envelope parsed by Gson: errors, message, status text and numeric codes, with
 * ExtraData read as a single string rather than an object.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SendCrashReport {
    /**
     * Elements are untyped Objects built from each error's JSON shape. The list itself is null,
     * not empty, when Errors is absent.
     */
    @SerializedName("Errors")
    @Expose
    private List<Object> errors = null;
    /**
     * Typed as String, so ExtraData must arrive as a JSON string, number, boolean or null. An
     * object or array under that key makes Gson's parse throw.
     */
    @SerializedName("ExtraData")
    @Expose
    private String extraData;
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseType")
    @Expose
    private Integer responseType;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Null when the key is missing, so unbox it into an int only after checking.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;

    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public Object getHcsMessage() {
        return hcsMessage;
    }

    public void setHcsMessage(Object hcsMessage) {
        this.hcsMessage = hcsMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResponseType() {
        return responseType;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
