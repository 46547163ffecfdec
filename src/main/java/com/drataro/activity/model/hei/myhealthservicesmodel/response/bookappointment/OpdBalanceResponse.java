package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class OpdBalanceResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    /**
     * Reads through data, so the instance must already hold a populated data. Data's constructor
     * is private and nothing here creates one.
     */
    public OpdBalance getOpdBalance() {
        return data.opdBalance;
    }

    public void setOpdBalance(OpdBalance opdBalance) {
        data.opdBalance = opdBalance;
    }

    public class Data {

        @a
        @c_2("opdbalance")
        public OpdBalance opdBalance;

        private Data() {}

    }
}
