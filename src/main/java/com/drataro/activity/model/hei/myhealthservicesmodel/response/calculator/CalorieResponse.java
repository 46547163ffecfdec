/*
 * Wraps a JSON response whose "data" object carries a list of CalorieBurnDetails, and reads and
 * writes that list through getDetails and setDetails on the outer object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.calculator;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalorieResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * This needs data to exist, either from parsing or from an earlier setDetails call; when there
     * is no data object it throws NullPointerException.
     */
    public List<CalorieBurnDetails> getDetails() {
        return data.details;
    }

    /**
     * Writes into the data object, creating it first when there is none.
     */
    public void setDetails(List<CalorieBurnDetails> details) {
        if (this.data == null) {
            this.data = new Data();
        }
        this.data.details = details;
    }

    /**
     * Data is an inner class, so each instance is tied to its enclosing response. Its details stay
     * null until the key or setDetails fills them.
     */
    public class Data {
        @SerializedName("details")
        @Expose
        private List<CalorieBurnDetails> details = null;

    }
}
