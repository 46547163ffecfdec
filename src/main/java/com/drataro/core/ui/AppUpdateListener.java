package com.drataro.core.ui;

import com.drataro.activity.activities.ActHome;

import app.core.util.AppLogger;
import e.a.a.a.c_2;

/**
 * Hands the update checker's versions to the retail home, which compares them when the server's
 * release answer comes.
 */
public class AppUpdateListener implements c_2.UpdateListener {

    public final ActHome home;

    public AppUpdateListener(ActHome home) {
        this.home = home;
    }

    @Override
    public void onChecked(String installedVersion, String storeVersion) {
        home.installedVersion = installedVersion;
        home.storeVersion = storeVersion;
    }

    @Override
    public void onFailed(String reason) {
        AppLogger.info(ActHome.TAG, "update check: " + reason);
    }
}
