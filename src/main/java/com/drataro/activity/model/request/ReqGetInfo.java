/*
 * Sends email and mobile under Email and Mobile; the constructor takes email first, opposite to
 * the field declaration order.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqGetInfo {

    @SerializedName("Mobile")
    private String mobile;

    @SerializedName("Email")
    private String email;

    public ReqGetInfo(String email,String mobile) {

        this.mobile = mobile;
        this.email =email;
    }
}
