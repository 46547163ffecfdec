/*
 * Wraps the list of VaccinationDetails that sits under a "data" object in the JSON, on top of
 * BaseResponse, and exposes that list directly through getDetails and setDetails.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.vaccination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import java.util.List;

public class VaccinationResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Needs data to be present, from the "data" key or from an earlier setDetails call.
     */
    public List<VaccinationDetails> getDetails(){

        return data.details;
    }

    public void setDetails(List<VaccinationDetails> details){

        // Creates the wrapper on first use, so a response built in code can be given details
        // without a "data" object.
        if (this.data == null) this.data = new Data();
        this.data.details = details;
    }

    public class Data {

        @SerializedName("details")
        @Expose
        private List<VaccinationDetails> details = null;
    }
}
