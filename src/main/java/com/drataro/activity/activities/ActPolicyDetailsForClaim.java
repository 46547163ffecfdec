/*
 * Shows the details of one health policy for a chosen family member before a claim goes on, and
 * passes that choice to the hospital search screen. onCreate reads the policy, the family member
 * and a checkup flag from the launching intent, binds the views and posts a request built from the
 * policy number and the member's ErgoId value. The API client reports back through the ApiListener
 * callbacks: onRequestStart shows a loading dialog, and onSuccess, onFailure and onError each hide
 * it. A successful response becomes key/value rows in a two-column grid, and Proceed forwards the
 * policy, the member and the checkbox state.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.PolicyDetailsKeyValue;
import com.drataro.activity.model.request.ReqHealthDetailClaimReg;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.activity.BaseActivity;
import app.adapters.PolicyKeyValueAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActPolicyDetailsForClaim extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String logTag = ActPolicyDetailsForClaim.class.getSimpleName();
    public Context context;
    public RecyclerView recyclerView;
    public MaterialButton proceedButton;
    public MyPolicies policy;
    public FamilyClaim familyClaim;
    /**
     * Read from the incoming "checkup" extra; it only decides whether retail users see the health
     * checkup checkbox.
     */
    public boolean checkup=false;
    /**
     * Latest checked state of the checkbox, updated by its listener; it stays false unless the
     * user ticks the box.
     */
    public boolean healthCheckup=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(logTag);
            setContentView(R.layout.act_policy_details_for_claim);
            context = this;
            // Must run before setupListeners, because proceedButton is only assigned inside it.
            // Any exception here, such as one from a missing "family" extra, skips the rest of
            // setup, the request and the click listener, and is only logged by the catch below.
            loadPolicyDetails();
            setupListeners();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    public final void setupListeners() {
        proceedButton.setOnClickListener(this);

    }

    /**
     * Reads the extras, binds the views and fires the details request; the response comes back
     * later through onSuccess.
     */
    public final void loadPolicyDetails() {

        Intent intent = getIntent();
        policy = (MyPolicies) intent.getSerializableExtra("MyPolicies");
        familyClaim = intent.getParcelableExtra("family");
        checkup = intent.getBooleanExtra("checkup",false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_policy_details));

        proceedButton=findViewById(R.id.tvProceed);
        AppCompatTextView tvErgoId=findViewById(R.id.tvErgoId);
        AppCompatCheckBox cbHealthCheckup=findViewById(R.id.cbHealthCheckup);
        tvErgoId.setText(familyClaim.getErgoId());

        recyclerView = findViewById(R.id.rvPolicyDetailsKeyValue);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // For users who are not retail, the visibility is left as the layout defines it; the
        // listener below is attached in either case.
        if (isRetailUser()){
            if (checkup)
                cbHealthCheckup.setVisibility(View.VISIBLE);
            else
                cbHealthCheckup.setVisibility(View.GONE);
        }
        cbHealthCheckup.setOnCheckedChangeListener((buttonView, isChecked) -> onHealthCheckupChanged(buttonView,isChecked));


        // The request body pairs the selected policy number with the member's ErgoId value and is
        // serialised with Gson.
        ReqHealthDetailClaimReg body = new ReqHealthDetailClaimReg(policy.getPolicyNo(),familyClaim.getErgoId());
        String json = new Gson().toJson(body);
        // Passing this as the listener routes onRequestStart, onSuccess, onFailure and onError
        // back to this activity.
        new ApiClient(this, context).postRequest(RequestType.POLICY_DETAILS_HEALTH_CLAIM_REG, "https://api.insurer.example/iponativeAPI/ServiceAPI/GetHCSPolicyDetails", json);
    }

    private void onHealthCheckupChanged(CompoundButton buttonView, boolean isChecked) {
        healthCheckup = isChecked;
    }

    /**
     * Expects an object whose ExtraData array holds the details in its first element, and each key
     * of that element becomes one row. If the body cannot be parsed, ExtraData is missing or the
     * array is empty, the exception is logged and no adapter is set, so the grid stays empty.
     */
    public final void showPolicyDetails(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray entryAry = jsonObject.getJSONArray("ExtraData");
            jsonObject = entryAry.getJSONObject(0);
            @SuppressWarnings("unchecked") Iterator<String> iterator = jsonObject.keys();
            ArrayList<PolicyDetailsKeyValue> keyValues = new ArrayList<PolicyDetailsKeyValue>();

            // A key whose value cannot be read throws inside the inner try and is skipped without
            // stopping the loop.
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    String value = jsonObject.getString(key);
                    // Drops JSON null, the text "null" in any case, and empty strings. Without
                    // braces, this condition governs the whole if/else below, so dropped values
                    // never reach the Policy_No check.
                    if (value != null && !value.equalsIgnoreCase("null") && !value.isEmpty())
                        // A differing policy number in the response is replaced by the selected policy's number
                        if(key.equalsIgnoreCase("Policy_No")){
                            // Only the response value is trimmed for the comparison, and it is
                            // kept untrimmed when it matches: " P123 " against policy P123 is
                            // shown as " P123 ", while P124 is shown as P123.
                            if(!value.trim().equalsIgnoreCase(policy.getPolicyNo())){
                                value=policy.getPolicyNo();
                                keyValues.add(new PolicyDetailsKeyValue(key, value));
                            }else{
                                keyValues.add(new PolicyDetailsKeyValue(key, value));
                            }
                        }else{
                            keyValues.add(new PolicyDetailsKeyValue(key, value));
                        }
                } catch (JSONException ignore) {
                }
            }
            // A new adapter over the collected rows replaces any earlier one each time a response
            // is shown.
            PolicyKeyValueAdapter adapter = new PolicyKeyValueAdapter(keyValues);
            recyclerView.setAdapter(adapter);
        } catch (JSONException jex) {
            AppLogger.logException(logTag, jex);
        }
    }



    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String jsonData) {
        LoadingDialogUtil.hide();
        // Responses arriving here are only shown as a message. The details list is built in
        // onSuccess.
        showMessage(context, jsonData);

    }

    @Override
    public void onError(RequestType requestType, String errorMsg) {
        LoadingDialogUtil.hide();
        // Shows the error text exactly as the API client passes it.
        showMessage(context, errorMsg);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that the reverse slide applies while this screen closes.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity sees the click first; only the Proceed button is handled here.
        super.onClick(view);
        int id = view.getId();

        switch (id) {
            case R.id.tvProceed:

                Intent intent = new Intent(context, ActSearchHospital.class);
                intent.putExtra("MyPolicies", policy);
                intent.putExtra("family",familyClaim);
                // Uses the same key as the incoming flag but carries the user's checkbox state
                // rather than the flag this screen received.
                intent.putExtra("checkup",healthCheckup);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        // Unread notification count from preferences, "0" when nothing is stored.
        String notiCount = AppPreferences.INSTANCE.getString("notiCount","0");
        setNotificationBadge(context, icon, notiCount);

        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow closes the screen with the same slide that back uses.
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }else if (itemId == R.id.action_notification) {
            // Notifications open only for a logged-in user; anyone else gets the login prompt.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                Intent intent = new Intent(context, ActNotifications.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Only the retail policy details request is handled; any other request type is ignored.
        switch (requestType){
                case POLICY_DETAILS_HEALTH_CLAIM_REG:
                    showPolicyDetails(response);
            }

    }

  }
