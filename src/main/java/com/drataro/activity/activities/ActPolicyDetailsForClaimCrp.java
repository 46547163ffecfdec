/*
 * Reads a policy and a family member from the launching intent, posts a corporate policy request
 * built from the policy number and the member's ErgoId value, and lists the returned fields as
 * key/value rows in a two-column grid. The API client answers through the ApiListener callbacks:
 * onRequestStart shows a loading dialog, the three result callbacks hide it, and onSuccess hands
 * the body to the parser. A response that parses is also kept whole in UserSession. Proceed opens
 * the corporate hospital search with the policy and member only.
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
import app.core.util.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActPolicyDetailsForClaimCrp extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String logTag = ActPolicyDetailsForClaimCrp.class.getSimpleName();
    public Context context;
    public RecyclerView recyclerView;
    public MaterialButton proceedButton;
    public MyPolicies policy;
    public FamilyClaim familyClaim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(logTag);
            // Shares its layout with the retail details screen; the health checkup checkbox in
            // that layout is never touched here.
            setContentView(R.layout.act_policy_details_for_claim);
            context = this;

            // Must come before setupListeners, which uses the proceedButton assigned inside it. An
            // exception here, such as one from a missing extra, skips the request and the click
            // listener and is only logged.
            loadPolicyDetails();
            setupListeners();

        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    public final void setupListeners() {
        //Registeration btn
        proceedButton.setOnClickListener(this);
    }


    /**
     * Reads the extras, binds the views and sends the request; the result arrives later in
     * onSuccess.
     */
    public final void loadPolicyDetails() {

        Intent intent = getIntent();
        policy = (MyPolicies) intent.getSerializableExtra("MyPolicies");
        familyClaim = intent.getParcelableExtra("family");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_policy_details));
        proceedButton=findViewById(R.id.tvProceed);
        AppCompatTextView tvErgoId=findViewById(R.id.tvErgoId);
        tvErgoId.setText(familyClaim.getErgoId());

        recyclerView = findViewById(R.id.rvPolicyDetailsKeyValue);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Uses the same body class as the retail screen but its own request type, so onSuccess can
        // pick out this response.
        ReqHealthDetailClaimReg body = new ReqHealthDetailClaimReg(policy.getPolicyNo(),familyClaim.getErgoId());
        String json = new Gson().toJson(body);
        new ApiClient(this, context).postRequest(RequestType.POLICY_DETAILS_HEALTH_CLAIM_REG_CRP, "https://api.insurer.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_Policy", json);
    }

    /**
     * ExtraData here is an object whose GetCorporateHCSPolicyDetailsDTO array holds the details in
     * its first element, and no key is rewritten. Any parse failure, including an empty array, is
     * logged and leaves the grid empty.
     */
    public final void showCorporatePolicyDetails(String data) {
        try {

            JSONObject jsonObject = new JSONObject(data);
            JSONObject entryObj = jsonObject.getJSONObject("ExtraData");
            JSONArray entryAry = entryObj.getJSONArray("GetCorporateHCSPolicyDetailsDTO");


            jsonObject = entryAry.getJSONObject(0);
            @SuppressWarnings("unchecked") Iterator<String> iterator = jsonObject.keys();
            ArrayList<PolicyDetailsKeyValue> keyValues = new ArrayList<PolicyDetailsKeyValue>();

            while (iterator.hasNext()) {
                String key = iterator.next();

                try {
                    String value = jsonObject.getString(key);
                    // Drops JSON null, the text "null" in any case, and empty strings. A key whose
                    // value cannot be read is skipped and the loop goes on.
                    if (value != null && !value.equalsIgnoreCase("null") && !value.isEmpty()) {
                        keyValues.add(new PolicyDetailsKeyValue(key, value));
                    }

                } catch (JSONException ignore) {
                }
            }

            PolicyKeyValueAdapter adapter = new PolicyKeyValueAdapter(keyValues);
            recyclerView.setAdapter(adapter);
            // Reached only after the list is built, so a response that failed to parse is never
            // stored. The whole raw response is kept, not just the first entry.
            UserSession.getInstance().setCorporatePolicyJson(data);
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
        // Responses here are only shown as a message. The corporate details list is built in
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
        // BaseActivity sees the click first; only Proceed is handled below.
        super.onClick(view);
        int id = view.getId();


        switch (id)
        {
            case R.id.tvProceed:
                // Only the policy and the member are forwarded; this path sends no checkup extra.
                Intent intent = new Intent(context, ActSearchHospitalCrp.class);
                intent.putExtra("MyPolicies", policy);
                intent.putExtra("family",familyClaim);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        // Badge count from preferences, "0" when nothing is stored.
        String notiCount = AppPreferences.INSTANCE.getString("notiCount","0");
        setNotificationBadge(context, icon, notiCount);

        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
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
        // Reacts only to the corporate details request type; any other type is ignored.
        switch (requestType){
            case POLICY_DETAILS_HEALTH_CLAIM_REG_CRP:
                showCorporatePolicyDetails(response);
        }

    }

  }
