/*
 * Carries a device type, a version and an app name, all set by the constructor, which Gson writes
 * under the keys DeviceType, Version and AppName; afterwards only device type and version can be
 * read or replaced through accessors.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class CheckPlaystoreUpdateReq {


    public CheckPlaystoreUpdateReq(String deviceType, String version, String appName) {
        DeviceType = deviceType;
        Version = version;
        AppName = appName;
    }

    @SerializedName("DeviceType")
    private String DeviceType;

    public String getDeviceType() {
        return DeviceType;
    }

    public String getVersion() {
        return Version;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setVersion(String version) {
        Version = version;
    }

    @SerializedName("Version")
    private String Version;

    @SerializedName("AppName")
    private String AppName;
}
