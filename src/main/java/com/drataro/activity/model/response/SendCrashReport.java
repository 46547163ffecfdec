package com.drataro.activity.model.response;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * This has the same envelope fields as the other responses, except that extraData is a plain
 * String here rather than an object or a list.
 */
public class SendCrashReport {
    /**
     * This is null, not empty, until set, so check it before iterating.
     */
    @c_2("Errors")
    @a
    private List<Object> errors = null;
    @c_2("ExtraData")
    @a
    private String extraData;
    @c_2("HcsMessage")
    @a
    private Object hcsMessage;
    @c_2("Message")
    @a
    private String message;
    @c_2("ResponseType")
    @a
    private Integer responseType;
    @c_2("Status")
    @a
    private String status;
    /**
     * This is a boxed Integer, so unboxing an unset value to int throws a NullPointerException.
     */
    @c_2("StatusCode")
    @a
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
