package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

public class GetMedicalInfoResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;
    /**
     * Needs data to be present, and no check is made. details defaults to null, so the result may
     * also be null.
     */
    public List<MedicalInformation> getDetails() {
        return data.details;
    }

    public void setDetails(List<MedicalInformation> details) {
        data.details = details;
    }

    public class Data {

        @a
        @c_2("details")
        private List<MedicalInformation> details = null;

        private Data() {}
    }
}
