/*
 * Lists claim history entries that the launching intent passes in under the "claimHistory" extra.
 * onCreate binds the layout, stores the activity as context, then runs setupRecyclerView, which
 * hands that list unchanged to ClaimHistoryAdapter. The ApiListener callbacks open a loading
 * dialog when a request starts and close it when it ends, showing the text on failure or error. No
 * request is started from the shown code. The options menu repeats the claim detail screen's
 * notification badge and login check.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drataro.activity.R;

import androidx.databinding.DataBindingUtil;
import app.core.activity.BaseActivity;
import app.adapters.ClaimHistoryAdapter;
import app.ui.binding.ClaimImagesBinding;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

import java.util.ArrayList;

public class ActClaimHistory extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = ActClaimHistory.class.getSimpleName();
    /**
     * Set in onCreate before setupRecyclerView; the layout manager and the loading dialog
     * callbacks both use it.
     */
    public Context context;
    public ClaimImagesBinding binding;
    public String screenName="ClaimHistory";


    public final void setupRecyclerView(){
        // The toolbar reuses the claim details title string.
        setupToolbar(binding.mboundView1.toolbar,getResources().getString(R.string.title_claims_details));
        binding.rvImages.setLayoutManager(new LinearLayoutManager(context));
        // A raw list of whatever parcelables the caller put under claimHistory; no filtering or
        // copying happens before the adapter gets it.
        ArrayList mClaimsHistory=getIntent().getParcelableArrayListExtra("claimHistory");
        ClaimHistoryAdapter mAdapter=new ClaimHistoryAdapter(mClaimsHistory);
        binding.rvImages.setAdapter(mAdapter);
        // Fixed size lets RecyclerView skip re-measuring itself on item changes, and disabling
        // nested scrolling makes the list scroll with its parent.
        binding.rvImages.setHasFixedSize(true);
        binding.rvImages.setNestedScrollingEnabled(false);
    }
    @Override
    public void onRequestStart(RequestType requestType){
        // Each request start opens the dialog, and only onFailure, onSuccess or onError hides it,
        // so each started request needs one of them to arrive.
        LoadingDialogUtil.show(context,false,getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response){
        LoadingDialogUtil.hide();
        // The response text is shown to the user exactly as received.
        showMessage(context, response);
    }

    @Override
    public void onSuccess(RequestType requestType, String response){
        // The reply only dismisses the dialog, and unlike onError it shows no message.
        LoadingDialogUtil.hide();
    }

    @Override
    public void onError(RequestType requestType, String errorMessage) {
        LoadingDialogUtil.hide();
        showMessage(context, errorMessage);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_claim_history);
            // The views reached through binding come from this call, which sets the content again
            // and returns the generated binding.
            binding = DataBindingUtil.setContentView(this, R.layout.act_claim_history);
            context=this;
            setupRecyclerView();
            // Uses the same event tag as the claim detail screen, so only screenName tells them
            // apart, as in "ClaimHistory_L_" followed by the stored email id.
            AppUtils.logUserExperiorEvent(screenName+"_L_"+ AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""),"IPO_CLAIMDETAIL_");

        } catch (Exception ex) {
            // Exceptions during setup are logged and swallowed, leaving the screen open as far as
            // it was built.
            AppLogger.logException(TAG, ex);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        final MenuItem item = menu.findItem(R.id.action_notification);
        // The icon must be a LayerDrawable for this cast to succeed before setNotificationBadge
        // gets it.
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        String notificaitonCount=AppPreferences.INSTANCE.getString("notiCount","0");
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
                    startActivity(new Intent(context, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
                }

                break;
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
        }
        // The base class result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

}
