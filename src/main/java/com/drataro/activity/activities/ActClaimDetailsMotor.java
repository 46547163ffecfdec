/*
 * Shows a claim detail screen with a toolbar, a document-type spinner and a row that opens the
 * claim history screen. onCreate binds the layout, stores the activity as context, then runs
 * setupViews and setListeners, which both rely on binding and context already being set. The
 * options menu shows a notification badge from a stored count and opens notifications only for
 * logged-in users. Any exception during setup is logged instead of thrown.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.drataro.activity.R;

import androidx.databinding.DataBindingUtil;
import app.core.activity.BaseActivity;
import app.ui.binding.ClaimHistoryBinding;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

import java.util.Arrays;
import java.util.List;

public class ActClaimDetailsMotor extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActClaimDetailsMotor.class.getSimpleName();
    public Context context;
    /**
     * Assigned in onCreate; setupViews and setListeners dereference it, so they must run after
     * that assignment.
     */
    public ClaimHistoryBinding binding;
    public String screenName="ClaimDetail";



    /**
     * Only the history row is registered, so onClick's switch only receives that view's id.
     */
    public final void setListeners(){
        binding.rlViewHistory.setOnClickListener(this);
    }

    public final void setupViews(){


        setupToolbar(binding.mboundView2.toolbar,getResources().getString(R.string.title_claims_details));

        // Spinner entries come from the docType string array in resource order, shown with the
        // platform's one-line spinner item layout.
        List<String> mList=Arrays.asList(getResources().getStringArray(R.array.docType));
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,mList);
        binding.spnDocType.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first, then this screen's own switch.
        super.onClick(v);
        switch(v.getId()){
            case R.id.rlViewHistory:
                startActivity(new Intent(context,ActClaimHistory.class));
                overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_claim_details_motor);
            // The views reached through binding come from this call, which sets the content again
            // and returns the generated binding cast to ClaimHistoryBinding.
            binding = (ClaimHistoryBinding) DataBindingUtil.setContentView(this, R.layout.act_claim_details_motor);
            // The adapter in setupViews is built with context, so this assignment must come before
            // that call.
            context=this;
            setupViews();

            setListeners();
            // With no stored NEW_EMAIL_ID the empty default gives the event name "ClaimDetail_L_".
            AppUtils.logUserExperiorEvent(screenName+"_L_"+AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""),"IPO_CLAIMDETAIL_");
        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        final MenuItem item = menu.findItem(R.id.action_notification);
        // setNotificationBadge receives the icon as a LayerDrawable, so an icon of another
        // drawable type would throw ClassCastException here.
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        // The count is kept as a string under notiCount, defaulting to "0" when nothing is stored.
        String notificaitonCount= AppPreferences.INSTANCE.getString("notiCount","0");

        setNotificationBadge(context, icon, notificaitonCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_notification:
                // Users who are not logged in get the login prompt instead of the notifications
                // screen.
                if(!isLoggedIn()){
                    showLoginPrompt();
                }else{
                    startActivity(new Intent(context,ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
                }

                break;
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
        }
        // Both handled branches still return whatever the base class decides.
        return super.onOptionsItemSelected(item);
    }




}
