/*
 * Wraps the offer list response: Gson fills the "data" object with a total count and a list of
 * OfferDetails, and the outer getters and setters reach through that object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.login;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OfferResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Throws NullPointerException if the response had no "data" object, and returns null if
     * "details" was absent.
     */
    public List<OfferDetails> getDetails() {
        return data.details;
    }

    public int getTotalCount(){
        return data.totalCount;
    }

    public void setDetails(List<OfferDetails> details) {
        data.details = details;
    }

    public void setTotalCount(int totalCount) {
        this.data.totalCount = totalCount;
    }

    public class Data{
        @SerializedName("totalCount")
        @Expose
        private int totalCount;

        @SerializedName("details")
        @Expose
        private List<OfferDetails> details = null;

        /**
         * The private constructor keeps code outside OfferResponse from building a Data, so the
         * setters only work when data is already present.
         */
        private Data() {}
    }
}
