package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class UploadProfilePicResponse extends BaseResponse {

    @a
    @c_2("data")
    private Data data;

    /**
     * Requires data to be present; it has no initializer and is not checked here.
     */
    public String getUrl() {
        return data.url;
    }

    public void setUrl(String url) {
       data.url=url;
    }

    public class Data {

        @a
        @c_2("url")
        private String url;

        private Data() {}
    }
}
