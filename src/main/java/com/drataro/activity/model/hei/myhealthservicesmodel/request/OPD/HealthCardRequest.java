/*
 * Identifies a member by member id, policy number and user name. setData writes these into the
 * Data instance the constructor created, and Gson nests them under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class HealthCardRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private Data data;

    public HealthCardRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }


    /**
     * The lowercase parameter memberid is stored in memberId and goes out under the key
     * "memberId". The two strings are copied unchanged, so a null argument stays null in Data.
     */
    public void setData(int memberid, String policyNo, String userName) {
        if (this.data != null) {
            this.data.memberId = memberid;
            this.data.policyNo = policyNo;
            this.data.userName = userName;
        }
    }

    public class Data { @Expose
    @SerializedName("memberId")
    private int memberId;

        @Expose
        @SerializedName("policyNo")
        private String policyNo;
        @Expose
        @SerializedName("userName")
        private String userName;


        private Data() {
        }

    }
}
