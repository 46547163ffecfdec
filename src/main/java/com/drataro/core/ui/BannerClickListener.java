/*
 * Opens the list of policies on sale whenever any item of a home banner is tapped, whatever its
 * position. The new screen slides in from the right. A selected offer id is ignored.
 */
package com.drataro.core.ui;

import android.app.Activity;
import android.content.Intent;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActBuyPolicyList;

import app.listeners.ItemClickListener;

/**
 * A tap on a home screen's banner opens the policies on sale.
 */
public class BannerClickListener implements ItemClickListener {

    public final Activity activity;

    public BannerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int position) {
        activity.startActivity(new Intent(activity, ActBuyPolicyList.class));
        // The transition has to be set right after startActivity so that it applies to this
        // launch.
        activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    @Override
    public void onItemSelected(String offerId) {
    }
}
