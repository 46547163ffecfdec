package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class PayLaterResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    /**
     * Both accessors go through data, which must already be populated. The private Data
     * constructor means nothing here builds one.
     */
    public BookAppointmentDetails getDetail() {
        return data.detail;
    }

    public void setDetail(BookAppointmentDetails detail) {
        data.detail = detail;
    }


    public class Data {

        @a
        @c_2("detail")
        private BookAppointmentDetails detail;

        private Data() {}

    }
}
