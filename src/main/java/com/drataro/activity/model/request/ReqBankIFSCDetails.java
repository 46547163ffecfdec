/*
 * Wraps one code string that Gson writes under the lower-case key ifsccode; the constructor sets
 * it and the setter can replace it.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqBankIFSCDetails {
    public ReqBankIFSCDetails(String ifsccode) {
        this.ifsccode = ifsccode;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public void setIfsccode(String ifsccode) {
        this.ifsccode = ifsccode;
    }

    @SerializedName("ifsccode")
    private String ifsccode;
}
