/*
 * Unwraps a BookAppointmentDetails nested under data.detail, so callers read it straight from the
 * response.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class PayLaterResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Both accessors expect data to be filled during parsing; when the JSON has no data object,
     * they throw NullPointerException.
     */
    public BookAppointmentDetails getDetail() {
        return data.detail;
    }

    public void setDetail(BookAppointmentDetails detail) {
        data.detail = detail;
    }


    public class Data {

        @Expose
        @SerializedName("detail")
        private BookAppointmentDetails detail;

        private Data() {}

    }
}
