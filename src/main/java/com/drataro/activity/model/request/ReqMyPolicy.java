/*
 * Builds the body of a my-policy request: the user's email id, which Gson writes under the key
 * EmailId.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqMyPolicy {

    @SerializedName("EmailId")
    private String emailId;

    public ReqMyPolicy(String emailId) {
        this.emailId = emailId;
    }

    public String getEmailId() {
        return emailId;
    }
}
