/*
 * Exposes the list of Specialization entries nested under data.specializations.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SpecializationResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Returns null if the data object lacked the list, and throws NullPointerException if there
     * was no data object and the setter was never called.
     */
    public List<Specialization> getSpecializations() {
        return data.specializations;
    }

    public void setSpecializations(List<Specialization> specializations) {
        // Creates the wrapper on demand: new SpecializationResponse() followed by
        // setSpecializations(list) makes getSpecializations return that same list.
        if (data == null) {
            data = new Data();
        }
        data.specializations = specializations;
    }

    public class Data {

        @Expose
        @SerializedName("specializations")
        private List<Specialization> specializations = null;

        private Data() {}

    }
}
