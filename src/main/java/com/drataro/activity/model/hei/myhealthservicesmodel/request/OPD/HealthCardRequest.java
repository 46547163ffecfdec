package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class HealthCardRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data;

    public HealthCardRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }


    /**
     * The arguments run member id, policy number, user name, and memberid fills memberId. Each
     * call overwrites all three fields.
     */
    public void setData(int memberid, String policyNo, String userName) {
        if (this.data != null) {
            this.data.memberId = memberid;
            this.data.policyNo = policyNo;
            this.data.userName = userName;
        }
    }

    public class Data { @a
    @c_2("memberId")
    private int memberId;

        @a
        @c_2("policyNo")
        private String policyNo;
        @a
        @c_2("userName")
        private String userName;


        private Data() {
        }

    }
}
