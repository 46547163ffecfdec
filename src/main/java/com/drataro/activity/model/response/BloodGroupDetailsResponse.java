/*
 * Parses a reply whose blood group entries, each an id and a name, sit in a list under "data" next
 * to the BaseResponse fields. getDetails and setDetails read and replace that list through the
 * private wrapper.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BloodGroupDetailsResponse extends BaseResponse {

    public class Data {
        @Expose
        @SerializedName("details")
        private List<BloodGroupDetails> details = null;

        private Data() {}
    }

    @Expose
    @SerializedName("data")
    private Data data;

    public class BloodGroupDetails {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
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
     * Throws NullPointerException if the reply had no "data" object, because data is dereferenced
     * without a check.
     */
    public List<BloodGroupDetails> getDetails() {
        return data.details;
    }

    public void setDetails(List<BloodGroupDetails> bloodGroupDetails) {
        this.data.details = bloodGroupDetails;
    }

}
