/*
 * Holds platform, version and module strings, set only by the constructor, which Gson writes under
 * the keys Platform, Version and Module.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class GetWellnessDetailsRequest {

    @SerializedName("Platform")
    private String Platform;

    @SerializedName("Version")
    private String Version;

    @SerializedName("Module")
    private String Module;

    public GetWellnessDetailsRequest(String platform, String version, String module) {
        Platform = platform;
        Version = version;
        Module = module;
    }

}
