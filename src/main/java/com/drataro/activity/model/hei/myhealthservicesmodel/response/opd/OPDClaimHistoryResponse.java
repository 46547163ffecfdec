/*
 * Wraps the OPD claim history response: the "data" object carries a balance string, a list of
 * OpdCategoryDetail and a list of OpdClaimDetail, and the outer getters and setters forward to
 * those three fields.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OPDClaimHistoryResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Every accessor dereferences data first, so each throws NullPointerException when the
     * response had no "data" object.
     */
    public List<OpdCategoryDetail> getCategoryDetails() {
        return data.categoryDetails;
    }

    public List<OpdClaimDetail> getClaimDetails() {
        return data.claimDetails;
    }

    public String getTotalBalace(){
        return data.totalBalace;
    }

    public void setCategoryDetails(List<OpdCategoryDetail> categoryDetails) {
        data.categoryDetails = categoryDetails;
    }

    public void setClaimDetails(List<OpdClaimDetail> claimDetails) {
        data.claimDetails = claimDetails;
    }

    public void setTotalBalace(String totalBalace) {
        this.data.totalBalace = totalBalace;
    }

    public class Data{

        /**
         * The key "totalBalace" is matched character for character; the balance stays text and is
         * null if absent.
         */
        @SerializedName("totalBalace")
        @Expose
        private String totalBalace;

        /**
         * Either list is left null when its own key is absent, even if the other list is present,
         * so callers check each one separately.
         */
        @SerializedName("categoryDetails")
        @Expose
        private List<OpdCategoryDetail> categoryDetails = null;

        @SerializedName("claimDetails")
        @Expose
        private List<OpdClaimDetail> claimDetails = null;

    }
}
