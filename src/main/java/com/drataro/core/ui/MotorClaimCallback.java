package com.drataro.core.ui;

import android.content.DialogInterface;

import com.drataro.activity.activities.ActHome;

import app.core.util.OnDialogClickListener;

/**
 * The retail home's notice of the server's answer to a motor claim notification: "OK" closes it.
 */
public class MotorClaimCallback implements OnDialogClickListener {

    public final ActHome home;

    public MotorClaimCallback(ActHome home) {
        this.home = home;
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        dialog.dismiss();
    }
}
