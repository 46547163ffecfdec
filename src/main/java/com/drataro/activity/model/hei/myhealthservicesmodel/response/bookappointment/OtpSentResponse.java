package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class OtpSentResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    /**
     * Requires data to be present. This class never builds a Data itself because its constructor
     * is private.
     */
    public String getJobId() {
        return data.jobId;
    }

    public void setJobId(String jobId) {
        data.jobId = jobId;
    }

    public class Data {

        @a
        @c_2("jobId")
        private String jobId;

        private Data() {}

    }

}
