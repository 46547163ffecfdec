/*
 * Holds a reply's status code and message as Gson reads them. The code is an int, so an absent
 * code reads as 0.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("message")
    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
