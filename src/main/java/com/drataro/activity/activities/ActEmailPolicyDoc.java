/*
 * Lets a user request that a policy document be emailed to them. For logged-in users setupViews
 * shows a policy-number spinner fed from locally stored policies; others see a free-text field. On
 * submit, onClick reads the policyNumber field and, when it holds a non-empty number, posts a JSON
 * request through ApiHelper. ApiHelper then reports back through onLoading, onSuccess, onFailure
 * or onError, which show or hide the progress indicator and present the outcome. Analytics events
 * are sent when the screen loads and on each submit tap by a logged-in user.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqEmailPolicyDoc;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import e.j.a.a.PolicyNumberSelectListener;
import e.j.a.a.PolicyDocObserver;
import e.j.a.a.BaseActivity;
import e.j.a.a.PolicyDocDialogListener;
import e.j.a.i.ApiCallback;
import e.j.a.i.ApiRequestType;
import e.j.a.i.ApiHelper;
import e.j.a.m.b.Policy;
import e.j.a.m.c.MyPoliciesDao;
import e.j.a.o.AppLogger;
import e.j.a.o.PrefUtils;
import e.j.a.o.ProgressHelper;
import e.j.a.o.AnalyticsHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActEmailPolicyDoc extends BaseActivity implements View.OnClickListener, ApiCallback {
    public static final String TAG = ActEmailPolicyDoc.class.getSimpleName();
    public Context context;

    public Button submitButton;
    public ArrayList<Policy> items;
    /**
     * Prefix for analytics event names: "_L_" marks the screen load and "_T_" a submit tap, each
     * followed by the stored email id.
     */
    public String keyPrefix = "EmailPolicy";

    public Spinner spinner;
    /**
     * Holds the chosen policy object rather than just its number. While it is null, a submit shows
     * the no-data message and sends nothing.
     */
    public Policy policyNumber;
    /**
     * Created in setupViews with this activity as callback, so it exists before any click can
     * reach onClick.
     */
    public ApiHelper apiRequest;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            // A tap from a user who is not logged in sends nothing and shows nothing.
            if (isLoggedIn()) {
                AnalyticsHelper.trackEvent(keyPrefix + "_T_" + PrefUtils.getString(context, "EMAIL_ID", ""),  "IPO_EMAILPOLICY_");
                // A request needs a policy whose number is non-null and non-empty; otherwise the
                // user only sees the no-data message.
                if (policyNumber != null && policyNumber.getPolicyNumber() != null && !policyNumber.getPolicyNumber().equals("")) {
                    String userId = getUserId();
                    String productId = policyNumber.getProductId();
                    String policyNo = policyNumber.getPolicyNumber();
                    // The request combines the user id, the selected policy's number and product
                    // id, and the fixed channel value "MOBILEAPP", then Gson serialises it to
                    // JSON.
                    ReqEmailPolicyDoc reqEmailPolicyDoc = new ReqEmailPolicyDoc(userId, policyNo, productId, "MOBILEAPP");
                    String tokenReloadJson = new Gson().toJson(reqEmailPolicyDoc);
                    // The outcome comes back through the ApiCallback methods tagged
                    // EMAIL_POLICY_DOC, which onSuccess uses to pick the handler.
                    apiRequest.postRequest(ApiRequestType.EMAIL_POLICY_DOC, "https://api.insurer.example/iponativeapi/ServiceAPI/PolicyDocRequest", tokenReloadJson);
                } else {
                    showMessage(context, getString(R.string.no_data_found));
                }
            }
        }
    }

    @Override
    public void onFailure(ApiRequestType requestType, String errorMessage) {
        // Each outcome callback hides the progress indicator that onLoading showed before it
        // reports to the user.
        ProgressHelper.hideProgress();
        showMessage(context, errorMessage);
    }

    @Override
    public void onSuccess(ApiRequestType requestType, String jsonString) {
        ProgressHelper.hideProgress();
        // The reply must be a JSON object with a "Message" string, which is shown in an alert
        // dialog with an empty first text argument. A parse failure or missing key is only logged,
        // so no dialog appears.
        if (requestType == ApiRequestType.EMAIL_POLICY_DOC) {
            try {
                JSONObject object = new JSONObject(jsonString);
                new AlertDialogManager(getLifecycle())
                        .showAlertDialog(context, new PolicyDocDialogListener(this), "", object.getString("Message"), false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == ApiRequestType.RATE_THE_APP) {
            handleRateAppResponse(jsonString);
        }
    }

    @Override
    public void onLoading(ApiRequestType requestType) {
        // Shown for every request type as soon as ApiHelper starts a call.
        ProgressHelper.showProgress(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(ApiRequestType requestType, String apiErrorCode) {
        ProgressHelper.hideProgress();
        showMessage(context, apiErrorCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The load event is tracked only after context is assigned, because PrefUtils reads
            // the email id through it. setupViews must run before setupListeners, which attaches
            // listeners to the button and spinner that setupViews finds.
            logScreenName(TAG);
            setContentView(R.layout.act_renew_policy);
            context = this;
            AnalyticsHelper.trackEvent(keyPrefix + "_L_" + PrefUtils.getString(context, "EMAIL_ID", ""),  "IPO_EMAILPOLICY_");
            setupViews();
            setupListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }else if (id == R.id.action_notification) {
            // Guests get the login prompt; everyone else opens notifications with a right-to-left
            // slide.
            if (isGuestUser()) {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The cast requires a LayerDrawable icon so the badge can be drawn onto it; any other
        // drawable throws a ClassCastException.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        // The badge count is read through PrefUtils and defaults to "0" when nothing is stored.
        String notificationCount = PrefUtils.getString(context, "notiCount", "0");
        setBadgeCount(context, icon, notificationCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setupViews() {
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), getResources().getString(R.string.title_email_policy_doc));
        // ApiHelper receives this activity as its ApiCallback, so every response returns to the
        // callback methods above.
        apiRequest = new ApiHelper(this, context);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        spinner = (Spinner) findViewById(R.id.spnPolicyNumber);

        // This local EditText shares its name with the policyNumber field but is a different
        // object; only its visibility is set here.
        EditText policyNumber = (EditText) findViewById(R.id.edtPolicyNumber);
        ImageView dropdownArrow = (ImageView) findViewById(R.id.ivDropDownArrow);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        // Logged-in users pick a policy from the spinner and the text field is hidden; other users
        // get the text field with the spinner and arrow hidden.
        if (isLoggedIn()) {
            tvTitle.setText(getString(R.string.please_select_policy_number));
            policyNumber.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);
            dropdownArrow.setVisibility(View.VISIBLE);
            loadPolicyNumbers();
        } else {
            tvTitle.setText(getString(R.string.enter_your_policy_number));
            policyNumber.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            dropdownArrow.setVisibility(View.GONE);
        }
    }

    public final void loadPolicyNumbers() {
        MyPoliciesDao myPolicies = new MyPoliciesDao(context);
        // Passes two wildcard patterns to the policy store and observes the result with this
        // activity as lifecycle owner; the observer also receives the activity.
        myPolicies.getPoliciesLike("%MOTOR%", "%NON-MOTOR%").observe(this, new PolicyDocObserver(this));
    }

    public final void setupListeners() {
        submitButton.setOnClickListener(this);
        // The selection listener is constructed with this activity, giving it access to the
        // screen's fields.
        spinner.setOnItemSelectedListener(new PolicyNumberSelectListener(this));
    }

}
