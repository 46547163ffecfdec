/*
 * Same envelope shape as the airlines response, but the ExtraData payload is a list of
 * OriginDestination entries. Gson fills the fields from matching JSON keys. Status, message,
 * response type, status code and errors pass through untouched for the caller to inspect.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.OriginDestination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AirportsMaster {

    @Expose
    @SerializedName("Status")
    private String status;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives, such as a string, a Double, a
     * map or a list, and callers must check its type before use.
     */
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
    /**
     * Both lists start as null and stay null when their key is absent from the reply. An empty
     * JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("Errors")
    private List<Object> errors = null;
    @Expose
    @SerializedName("ExtraData")
    private List<OriginDestination> extraData = null;

    public List<Object> getErrors() {
        return errors;
    }

    public List<OriginDestination> getExtraData() {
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

    public void setExtraData(List<OriginDestination> extraData) {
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
