/*
 * Builds the body of a state-master request: one Type value, sent under the key Type.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqStateMaster {

    @SerializedName("Type")
    private String type;

    public ReqStateMaster(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
