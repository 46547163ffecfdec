/*
 * Reads the single "url" string the server returns inside "data". getUrl and setUrl both go
 * through data, so they work only after Gson has filled it.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class UploadProfilePicResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public String getUrl() {
        return data.url;
    }

    public void setUrl(String url) {
       data.url=url;
    }

    public class Data {

        @Expose
        @SerializedName("url")
        private String url;

        private Data() {}
    }
}
