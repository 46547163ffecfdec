/*
 * Shows a health policy details screen built from the layout alone: it reads no Intent data and
 * makes no network calls. onCreate sets the layout and context, then initViews collapses the
 * proposer, insured and coverage sections and fills a fixed twelve-month strip, and
 * setClickListeners wires the three arrow images. Each arrow tap toggles its own section's
 * visibility and rotation independently.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.PolicyDuration;

import app.core.activity.BaseActivity;
import app.adapters.PolicyDurationAdapter;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

import java.util.ArrayList;

/**
 * Implements only View.OnClickListener, because this screen sends no API requests.
 */
public class ActPolicyDetailsHealth extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActPolicyDetailsHealth.class.getSimpleName();
    public Context context;

    public AppCompatImageView ivCoverageArrow;
    public AppCompatImageView ivProposerArrow;
    public AppCompatImageView ivInsuredArrow;
    public LinearLayoutCompat llCoverageDetails;
    public LinearLayoutCompat llInsuredDetails;
    public LinearLayoutCompat llProposerDetails;

    /**
     * Used as the prefix of the screen-load analytics event name in onCreate.
     */
    public String analyticsScreenName = "MyPolicy_Detail";

    /**
     * Only the arrow images get listeners, so tapping elsewhere in a section header does not
     * toggle it. Must run after initViews binds them.
     */
    public final void setClickListeners() {
        ivProposerArrow.setOnClickListener(this);
        ivInsuredArrow.setOnClickListener(this);
        ivCoverageArrow.setOnClickListener(this);
    }

    /**
     * Every section starts GONE with its arrow at 90, the same collapsed state that onClick
     * restores. context must be set before this runs, because the layout manager uses it.
     */
    public final void initViews() {

        ivProposerArrow = findViewById(R.id.ivProposerDetailsArrow);
        ivProposerArrow.setRotation(90.0f);
        llProposerDetails = findViewById(R.id.llProposerDetails);
        llProposerDetails.setVisibility(View.GONE);
        ivCoverageArrow = findViewById(R.id.ivCoverageDetailsArrow);
        ivCoverageArrow.setRotation(90.0f);
        llCoverageDetails = findViewById(R.id.llCoverageDetails);
        llCoverageDetails.setVisibility(View.GONE);
        ivInsuredArrow = findViewById(R.id.ivInsuredDetailsArrow);
        ivInsuredArrow.setRotation(90.0f);
        llInsuredDetails = findViewById(R.id.llInsuredDetails);
        llInsuredDetails.setVisibility(View.GONE);

        RecyclerView rvPolicyDuration = findViewById(R.id.rvPolicyDuration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvPolicyDuration.setLayoutManager(mLayoutManager);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        CharSequence str = getResources().getString(R.string.title_policy_details);
        setupToolbar(toolbar, str);

        // The first eight of the twelve months are shown as covered
        ArrayList<PolicyDuration> arrayList = new ArrayList<>();
        // The index is zero-based and the label is i + 1. At i = 7 the label is "8" and covered;
        // at i = 8 the label is "9" and not covered.
        for (int i = 0; i < 12; i++) {
            if (i < 8) {
                arrayList.add(new PolicyDuration(String.valueOf(i + 1), true));
            } else {
                arrayList.add(new PolicyDuration(String.valueOf(i + 1), false));
            }
        }
        // The strip's horizontal layout manager is set above, before this adapter is attached.
        PolicyDurationAdapter policyDurationAdapter = new PolicyDurationAdapter(arrayList);
        rvPolicyDuration.setVisibility(View.VISIBLE);
        rvPolicyDuration.setAdapter(policyDurationAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // Each case tests for VISIBLE first, so a section in any other state, GONE or INVISIBLE,
        // expands with its arrow at 270.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivProposerDetailsArrow:
                if (llProposerDetails.getVisibility() == View.VISIBLE) {
                    llProposerDetails.setVisibility(View.GONE);
                    ivProposerArrow.setRotation(90.0f);
                } else {
                    llProposerDetails.setVisibility(View.VISIBLE);
                    ivProposerArrow.setRotation(270.0f);
                }
                break;
            case R.id.ivInsuredDetailsArrow:
                if (llInsuredDetails.getVisibility() == View.VISIBLE) {
                    llInsuredDetails.setVisibility(View.GONE);
                    ivInsuredArrow.setRotation(90.0f);
                } else {
                    llInsuredDetails.setVisibility(View.VISIBLE);
                    ivInsuredArrow.setRotation(270.0f);
                }
                break;
            case R.id.ivCoverageDetailsArrow:
                if (llCoverageDetails.getVisibility() == View.VISIBLE) {
                    llCoverageDetails.setVisibility(View.GONE);
                    ivCoverageArrow.setRotation(90.0f);
                } else {
                    llCoverageDetails.setVisibility(View.VISIBLE);
                    ivCoverageArrow.setRotation(270.0f);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any setup exception is logged and swallowed, leaving the screen open with whatever views
        // were bound.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_policy_details_health);
            this.context = this;
            initViews();
            setClickListeners();
            String othAdditionParam = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
            // The event name joins the screen name, "_L_" and the stored "NEW_EMAIL_ID"
            // preference.
            AppUtils.logUserExperiorEvent(analyticsScreenName + "_L_" + othAdditionParam, "IPO_MYPOLICIESEHEALTH_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        // The cast requires the notification icon to be a LayerDrawable, which
        // setNotificationBadge draws the count onto.
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        String strNotiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, strNotiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes with the reverse slide. The notification item needs a logged-in user and
        // otherwise shows the login prompt.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
