/*
 * Wraps the OPD category list response: the "data" object carries a list of OPDCatDetail entries
 * and a balance string, and the outer accessors forward to those fields.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OPDCatResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public List<OPDCatDetail> getDetails() {
        return data.details;
    }

    /**
     * Reads the value bound to the key spelled "totalBalace", which must match the server's key
     * exactly; like every accessor here it throws NullPointerException when data is null.
     */
    public String getTotalBalace(){
        return data.totalBalace;
    }

    public void setDetails(List<OPDCatDetail> details) {
        data.details = details;
    }

    public void setTotalBalace(String totalBalace) {
        this.data.totalBalace = totalBalace;
    }

    public class Data{

        @SerializedName("totalBalace")
        @Expose
        private String totalBalace;

        @SerializedName("details")
        @Expose
        private List<OPDCatDetail> details = null;
    }
}
