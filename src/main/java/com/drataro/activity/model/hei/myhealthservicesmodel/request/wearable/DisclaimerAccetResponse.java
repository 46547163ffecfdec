/*
 * Gson model of the reply to a disclaimer acceptance, exposing the message text found at
 * "data.Message".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DisclaimerAccetResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Reads through data, which is set only when the JSON had a "data" object; the setter needs
     * that same object.
     */
    public String getMessage() {
        return data.message;
    }

    public void setMessage(String message) {
        this.data.message = message;
    }


    public class Data {
        @SerializedName("Message")
        @Expose
        private String message;


    }
}
