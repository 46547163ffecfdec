package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class SyncWearableDataResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    /**
     * Both the getter and the setter read through data without a check. If no data object is
     * present, they throw NullPointerException.
     */
    public String getMessage() {
        return data.message;
    }

    public void setMessage(String message) {
        data.message = message;
    }

    public class Data {

        @a
        @c_2("Message")
        private String message;
    }

}
