/*
 * Sends one user id under the JSON key UserID. The value goes out as a String even when it looks
 * numeric.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqOffers {

    /**
     * UserID : 221
     */

    @SerializedName("UserID")
    private String UserID;

    public ReqOffers(String UserID) {
        this.UserID = UserID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
}
