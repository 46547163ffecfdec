/*
 * Request body for a version check, serialized by Gson under the keys AppName, DeviceType and
 * Version. All three values are plain strings.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqVersion {
    @SerializedName("AppName")
    private String AppName;
    @SerializedName("DeviceType")
    private String deviceType;
    @SerializedName("Version")
    private String version;

    /**
     * Takes the app name last even though that field is declared first, so positional calls must
     * follow this order.
     */
    public ReqVersion(String deviceType, String version, String appName) {
        this.deviceType = deviceType;
        this.version = version;
        AppName = appName;

    }

    public String getAppName() {
        return AppName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getVersion() {
        return version;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
