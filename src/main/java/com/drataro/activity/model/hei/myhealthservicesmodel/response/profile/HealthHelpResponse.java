/*
 * Wraps the "data" object whose "details" array Gson turns into HealthHelpDetails records.
 * setDetails creates Data on demand, whereas getDetails reads through data and needs it present.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HealthHelpResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public List<HealthHelpDetails> getDetails() {
        return data.details;
    }

    public void setDetails(List<HealthHelpDetails> details) {
        if (data == null) {
            data = new Data();
        }
        data.details=details;
    }

    public class Data {

        @Expose
        @SerializedName("details")
        private List<HealthHelpDetails> details = null;
    }
}
