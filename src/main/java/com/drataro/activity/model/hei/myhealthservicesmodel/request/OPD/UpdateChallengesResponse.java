package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * data is never assigned in this class. Every getter and setter below needs it to be non-null.
 */
public class UpdateChallengesResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    public int getTransId() {
        return data.transId;
    }

    public List<String> getUrls() {
        return data.urls;
    }

    public void setTransId(int transId) {
        data.transId = transId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getUrls.
     */
    public void setUrls(List<String> urls) {
        data.urls = urls;
    }

    public class Data {
        @a
        @c_2("transId")
        private int transId;
        @a
        @c_2("urls")
        private List<String> urls = null;

        private Data() {
        }
    }

}
