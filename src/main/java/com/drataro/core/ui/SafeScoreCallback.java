package com.drataro.core.ui;

import android.content.DialogInterface;

import com.drataro.activity.activities.ActHome;

import app.core.util.AppUtils;
import app.core.util.OnDialogClickListener;

/**
 * The retail home's safe-score dialog: "Buy Policy" opens the rating's page, "Not Now" closes it.
 */
public class SafeScoreCallback implements OnDialogClickListener {

    public final ActHome home;
    public final String ratingUrl;

    public SafeScoreCallback(ActHome home, String ratingUrl) {
        this.home = home;
        this.ratingUrl = ratingUrl;
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        dialog.dismiss();
        AppUtils.openUrl(home, ratingUrl);
    }
}
