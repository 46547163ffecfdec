/*
 * Builds the body of a notification request: the user id, kept as a string and sent under the key
 * UserID.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqNotification {

    @SerializedName("UserID")
    private String userId;

    public ReqNotification(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
