/*
 * Wraps a category id and a subcategory id, both sent as JSON numbers under "data", for a diet
 * plan subcategory content request.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DietPlanSubCategoryContentRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data;

    public DietPlanSubCategoryContentRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }


    /**
     * Both ids are set together inside the null guard. If setData is never called, both go out as
     * 0, because int fields default to zero and never to null.
     */
    public void setData(int catId, int subCatId) {
        if (data != null) {
            data.catId = catId;
            data.subCatId = subCatId;
        }
    }

    public class Data {
        @Expose
        @SerializedName("catId")
        private int catId;
        @Expose
        @SerializedName("subCatId")
        private int subCatId;

        private Data() {
        }

    }
}
