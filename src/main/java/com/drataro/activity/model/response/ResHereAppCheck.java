/*
 * Models a status-check response with top-level "Message", "Status" and "StatusCode" values next
 * to an "ExtraData" object holding "Description", "ProductsAvailable" and its own "Status". The
 * class declares no constructor, so it has Java's default no-argument one, and Gson fills every
 * field through its annotation key.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class ResHereAppCheck {
    @Expose
    @SerializedName("ExtraData")
    private ExtraData extraData;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Status")
    private String status;
    /**
     * StatusCode is an Integer, so it is null when the key is absent. Assigning it to an int
     * unboxes it and throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("StatusCode")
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

    /**
     * The "Status" inside ExtraData is a separate field from the top-level status. Callers must
     * pick the one at the right level.
     */
    public class ExtraData {

        @Expose
        @SerializedName("Description")
        private String description;
        /**
         * ProductsAvailable is kept as raw text, so any list or flag meaning must be parsed by the
         * caller.
         */
        @Expose
        @SerializedName("ProductsAvailable")
        private String productsAvailable;
        @Expose
        @SerializedName("Status")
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
