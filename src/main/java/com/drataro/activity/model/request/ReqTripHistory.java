package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqTripHistory {

    /**
     * UserID : 221
     */

    @c_2("UserID")
    private String UserID;

    public ReqTripHistory(String UserID) {
        this.UserID = UserID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
}
