/*
 * First-run terms screen that binds an Accept and a Decline button. Accept records "firstTime" as
 * "1" in preferences and replaces the whole task with the login screen. Decline backs out of the
 * screen.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drataro.activity.R;

import androidx.databinding.DataBindingUtil;
import app.core.activity.BaseActivity;
import app.ui.binding.TermsBaseBinding;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;

public class ActFirstTime extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActFirstTime.class.getSimpleName();
    public Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(ActFirstTime.TAG);
            setContentView(R.layout.act_first_time);
            context = ActFirstTime.this;

            // The binding inflates the layout again and replaces the view set just above; the
            // click listeners attach to the bound views.
            TermsBaseBinding binding = (TermsBaseBinding) DataBindingUtil.setContentView(ActFirstTime.this, R.layout.act_first_time);

            binding.btnAccept.setOnClickListener(this);
            binding.btnDecline.setOnClickListener(this);

            AppUtils.logUserExperiorEvent(" IPO_FIRSTTIME_L_WITHOUT_LOGIN_", " IPO_FIRSTTIME_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before the ids are checked here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAccept:
                // The flag is stored before navigating, so it is already saved when login starts.
                AppPreferences.INSTANCE.put("firstTime", "1");
                navigateToLogin();
                break;
            case R.id.btnDecline:
                onBackPressed();
                break;
        }
    }

    public final void navigateToLogin() {
        Intent intent = new Intent(this, ActLogin.class);
        // CLEAR_TASK with NEW_TASK makes login the root of a fresh task, so back from login cannot
        // return to the terms.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
