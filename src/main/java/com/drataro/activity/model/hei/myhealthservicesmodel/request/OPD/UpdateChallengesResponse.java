/*
 * Response model filled from JSON: a transaction id and a list of URL strings, nested under
 * "data". Its getters and setters read and write that inner object directly rather than keeping
 * copies.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UpdateChallengesResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * When the "data" object has no transId, this returns 0, since an int field defaults to zero.
     * getUrls, by contrast, returns null when the urls key is absent.
     */
    public int getTransId() {
        return data.transId;
    }

    public List<String> getUrls() {
        return data.urls;
    }

    public void setTransId(int transId) {
        data.transId = transId;
    }

    public void setUrls(List<String> urls) {
        data.urls = urls;
    }

    public class Data {
        @Expose
        @SerializedName("transId")
        private int transId;
        @Expose
        @SerializedName("urls")
        private List<String> urls = null;

        private Data() {
        }
    }

}
