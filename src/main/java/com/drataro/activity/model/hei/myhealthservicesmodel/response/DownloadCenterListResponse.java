/*
 * Gson model of the download-center reply.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The document titles offered by the download center.
 */
public class DownloadCenterListResponse {

    /**
     * Reads the "ExtraData" array; it is null when the key is absent.
     */
    @SerializedName("ExtraData")
    private List<ExtraList> extraData;

    public List<ExtraList> getExtraData() {
        return extraData;
    }

    /**
     * Each element carries only the "Name" key.
     */
    public class ExtraList {

        @SerializedName("Name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
