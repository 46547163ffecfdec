/*
 * Carries a single category id string, nested under the JSON key "data", for a diet plan
 * subcategories request.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DietPlanSubCategoriesRequest extends BaseRequest {

    public DietPlanSubCategoriesRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * For any object built through the constructor, data is set before a caller can reach this
     * method, so the guard passes and catId is written.
     */
    public void setData(String catId){
        if (this.data!=null){
            this.data.catId = catId;
        }
    }

    public class Data {
        @Expose
        @SerializedName("catId")
        private String catId;

        private Data() {
        }

    }
}
