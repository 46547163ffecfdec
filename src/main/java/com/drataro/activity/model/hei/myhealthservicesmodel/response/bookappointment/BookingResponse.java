/*
 * Reads a bookings reply whose list sits inside a "data" object, and takes the shared reply fields
 * from BaseResponse. getDetails reaches through data, so it throws NullPointerException when the
 * reply has no data object, and it returns null when data has no details key.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member's bookings, wrapped in a "data" object.
 */
public class BookingResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public List<BookingDetails> getDetails() {
        return data.details;
    }

    public class Data {

        @SerializedName("details")
        @Expose
        private List<BookingDetails> details = null;

        private Data() {
        }
    }
}
