/*
 * Wraps a "data" object holding a "details" list of MedicalInformation. setDetails creates Data
 * when it is absent, so it works on a freshly built response. getDetails reads through data as it
 * stands.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetMedicalInfoResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;
    public List<MedicalInformation> getDetails() {
        return data.details;
    }

    public void setDetails(List<MedicalInformation> details) {
        if (data == null) {
            data = new Data();
        }
        data.details = details;
    }

    public class Data {

        @Expose
        @SerializedName("details")
        private List<MedicalInformation> details = null;

        private Data() {}
    }
}
