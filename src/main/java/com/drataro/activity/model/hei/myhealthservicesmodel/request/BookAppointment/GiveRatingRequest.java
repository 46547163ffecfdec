package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class GiveRatingRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;

    public GiveRatingRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @a
        @c_2("id")
        private int id;
        @a
        @c_2("type")
        private String type;

        @a
        @c_2("rate")
        private int rate;
    }

    /**
     * Replaces all three fields on each call, and type is stored as given. The guard below always
     * passes because data is final.
     */
    public void setData(int id, String type, int rate) {
        if (data != null) {
            data.id=id;
            data.type = type;
            data.rate = rate;
        }
    }
}
