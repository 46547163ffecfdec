/*
 * Holds two strings, serverSyncTime and sessionId, that Gson reads from JSON keys of the same
 * names; either one stays null when its key is missing.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {

    /**
     * Kept as the raw text sent; nothing here parses it into a time.
     */
    @SerializedName("serverSyncTime")
    @Expose
    private String serverSyncTime;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    public String getServerSyncTime() {
        return serverSyncTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setServerSyncTime(String serverSyncTime) {
        this.serverSyncTime = serverSyncTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
