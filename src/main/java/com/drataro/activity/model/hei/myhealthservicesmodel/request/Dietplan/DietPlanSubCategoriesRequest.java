package com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class DietPlanSubCategoriesRequest extends BaseRequest {

    public DietPlanSubCategoriesRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @a
    @c_2("data")
    private Data data;

    /**
     * The category id is a String here, while DietPlanSubCategoryContentRequest takes its ids as
     * ints.
     */
    public void setData(String catId){
        if (this.data!=null){
            this.data.catId = catId;
        }
    }

    public class Data {
        @a
        @c_2("catId")
        private String catId;

        private Data() {
        }

    }
}
