/*
 * Carries a vendor type string and a name string, both nested under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class VendorDetailsRequest extends BaseRequest {


    @Expose
    @SerializedName("data")
    private Data data;

    public VendorDetailsRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    /**
     * Both values are written only when data is non-null, which holds after construction. A null
     * type or name is stored as null, and whether that key then appears in the JSON depends on how
     * Gson is configured.
     */
    public void setData(String type, String name) {
        if (this.data != null) {
            this.data.type = type;
            this.data.name = name;

        }
    }

    public class Data { @Expose
    @SerializedName("type")
    private String type;

        @Expose
        @SerializedName("name")
        private String name;


        private Data() {
        }

    }
}
