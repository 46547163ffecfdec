package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

public class HealthHelpResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    /**
     * Requires data to be present. details defaults to null, so the returned list may be null.
     */
    public List<HealthHelpDetails> getDetails() {
        return data.details;
    }

    public void setDetails(List<HealthHelpDetails> details) {
        data.details=details;
    }

    public class Data {

        @a
        @c_2("details")
        private List<HealthHelpDetails> details = null;
    }
}
