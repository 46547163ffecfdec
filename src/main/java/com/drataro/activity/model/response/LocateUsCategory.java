package com.drataro.activity.model.response;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * extraData is a list of the nested ExtraData class. It starts null and stays null unless set, so
 * check it before iterating.
 */
public class LocateUsCategory {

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
     * Inner, non-static class, so new ExtraData() needs an enclosing LocateUsCategory instance.
     */
    public class ExtraData {

        /**
         * categoryId is a boxed Integer that can be null. Unboxing it to int, as in a switch or
         * arithmetic, throws NullPointerException.
         */
        @a
        @c_2("CategoryId")
        private Integer categoryId;
        @a
        @c_2("CategoryName")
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
