/*
 * Response envelope that Gson fills from a service reply. It holds status text, a message, a
 * numeric response type and status code, an error list, and the payload under ExtraData as a list
 * of Airlines entries. The getters and setters only move values in and out; nothing here
 * interprets the status fields.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.Airlines;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AirlinesMaster {

    /**
     * Expose takes effect only when the Gson instance is built to exclude unannotated fields;
     * otherwise every field here is mapped regardless.
     */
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
     * Starts as null and stays null when the reply has no ExtraData key, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("ExtraData")
    private List<Airlines> extraData = null;

    public List<Object> getErrors() {
        return errors;
    }

    public List<Airlines> getExtraData() {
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

    public void setExtraData(List<Airlines> extraData) {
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
