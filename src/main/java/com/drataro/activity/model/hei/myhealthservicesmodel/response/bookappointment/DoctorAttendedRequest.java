/*
 * Builds a request body that wraps a member id and a doctor id under a data key. It extends
 * BaseRequest, whose constructor receives the Context.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

public class DoctorAttendedRequest extends BaseRequest {

    @SerializedName("data")
    @Expose
    private Data data;

    public DoctorAttendedRequest(Context ctx) {
        super(ctx);
        // Creating Data here lets setData fill it straight away. Data's constructor is private, so
        // only this outer class can make one.
        data = new Data();
    }

    /**
     * Writes both ids into the nested object, and if data is null the call does nothing instead of
     * failing.
     */
    public void setData(int memberid, int doctorid) {
        if (data != null) {
            data.memberid = memberid;
            data.doctorid = doctorid;
        }
    }

    public class Data {

        @SerializedName("memberid")
        @Expose
        private int memberid;

        @SerializedName("doctorid")
        @Expose
        private int doctorid;

        private Data() {
        }

    }
}
