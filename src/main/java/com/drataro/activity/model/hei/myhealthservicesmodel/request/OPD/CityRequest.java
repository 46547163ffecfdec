package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class CityRequest extends BaseRequest {
    public CityRequest(Context mContext) {
        super(mContext);
        this.data =new Data();
    }

    @a
    @c_2("data")
    private Data data;

    /**
     * The field keeps the all-lowercase name stateid. It stays 0 until this is called.
     */
    public void setData(int stateid){
        if (this.data!=null){
            data.stateid = stateid;
        }
    }

    public class Data { @a
        @c_2("stateid")
        private int stateid;


        private Data() {
        }

    }
}
