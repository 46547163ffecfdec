/*
 * Wraps a response whose "data" object carries a record id, a uuid string, a message and a
 * creation date, and exposes each of them directly through outer getters and setters.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class UuidResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Every accessor here goes through data, so calls throw NullPointerException when the JSON
     * lacked a "data" object.
     */
    public String getCreatedDate() {
        return data.createdDate;
    }

    public int getId() {
        return data.id;
    }

    public String getMessage() {
        return data.message;
    }

    public String getUuid() {
        return data.uuid;
    }

    public void setCreatedDate(String createdDate) {
        this.data.createdDate = createdDate;
    }

    public void setId(int id) {
        this.data.id = id;
    }

    public void setMessage(String message) {
        this.data.message = message;
    }

    public void setUuid(String uuid) {
        this.data.uuid = uuid;
    }

    public class Data{
        @SerializedName("createdDate")
        @Expose
        private String createdDate;

        /**
         * An int, so a missing key gives 0; createdDate stays a raw string with no parsing here.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("message")
        @Expose
        private String message;

        @SerializedName("uuid")
        @Expose
        private String uuid;
    }
}
