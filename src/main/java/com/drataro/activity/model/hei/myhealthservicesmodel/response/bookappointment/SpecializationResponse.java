package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

public class SpecializationResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this
     * response. Returns null when no list was set.
     */
    public List<Specialization> getSpecializations() {
        return data.specializations;
    }

    public void setSpecializations(List<Specialization> specializations) {
        data.specializations = specializations;
    }

    public class Data {

        @a
        @c_2("specializations")
        private List<Specialization> specializations = null;

        private Data() {}

    }
}
