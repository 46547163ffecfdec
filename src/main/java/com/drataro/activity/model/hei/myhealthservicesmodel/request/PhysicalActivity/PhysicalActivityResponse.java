/*
 * Gson model of a response whose "data" object holds a list of physical activity details. The
 * outer class exposes that list through getDetails and setDetails, so callers never handle the
 * nested Data type. BaseResponse supplies the shared response fields, and Serializable lets the
 * whole response be passed as one object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.PhysicalActivity;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.PhysicalActivityDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PhysicalActivityResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Reads through data, which is filled only when the parsed JSON had a "data" object or after
     * setDetails has run.
     */
    public List<PhysicalActivityDetail> getDetails() {
        return data.details;
    }

    public void setDetails(List<PhysicalActivityDetail> details) {
        // Data is created on first use so that setDetails also works on a response built in code
        // rather than parsed.
        if (this.data == null) {
            this.data = new Data();
        }
        this.data.details = details;
    }


    public class Data {

        @SerializedName("details")
        @Expose
        private List<PhysicalActivityDetail> details = null;


    }
}
