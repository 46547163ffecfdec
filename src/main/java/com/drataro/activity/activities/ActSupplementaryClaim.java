/*
 * Registers a supplementary amount against a claim number passed in the launching intent.
 * loadClaimDetails reads the claim number and the USER extra and shows the email and phone that
 * the request will use. Register checks the amount, builds the body from the same contact choice,
 * and posts it as an authenticated request. onSuccess reads the new claim number from the response
 * and shows a dialog whose dismiss action returns RESULT_OK with call_Claims_API to the caller.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqSupplementaryClaim;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.ui.binding.RegisterBinding;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActSupplementaryClaim extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG=ActSupplementaryClaim.class.getSimpleName();
    public Context context;
    public RegisterBinding binding;
    /**
     * This first holds the claim from the intent, then is overwritten with the Message value from
     * a successful response.
     */
    public String claimNo;
    /**
     * Replaced by the USER extra in loadClaimDetails; for non-corporate users, "RETAIL"
     * (case-insensitive) selects the user's own email.
     */
    public String userType="";

    //region Override Methods

    @Override
    public void onRequestStart(RequestType requestType) {
        // Every request shows this loader, and each of the three result callbacks hides it again.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String jsonResponse) {
        LoadingDialogUtil.hide();
        showAlert(context, jsonResponse);
    }

    @Override
    public void onError(RequestType requestType, String errorMsg) {
        LoadingDialogUtil.hide();
        showAlert(context, errorMsg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        /**
         * Hide keyboard while performing button action
         */
        AppUtils.hideKeyboard((Activity) context);
        if (id == R.id.btnRegister) {
            String amount = binding.edtClaimAmount.getText().toString().trim();
            // Only emptiness is checked; the trimmed text is sent as entered.
            if (TextUtils.isEmpty(amount)) {
                showAlert(context, "Please enter claim amount.");
                binding.edtClaimAmount.requestFocus();
                return;
            }
            String postData="";
            // Corporate users send the sales mobile with the sales email twice. RETAIL users send
            // their own mobile and email. Any other type sends the user's mobile with the sales
            // email. This matches what loadClaimDetails displays.
            if(isCorporateUser()) {
                ReqSupplementaryClaim reqSupplementaryClaim = new ReqSupplementaryClaim(claimNo,getSalesMobile(),getSalesEmail(),getSalesEmail(),amount);
                postData = new Gson().toJson(reqSupplementaryClaim);
            }else {
                if(userType.equalsIgnoreCase("RETAIL")) {
                    ReqSupplementaryClaim reqSupplementaryClaim = new ReqSupplementaryClaim(claimNo, getUserMobile(), getUserEmail(), getUserEmail(), amount);
                    postData = new Gson().toJson(reqSupplementaryClaim);
                }
                else {
                    ReqSupplementaryClaim reqSupplementaryClaim = new ReqSupplementaryClaim(claimNo, getUserMobile(), getSalesEmail(), getSalesEmail(), amount);
                    postData = new Gson().toJson(reqSupplementaryClaim);
                }
            }
            String url = "https://api.northwind.example/iponativeAPI/ServiceAPI/RegisterSupplementaryClaim";
            ApiClient client = new ApiClient(this, context);
            // The reply reaches this activity's ApiListener callbacks under SUPPLEMENTARY_CLAIM.
            client.requestAuthenticated(RequestType.SUPPLEMENTARY_CLAIM, url, postData);
            AppUtils.logUserExperiorEvent("IPO_REGISETERCLAIM_REGISTER_SUPPLEMENTARY_CLAIM" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_REGISETERCLAIM_");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_supplementary);
            // The binding must exist before loadClaimDetails, which reads its views and the
            // toolbar.
            binding = DataBindingUtil.setContentView(this, R.layout.act_supplementary);
            context = this;
            loadClaimDetails();
            bindListeners();
        } catch (Exception ex) {
            // Any exception during setup is logged, shown as a toast and closes the screen.
            AppLogger.logException(TAG, ex);
            Toast.makeText(this, "Unable to load claim details.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        // Update LayerDrawable's BadgeDrawable
        String noti_count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, noti_count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_notification:
                // Corporate users get a login prompt instead of the notifications screen.
                if (isCorporateUser()) {
                    showLoginPrompt();
                } else {
                    Intent intent = new Intent(context, ActNotifications.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //region User Defined Methods


    /**
     * Load Myclaims details here
     */
    public final void loadClaimDetails() {
        Intent intent = getIntent();
        claimNo = intent.getStringExtra("myClaim");
        userType = intent.getStringExtra("USER");
        setupToolbar(binding.mboundView2.toolbar, getResources().getString(R.string.title_claims_register));
        binding.tvClaimNo.setText(claimNo);
        if(isCorporateUser()) {
            binding.tvEmailId.setText(getSalesEmail());
            binding.tvContactNo.setText(getSalesMobile());
        }else{
            if(userType.equalsIgnoreCase("RETAIL")){
                binding.tvEmailId.setText(getUserEmail());
            }else {
                binding.tvEmailId.setText(getSalesEmail());
            }
            binding.tvContactNo.setText(getUserMobile());
        }
    }

    public final void bindListeners() {
        binding.btnRegister.setOnClickListener(this);
    }

    //endregion

    //region Api Manager Methods

    @Override
    public void onSuccess(RequestType requestType, String jsonResponse) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.SUPPLEMENTARY_CLAIM) {
            try {
                // The reply is expected to have the shape {ExtraData:{Message:...}}. A missing key
                // throws a JSONException, which is only logged, and then no dialog appears.
                JSONObject jsonObject = new JSONObject(jsonResponse);
                jsonObject = jsonObject.getJSONObject("ExtraData");
                claimNo = jsonObject.getString("Message");
                AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
                dialogManager.showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // The caller receives RESULT_OK with call_Claims_API set to true, and this
                        // screen closes with the back animation.
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("call_Claims_API", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                    }
                }, getString(R.string.app_name), "Supplementary Claim Registered Successfully!!!\n Claim No. : " + claimNo, false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }
    //endregion
}
