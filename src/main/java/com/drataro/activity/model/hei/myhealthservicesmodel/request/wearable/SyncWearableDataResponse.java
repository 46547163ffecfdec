/*
 * Holds a parsed sync reply, in which Gson fills data from the "data" key and the accessors read
 * or replace its Message.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class SyncWearableDataResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Throws NullPointerException when the reply had no "data" object, because only Gson assigns
     * data.
     */
    public String getMessage() {
        return data.message;
    }

    public void setMessage(String message) {
        data.message = message;
    }

    public class Data {

        @Expose
        @SerializedName("Message")
        private String message;
    }

}
