/*
 * Wraps a vendor list response whose "data" object holds a list of VendorDetails; the outer
 * accessors forward to that list.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VendorDetailsResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Throws NullPointerException if "data" was missing and returns null if "details" was missing,
     * so callers check both.
     */
    public List<VendorDetails> getDetails() {
        return data.details;
    }

    public void setDetails(List<VendorDetails> details) {
        data.details = details;
    }

    public class Data {
        @SerializedName("details")
        @Expose
        private List<VendorDetails> details = null;

    }
}
