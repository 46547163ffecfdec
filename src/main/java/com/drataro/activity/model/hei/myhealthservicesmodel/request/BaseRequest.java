/*
 * Supplies the common "info" header for request bodies: each subclass constructor calls this one,
 * which builds an Info from device details and values in AppPreferences. Subclasses then add their
 * own "data" object alongside it.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.hei.myhealthservicesmodel.requestmodel.Info;

import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.DeviceInfo2;

public class BaseRequest  {

    @Expose
    @SerializedName("info")
    private Info info;



    public BaseRequest(Context mcontext){
       setInfoData(mcontext);
    }

    /**
     * An exception from any setter skips the rest, leaving info partly filled; the constructor
     * still succeeds, and the error is only logged.
     */
    private void setInfoData(Context mcontext){
        info = new Info();

        try {
            info.setAppVersion(DeviceInfo2.getAppVersion(mcontext));
            AppPreferences appPref = AppPreferences.INSTANCE;
            info.setServerSyncTime(appPref.getString("serverSyncTime", ""));
            info.setDeviceId(DeviceInfo2.getAndroidId(mcontext));
            info.setPlatform(DeviceInfo2.getPlatform());

            // An empty or missing stored session ID falls back to the Android ID.
            if(TextUtils.isEmpty(appPref.getString("sessionID",""))){
                info.setSessionId( DeviceInfo2.getAndroidId(mcontext));
            }else{
                info.setSessionId(appPref.getString("sessionID",""));
            }

            // When nothing is stored, the request marks the user as a guest (true) and sends
            // member ID 0.
            info.setIsGuest(appPref.getBoolean("isGuest", true));
            info.setOsVersion(DeviceInfo2.getSdkVersion());
            info.setDeviceManufacturer(DeviceInfo2.getManufacturer());
            info.setDeviceModel(DeviceInfo2.getModel());
            info.setSource("app");
            info.setMemberId(appPref.getInt("MHS_MEMBERID",0));

        } catch (Exception e) {
            AppLogger.error("exception", e.toString());
        }
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Replaces the whole header built at construction, not single fields of it.
     */
    public void setInfo(Info info) {
        this.info = info;
    }
}
