package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.drataro.activity.R;
import com.drataro.activity.model.TravelResults;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;

/**
 * Lets the user choose which kind of claim to file for a flight policy. initViews reads the policy
 * and the flight details from the launching intent. onClick opens the matching claim screen and
 * passes both along under the same extra keys. Forward transitions slide in from the right, and
 * back or home reverses the slide.
 */
public class ActFlightClaimOptions extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActFlightClaimOptions.class.getSimpleName();

    public RelativeLayout flightDelayView,
            baggageLossView,
            passportLossView,
            documentLossView;

    public Context context;
    /**
     * Taken from the "MyPolicies" extra; it is null if the caller did not supply one, and it is
     * passed on as it is.
     */
    public MyPolicies policy;
    /**
     * Taken from the "flightDetails" extra; it is null when absent.
     */
    public TravelResults travelResults;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(ActFlightClaimOptions.TAG);
            setContentView(R.layout.act_flight_claim_option);
            context = ActFlightClaimOptions.this;
            
            initViews();
            // setClickListeners must follow initViews, which assigns the row views it uses.
            setClickListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first.
        super.onClick(v);
        Intent intent;
        // Handles the baggage, passport and document rows, and each opens its own screen. The
        // flight-delay row also gets this listener but has no case here, so clicking it starts
        // nothing.
        switch (v.getId()) {
            case R.id.rlBaggageLoss:
                intent = new Intent(context, ActBaggageLoss.class);
                // The same keys used to read these extras are reused, so each claim screen can
                // read them the same way.
                intent.putExtra("MyPolicies", policy);
                intent.putExtra("flightDetails", travelResults);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.rlPassportLoss:
                intent = new Intent(context, ActPassportLoss.class);
                intent.putExtra("MyPolicies", policy);
                intent.putExtra("flightDetails", travelResults);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.rlDocumentLoss:
                intent = new Intent(context, ActDocumentLoss.class);
                intent.putExtra("MyPolicies", policy);
                intent.putExtra("flightDetails", travelResults);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        // The cast assumes the notification icon is a LayerDrawable; the count comes from the
        // "notiCount" preference, defaulting to "0".
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String countMessage = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, countMessage);

        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home goes through onBackPressed, so it plays the same reverse slide as the back key.
            onBackPressed();
        } else if (id == R.id.action_notification) {
            // A user who is not logged in gets the login prompt instead of the notifications
            // screen.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initViews() {
        Intent intent = getIntent();
        // getSerializableExtra returns null for a missing key, and the cast then yields null
        // rather than failing.
        policy = (MyPolicies) intent.getSerializableExtra("MyPolicies");
        travelResults = (TravelResults) intent.getSerializableExtra("flightDetails");

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        flightDelayView = findViewById(R.id.rlFlightDelay);
        baggageLossView = findViewById(R.id.rlBaggageLoss);
        passportLossView = findViewById(R.id.rlPassportLoss);
        documentLossView = findViewById(R.id.rlDocumentLoss);

        // The toolbar title is set after the views are found, using the claims register string.
        setupToolbar(toolbar, getResources().getString(R.string.title_claims_register));
    }

    public final void setClickListeners() {
        flightDelayView.setOnClickListener(this);
        baggageLossView.setOnClickListener(this);
        passportLossView.setOnClickListener(this);
        documentLossView.setOnClickListener(this);
    }
}
