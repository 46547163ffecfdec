package com.drataro.activity.model.response;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Message, Status and StatusCode sit at the top level beside ExtraData. No constructor is
 * declared, so only the implicit no-argument one exists.
 */
public class ResHereAppCheck {
    @a
    @c_2("ExtraData")
    private ExtraData extraData;
    @a
    @c_2("Message")
    private String message;
    @a
    @c_2("Status")
    private String status;
    /**
     * Integer rather than int, so it may be null. Unboxing it without a check throws
     * NullPointerException.
     */
    @a
    @c_2("StatusCode")
    private Integer statusCode;

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public class ExtraData {

        @a
        @c_2("Description")
        private String description;
        @a
        @c_2("ProductsAvailable")
        private String productsAvailable;
        @a
        @c_2("Status")
        private String status;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProductsAvailable() {
            return productsAvailable;
        }

        public void setProductsAvailable(String productsAvailable) {
            this.productsAvailable = productsAvailable;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
