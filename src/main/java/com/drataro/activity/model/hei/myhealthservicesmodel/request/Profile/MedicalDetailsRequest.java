/*
 * Request that uploads a list of MedicalInformation entries under "data.details". The caller
 * builds it with a Context and passes the list to setDetails before the request is serialized.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.MedicalInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MedicalDetailsRequest extends BaseRequest {

    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public MedicalDetailsRequest(Context context) {
        super(context);
    }

    /**
     * Stores the caller's list reference, so changes made to that list afterward appear in what
     * gets serialized. Null leaves "details" out of the JSON, unless Gson is set to serialize
     * nulls.
     */
    public void setDetails(List<MedicalInformation> details) {
        if (data != null) {
            data.details = details;
        }
    }
    public class Data {

        @SerializedName("details")
        @Expose
        private List<MedicalInformation> details;

        private Data() {}
    }
}
