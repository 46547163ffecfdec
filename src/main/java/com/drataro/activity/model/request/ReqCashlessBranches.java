/*
 * Wraps a single last-sync date string sent under LastSyncDate; its format is whatever the caller
 * passes, since nothing here parses or checks it.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqCashlessBranches {
    public ReqCashlessBranches(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    @SerializedName("LastSyncDate")
    private String lastSyncDate;
}
