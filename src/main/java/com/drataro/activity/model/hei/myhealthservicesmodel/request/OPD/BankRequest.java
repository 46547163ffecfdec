package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class BankRequest extends BaseRequest {


    @a
    @c_2("data")
    private Data data;

    public BankRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    /**
     * The member id is the only value in this request, and it stays 0 until this is called.
     */
    public void setData(int memberId) {
        this.data.memberId = memberId;
    }

    public class Data {
        private Data() {
        }

        @a
        @c_2("memberId")
        private int memberId;
    }
}
