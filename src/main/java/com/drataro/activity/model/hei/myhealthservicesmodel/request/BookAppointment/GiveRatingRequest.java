/*
 * Sends a numeric rate for an item chosen by id and type. setData fills Data, and Gson writes it
 * under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class GiveRatingRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;

    public GiveRatingRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("id")
        private int id;
        /**
         * Tells which kind of item id refers to; the accepted strings are not listed here.
         */
        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("rate")
        private int rate;
    }

    /**
     * rate is not range-checked, so any int, including 0 or a negative value, goes out as given.
     */
    public void setData(int id, String type, int rate) {
        if (data != null) {
            data.id=id;
            data.type = type;
            data.rate = rate;
        }
    }
}
