/*
 * Carries a single state id, sent as a number under the key "stateid" inside "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class CityRequest extends BaseRequest {
    public CityRequest(Context mContext) {
        super(mContext);
        this.data =new Data();
    }

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * If this method is never called, stateid is still written, as 0, because an int field has no
     * null state.
     */
    public void setData(int stateid){
        if (this.data!=null){
            data.stateid = stateid;
        }
    }

    public class Data { @Expose
        @SerializedName("stateid")
        private int stateid;


        private Data() {
        }

    }
}
