/*
 * Shows a full-screen prompt that opens the app's own store listing and then sends the user to a
 * fresh dashboard task. After 2000 ms, or at once on the store button, the close button or back,
 * rateOnPlayStore sets both flags and opens the listing. When the activity next resumes with rated
 * true, openDashboard clears the task and finishes this screen.
 */
package com.drataro.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.drataro.activity.R;
import com.drataro.hei.activities.ActDashboard;

import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

public class ActRateOnPlaystore extends AppCompatActivity {

    public AppCompatImageView playStoreButton, closeButton;
    public Handler handler;

    public Boolean rated;
    /**
     * The chained assignment starts both flags at FALSE; rateOnPlayStore is the only place that
     * sets them to true.
     */
    public Boolean rateDismissed = rated = Boolean.FALSE;

    /**
     * Runs once after the delay and does nothing if a click or back press has already opened the
     * listing.
     */
    private void onDelayExpired() {
        if (!rateDismissed) rateOnPlayStore();
    }

    private void onPlayStoreClick(View view) {
        rateOnPlayStore();
    }

    private void onCloseClick(View view) {
        rateOnPlayStore();
    }

    public final void openDashboard() {
        Intent i = new Intent(this, ActDashboard.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so the dashboard becomes its root and
        // back cannot return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        finish();
    }

    public final void initViews() {
        playStoreButton = findViewById(R.id.ivPlayStore);
        closeButton = findViewById(R.id.ivClose);

        String message = getIntent().getStringExtra("message");
        try {
            handler = new Handler();
            // The runnable is removed in onDestroy, so it cannot fire after the screen is gone.
            handler.postDelayed(this::onDelayExpired, 2000);
        } catch (Exception e) {
            AppLogger.error("error", "" + e);
        }
    }

    public final void rateOnPlayStore() {
        rated = rateDismissed = true;

        AppUtils.logUserExperiorEvent("RatingDialog_POSITIVE_PLAYSTORE" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_RATINGDIALOG_");
        AppUtils.openOwnStoreListing(this);
    }

    public final void setClickListeners() {
        playStoreButton.setOnClickListener(this::onPlayStoreClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onBackPressed() {
        rateOnPlayStore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rateonplaystore);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        setClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume, right after onCreate, sees rated false; the resume after returning
        // from the store listing opens the dashboard.
        if (rated) openDashboard();
    }

    @Override
    public void onDestroy() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
