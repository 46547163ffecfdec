/*
 * Shows a full-screen prompt to update the app. Update opens this app's store listing and closes
 * the screen; Later, when the "later" extra allows it, starts the dashboard as a fresh task.
 */
package com.drataro.activity.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drataro.activity.R;
import com.drataro.hei.activities.ActDashboard;

public class ActUpateApp extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();

    public AppCompatButton updateButton;
    public AppCompatButton laterButton;
    public LinearLayoutCompat updateLayout;
    public LinearLayoutCompat laterLayout;

    @Override
    public void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);
        setContentView(R.layout.activity_updateapp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindViews();
        setListeners();
    }


    public final void bindViews() {
        updateButton = (AppCompatButton) findViewById(R.id.btnUpdateApp);
        laterButton = (AppCompatButton) findViewById(R.id.btnUpdateAppLater);
        updateLayout = (LinearLayoutCompat) findViewById(R.id.llUpdate);
        laterLayout = (LinearLayoutCompat) findViewById(R.id.llLater);
        // The "later" extra must be present. Only the text "false", in any letter case, hides the
        // Later row; any other value keeps it.
        String allowLater = getIntent().getStringExtra("later");
        if(allowLater.equalsIgnoreCase("false"))
            laterLayout.setVisibility(View.GONE);
    }

    public final void setListeners() {

        updateButton.setOnClickListener(((view) -> onUpdateClick(view)));
        laterButton.setOnClickListener(((view) -> onLaterClick(view)));
    }

    private void onUpdateClick(View view) {
        try {
            // The market: link needs an installed store app; without one,
            // ActivityNotFoundException falls back to the web listing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.drataro.activity")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drataro.activity")));
        }
        // The screen closes whichever link opened.
        finish();
    }

    private void onLaterClick(View view) {
        Intent in = new Intent(this, ActDashboard.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, this screen included, so the
        // dashboard becomes its only activity and Back doesn't return here.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
}
