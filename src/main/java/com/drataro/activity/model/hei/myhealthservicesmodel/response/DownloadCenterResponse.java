package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The documents found for a download-center request; each carries the URL to fetch it from.
 */
public class DownloadCenterResponse {

    @SerializedName("ExtraData")
    private List<ExtraData> extraData;

    public List<ExtraData> getExtraData() {
        return extraData;
    }

    public class ExtraData {

        @SerializedName("URL")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
