/*
 * Displays a policy number and the flight of a travel policy, both received as Serializable intent
 * extras, and forwards the same two objects to ActFlightClaimOptions when the claim button is
 * pressed. bindViews must run before setupClickListener because it assigns claimButton. The
 * toolbar shows a notification badge whose count is read from preferences.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.TravelResults;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;

/*
 | Shows the flight details of a policy and lets the user start a claim
 */
public class ActTravelDetails extends BaseActivity implements View.OnClickListener {
    public static final String TAG = ActTravelDetails.class.getSimpleName();
    public Context context;

    /**
     * Both are read in bindViews and passed unchanged to the claim screen. Neither is
     * null-checked, so a missing extra makes bindViews throw; onCreate only logs that, leaving the
     * claim button without a listener.
     */
    public MyPolicies policy;
    public TravelResults flightDetails;

    public MaterialButton claimButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_travel_details);
            context = this;

            bindViews();
            setupClickListener();

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void setupClickListener() {
        claimButton.setOnClickListener(this);
    }

    public final void bindViews() {
        Intent intent = getIntent();
        policy = (MyPolicies) intent.getSerializableExtra("MyPolicies");
        flightDetails = (TravelResults) intent.getSerializableExtra("flightDetails");

        final AppCompatTextView tvPolicyNumber = findViewById(R.id.tvPolicyNumber);
        final AppCompatTextView tvDateTime = findViewById(R.id.tvDateTime);
        final AppCompatTextView tvOrigin = findViewById(R.id.tvOrigin);
        final AppCompatTextView tvDestination = findViewById(R.id.tvDestination);
        final AppCompatTextView tvFlightDetails = findViewById(R.id.tvFlightDetails);

        tvPolicyNumber.setText(policy.getPolicyNo());
        tvDateTime.setText(flightDetails.getFlightDate());
        tvOrigin.setText(flightDetails.getOriginAirport());
        tvDestination.setText(flightDetails.getDestinationAirport());
        // Shown as airline and flight number joined by a hyphen, so airline AB with number 12
        // gives AB-12.
        tvFlightDetails.setText(String.format("%s-%s", flightDetails.getAirline(), flightDetails.getFlightNo()));

        claimButton = findViewById(R.id.btnClaimNow);

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_claims_register));
    }

    @Override
    public void onClick(View view) {
        // The superclass sees every click before this screen's own handling.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btnClaimNow) {
            // The extras reuse the same keys this screen was opened with.
            Intent intent = new Intent(context, ActFlightClaimOptions.class);
            intent.putExtra("MyPolicies", policy);
            intent.putExtra("flightDetails", flightDetails);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        final LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        // The badge count is stored as a string and is "0" when no count has been saved.
        final String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Home and back both use the enter_left/exit_right pair, the reverse of the pair used to
        // open the claim and notification screens. Guests who tap notifications get the login
        // prompt instead.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);

        } else if (id == R.id.action_notification) {
            final boolean isGuest = !isLoggedIn();
            if (isGuest) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

}
