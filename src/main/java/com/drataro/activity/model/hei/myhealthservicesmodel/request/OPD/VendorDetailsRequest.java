package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class VendorDetailsRequest extends BaseRequest {


    @a
    @c_2("data")
    private Data data;

    public VendorDetailsRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    /**
     * Stores type and name as given, including null or empty values. A later call replaces both.
     */
    public void setData(String type, String name) {
        if (this.data != null) {
            this.data.type = type;
            this.data.name = name;

        }
    }

    public class Data { @a
    @c_2("type")
    private String type;

        @a
        @c_2("name")
        private String name;


        private Data() {
        }

    }
}
