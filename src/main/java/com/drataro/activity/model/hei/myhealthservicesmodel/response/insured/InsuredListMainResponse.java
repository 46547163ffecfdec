/*
 * Wraps a JSON response whose "data" object holds one UserInfo, and reads and writes it through
 * getUserInfo and setUserInfo on the outer object, the same way CalorieResponse handles its
 * details.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.insured;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;
import com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuredListMainResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * This needs data to be present, either from parsing or from an earlier setUserInfo call;
     * otherwise it throws NullPointerException.
     */
    public UserInfo getUserInfo() {
        return data.userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        if (this.data == null) {
            this.data = new Data();
        }
        this.data.userInfo = userInfo;
    }

    public class Data {
        @SerializedName("userInfo")
        @Expose
        private UserInfo userInfo;

        /**
         * Private, so only InsuredListMainResponse can construct a Data; setUserInfo does so
         * when parsing left none.
         */
        private Data() {}
    }
}
