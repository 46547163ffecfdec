/*
 * Request that sends a date-of-birth string under "data.dob", set through setVaccinationData after
 * construction.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.vaccination;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class VaccinationRequest extends BaseRequest {
    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public VaccinationRequest(Context context) {
        super(context);
    }

    /**
     * The date is passed through as text with no parsing or format check, so the JSON carries
     * whatever format the caller supplies.
     */
    public void setVaccinationData(String dob ) {
        if (data != null) {
            data.dob = dob;
        }
    }

    public class Data {

        @SerializedName("dob")
        @Expose
        private String dob;

        private Data() {}
    }
}
