/*
 * Reads the jobId string nested under the JSON data object and exposes it directly on the
 * response.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OtpSentResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Dereferences data directly, so it throws NullPointerException when the response had no data
     * object.
     */
    public String getJobId() {
        return data.jobId;
    }

    public void setJobId(String jobId) {
        data.jobId = jobId;
    }

    public class Data {

        @Expose
        @SerializedName("jobId")
        private String jobId;

        private Data() {}

    }

}
