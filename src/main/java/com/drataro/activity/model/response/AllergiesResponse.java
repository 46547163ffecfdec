/*
 * Parses an allergy list reply in which the allergies sit one level down, under a "data" object,
 * alongside the fields inherited from BaseResponse. Gson fills the private data field.
 * getAllergies and setAllergies reach through it to the list, so the list can be read or replaced
 * without exposing the wrapper.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllergiesResponse extends BaseResponse {

    /**
     * Non-static inner class used only as the JSON wrapper. Its private constructor keeps code
     * outside AllergiesResponse from creating one.
     */
    public class Data {
        @Expose
        @SerializedName("allergies")
        private List<Allergy> allergies = null;

        private Data() {}
    }

    @Expose
    @SerializedName("data")
    private Data data;

    public class Allergy {

        @Expose
        @SerializedName("allergytype")
        private String allergytype;
        @Expose
        @SerializedName("allergytypeid")
        private String allergytypeid;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("remark")
        private String remark;

        public String getAllergytype() {
            return allergytype;
        }

        public String getAllergytypeid() {
            return allergytypeid;
        }

        public String getDescription() {
            return description;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public void setAllergytype(String allergytype) {
            this.allergytype = allergytype;
        }

        public void setAllergytypeid(String allergytypeid) {
            this.allergytypeid = allergytypeid;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Takes a primitive int, which is boxed into the Integer field, so a null id can only come
         * from the JSON.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Dereferences data with no check, so this throws NullPointerException when the reply had no
     * "data" key. If data exists but has no "allergies" key, it returns null.
     */
    public List<Allergy> getAllergies() {
        return data.allergies;
    }

    /**
     * Writes into the existing wrapper and never creates one, so the same missing-data case throws
     * here too.
     */
    public void setAllergies(List<Allergy> allergies) {
        this.data.allergies = allergies;
    }
}
