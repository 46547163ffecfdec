/*
 * Unwraps the OpdBalance nested under data.opdbalance, alongside whatever BaseResponse maps.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OpdBalanceResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Expects data to be filled during parsing; if the JSON had no data object, this method and
     * the setter throw NullPointerException because neither one creates it.
     */
    public OpdBalance getOpdBalance() {
        return data.opdBalance;
    }

    public void setOpdBalance(OpdBalance opdBalance) {
        data.opdBalance = opdBalance;
    }

    public class Data {

        @Expose
        @SerializedName("opdbalance")
        public OpdBalance opdBalance;

        private Data() {}

    }
}
