package com.drataro.core.ui;

import android.content.DialogInterface;

import com.drataro.activity.activities.ActHome;

import app.core.util.OnDialogClickListener;

/**
 * The retail home's logout question: "Yes" wipes the session and rebuilds the home logged out.
 */
public class LogoutCallback implements OnDialogClickListener {

    public final ActHome home;

    public LogoutCallback(ActHome home) {
        this.home = home;
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
        home.clearAppData();
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        dialog.dismiss();
    }
}
