package com.drataro.activity.model.response;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

public class BloodGroupDetailsResponse extends BaseResponse {

    public class Data {
        @a
        @c_2("details")
        private List<BloodGroupDetails> details = null;

        private Data() {}
    }

    @a
    @c_2("data")
    private Data data;

    public class BloodGroupDetails {

        /**
         * These fields are public, so code can read or write them without going through the
         * getters and setters.
         */
        @c_2("id")
        @a
        public Integer id;
        @c_2("name")
        @a
        public String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Throws NullPointerException when data is null. setDetails likewise needs an existing data
     * object.
     */
    public List<BloodGroupDetails> getDetails() {
        return data.details;
    }

    public void setDetails(List<BloodGroupDetails> bloodGroupDetails) {
        this.data.details = bloodGroupDetails;
    }

}
