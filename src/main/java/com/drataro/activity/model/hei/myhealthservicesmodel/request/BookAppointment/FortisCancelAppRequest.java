package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class FortisCancelAppRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;

    public FortisCancelAppRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        /**
         * The Java name differs from the annotation string booking_id. Renaming the field leaves
         * that string unchanged.
         */
        @a
        @c_2("booking_id")
        private String appointmentCode;
        @a
        @c_2("cancellation_reason")
        private int cancellationReason;
    }

    public void setData(String appointmentCode, int cancellationReason) {
        // Always true, since data is final and set in the constructor.
        if (data != null) {
            data.appointmentCode = appointmentCode;
            data.cancellationReason = cancellationReason;
        }
    }
}
