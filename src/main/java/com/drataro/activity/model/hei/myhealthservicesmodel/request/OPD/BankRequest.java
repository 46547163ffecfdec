/*
 * Sends only a member id, as a number nested under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class BankRequest extends BaseRequest {


    @Expose
    @SerializedName("data")
    private Data data;

    public BankRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    /**
     * This write has no null guard. It succeeds on any constructed object because the constructor
     * creates data, and memberId goes out as 0 if this method is never called.
     */
    public void setData(int memberId) {
        this.data.memberId = memberId;
    }

    public class Data {
        private Data() {
        }

        @Expose
        @SerializedName("memberId")
        private int memberId;
    }
}
