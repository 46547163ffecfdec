/*
 * Shows one policy's detail screen, built from the MyPolicies object passed in the launching
 * intent: policy number, start and end dates, a twelve-slot month strip and the detail lists.
 * setupViews reads the intent, formats the dates and computes policyMonths. It then binds the
 * RecyclerViews and observes the cached PolicyDetails row for this policy number and product code.
 * A stored row is rendered at once; a missing one triggers a GET_POLICY_DETAILS post, whose reply
 * onSuccess renders and caches, while onFailure and onError re-read the cache without fetching
 * again. Motor policies also get a download button, and the message from its DOWNLOAD_MOTOR_PDF
 * reply is shown in a dialog.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.PolicyDetailsHeader;
import com.drataro.activity.model.PolicyDetailsKeyValue;
import com.drataro.activity.model.PolicyDuration;
import com.drataro.activity.model.request.ReqHealthCardDownload;
import com.drataro.activity.model.request.ReqPolicyDetails;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.roomdb.entity.PolicyDetails;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.adapters.PolicyHeaderAdapter;
import app.adapters.PolicyKeyValueAdapter;
import app.adapters.PolicyDurationAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.repository.PolicyDetailsRepository;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPolicyDetailsVehicle extends BaseActivity implements View.OnClickListener, ApiListener {

    /**
     * Used as the log tag and passed to logEvent in onCreate.
     */
    public static final String TAG = ActPolicyDetailsVehicle.class.getSimpleName();

    /**
     * Set to this activity in onCreate before setupViews runs; the API client, adapters and layout
     * managers all receive it, so it must be assigned first.
     */
    public Context context;

    /**
     * All three are assigned in setupViews and used by populateDetails, which can only run after
     * they are found; this holds because the cache observer is attached at the end of setupViews.
     */
    public RecyclerView recyclerViewDetails, rvPolicyDuration, rvPolicyDetailsMain;
    /**
     * Read from the intent's "MyPolicies" extra; its number and product code key both the cache
     * lookup and the row stored in onSuccess, and its product type is stored too.
     */
    public MyPolicies policy;
    /**
     * Number of month slots marked on in the duration strip; it stays 12 unless setupViews parses
     * both dates and replaces it with AppUtils.getMonthDifference of the start date.
     */
    public int policyMonths = 12;

    /**
     * Called for each value the cache query delivers: a stored row is rendered from its saved
     * JSON, and a null row means nothing is cached yet, so the details are requested from the
     * server with the prepared body.
     */
    private void showPolicyDetails(String reqJsonStr, PolicyDetails details) {
        if (details != null) {
            populateDetails(details.getPolicyDetailJson());
        } else {
            fetchPolicyDetailsRemote(reqJsonStr);
        }
    }

    /**
     * Used only by reloadPolicyDetails; unlike showPolicyDetails it ignores a null row instead of
     * posting a request, so a failed fetch followed by an empty cache does not start another
     * request.
     */
    private void populateFromCache(PolicyDetails details) {
        if (details != null) {
            populateDetails(details.getPolicyDetailJson());
        }
    }

    /**
     * Posts the prepared body as GET_POLICY_DETAILS with this activity as the ApiListener, so the
     * outcome arrives in onRequestStart and then in onSuccess, onFailure or onError.
     */
    public final void fetchPolicyDetailsRemote(String reqJsonStr) {
        new ApiClient(this, context).postRequest(RequestType.GET_POLICY_DETAILS,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", reqJsonStr);
    }

    /**
     * Rebuilds all three lists on every call. The month strip depends only on policyMonths, so it
     * shows whatever setupViews computed before the cache or server answer arrived.
     */
    public final void populateDetails(String response) {
        AppLogger.info(TAG, "Policy Details : " + response);

        //setting up policy duration
        ArrayList<PolicyDuration> durationArrayList = new ArrayList<>();
        // Builds slots 1 to 12 and marks slot i on when i <= policyMonths; with policyMonths = 4,
        // slots 1 to 4 are on and 5 to 12 are off, a value of 12 or more turns all of them on, and
        // 0 or less turns all of them off.
        for (int i = 1; i <= 12; i++) {
            if (i <= policyMonths) {
                durationArrayList.add(new PolicyDuration(String.valueOf(i), true));
            } else durationArrayList.add(new PolicyDuration(String.valueOf(i), false));
        }
        PolicyDurationAdapter durationAdapter = new PolicyDurationAdapter(durationArrayList);
        rvPolicyDuration.setVisibility(View.VISIBLE);
        rvPolicyDuration.setAdapter(durationAdapter);

        // setting up policy details
        ArrayList<PolicyDetailsHeader> detailsList = new ArrayList<>();
        ArrayList<PolicyDetailsKeyValue> list = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            list.add(new PolicyDetailsKeyValue("key", "value"));
        }

        for (int i = 0; i < 3; i++) {
            detailsList.add(new PolicyDetailsHeader("Policy Details", false, list));
        }

        // The same list object backs every header and the main adapter, so a change to it shows in
        // both.
        PolicyHeaderAdapter adapter = new PolicyHeaderAdapter(context, detailsList);

        recyclerViewDetails.setAdapter(adapter);

        PolicyKeyValueAdapter policyKeyValueAdapter = new PolicyKeyValueAdapter(list);
        rvPolicyDetailsMain.setAdapter(policyKeyValueAdapter);
    }

    public final void setupViews() {
        // Must come first: every later step in this method reads policy, and without the extra it
        // is null, so the first dereference throws into onCreate's catch.
        policy = (MyPolicies) getIntent().getSerializableExtra("MyPolicies");

        AppCompatButton btnDownload = findViewById(R.id.btnDownload);
        AppCompatTextView tvPolicyNumber = findViewById(R.id.tvPolicyNumber);
        AppCompatTextView tvStartDate = findViewById(R.id.tvStartDate);
        AppCompatTextView tvEndDate = findViewById(R.id.tvEndDate);

        // Case-insensitive match on the product; only "motor" shows the download button that
        // onClick handles.
        if (policy.getProduct().equalsIgnoreCase("motor")) {
            btnDownload.setVisibility(View.VISIBLE);
        } else {
            btnDownload.setVisibility(View.GONE);
        }

        tvPolicyNumber.setText(policy.getPolicyNo());

        // Intent dates must match dd/MM/yyyy; outFormat renders them as short weekday, day, short
        // month and year in the device's default locale.
        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outFormat = new SimpleDateFormat("EEE, dd MMM yyyy");

        Date startDate;
        Date endDate;
        try {
            // Both dates are parsed before anything is set, so if either one fails, policyMonths
            // stays 12 and neither date label changes.
            startDate = inFormat.parse(policy.getStartDate());
            endDate = inFormat.parse(policy.getEndDate());

            // Only the start date feeds the month count; the end date is used just for display.
            policyMonths = AppUtils.getMonthDifference(startDate);
            AppLogger.info(TAG, "months : " + AppUtils.getMonthDifference(startDate));

            tvStartDate.setText(outFormat.format(startDate));
            tvEndDate.setText(outFormat.format(endDate));

        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
        }

        // The lists are found after the date block but before the cache observer below, which is
        // the step that first calls populateDetails.
        rvPolicyDuration = findViewById(R.id.rvPolicyDuration);
        rvPolicyDuration.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        setupToolbar(findViewById(R.id.toolbarMain), getResources().getString(R.string.title_policy_details));

        rvPolicyDetailsMain = findViewById(R.id.rvPolicyDetailsMain);
        rvPolicyDetailsMain.setLayoutManager(new LinearLayoutManager(context));

        //for default details
        recyclerViewDetails = findViewById(R.id.rvPolicyDetails);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(context));

        // Email and policy number pass through publicKeyEncryptor, the product goes in as is, and
        // the last field is the fixed value "PolicyDetail". The body is built once and captured by
        // the observer, so every cache miss reuses it.
        String reqJsonStr = new Gson().toJson(new ReqPolicyDetails(
                publicKeyEncryptor.encrypt(getUserEmail()),
                policy.getProduct(),
                publicKeyEncryptor.encrypt(policy.getPolicyNo()),
                "PolicyDetail"));

        // cached details are shown if present, otherwise they are fetched
        new PolicyDetailsRepository(context)
                .getPolicyDetails(policy.getPolicyNo(), policy.getProductCode())
                .observe(this, details -> showPolicyDetails(reqJsonStr, details));


        btnDownload.setOnClickListener(this);
    }

    /**
     * Re-reads the cache after a request finishes so that anything stored by onSuccess is shown.
     */
    public final void reloadPolicyDetails() {
        // Each call opens a fresh repository and observer, and rows are rendered through
        // populateFromCache, so a cache that is still empty leaves the screen as it is.
        new PolicyDetailsRepository(context)
                .getPolicyDetails(policy.getPolicyNo(), policy.getProductCode())
                .observe(this, this::populateFromCache);
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Shown for both request types; onSuccess, onFailure and onError each hide it before doing
        // anything else.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        // Shows the response text, then re-reads the cache so that details stored by an earlier
        // success still appear.
        LoadingDialogUtil.hide();
        showMessage(context, response);
        reloadPolicyDetails();
    }

    @Override
    public void onError(RequestType requestType, String response) {
        // Handled the same way as onFailure.
        LoadingDialogUtil.hide();
        showMessage(context, response);
        reloadPolicyDetails();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation plays the enter-left, exit-right pair, the reverse of the pair used when
        // this app opens a screen.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; a request is posted only for btnDownload, which
        // setupViews shows just for motor policies.
        super.onClick(v);
        if (v.getId() == R.id.btnDownload) {

            // The body carries the user email, the policy number and the fixed mode "PreFilled";
            // the reply arrives in onSuccess as DOWNLOAD_MOTOR_PDF.
            ReqHealthCardDownload request = new ReqHealthCardDownload(getUserEmail(), policy.getPolicyNo(),
                    "PreFilled");

            String reqJsonStr = new Gson().toJson(request);
            new ApiClient(this, context).postRequest(RequestType.DOWNLOAD_MOTOR_PDF,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/DownloadMotorPdf", reqJsonStr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and the context assignment must come before setupViews, which looks up
        // views and passes context on; any exception in this block is logged, and the activity
        // stays open in whatever state it had reached.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_policy_details_vehicle);
            context = this;
            setupViews();

            // The event name joins a fixed prefix with the stored NEW_EMAIL_ID preference, which
            // is empty when absent.
            AppUtils.logUserExperiorEvent("IPO_MYPOLICIESDETAILVEHICLE_L_" +AppPreferences.INSTANCE.getString( "NEW_EMAIL_ID", ""), "IPO_MYPOLICIESDETAILVEHICLE_");

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        // The notification item's icon must be a LayerDrawable for the badge; the count comes from
        // the notiCount preference, and is "0" when unset.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        String strNotiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, strNotiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up button closes this screen with the backward animation; after the
            // switch, every item still reaches the superclass handler.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);

                break;

            case R.id.action_notification:

                // Guests get a login prompt instead of the notifications screen.
                if (!isLoggedIn()) {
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

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();

        // The fresh response is drawn first and then cached under this policy's number and product
        // code, the same pair setupViews queries, so later visits render from the cache without a
        // request.
        if (requestType == RequestType.GET_POLICY_DETAILS) {
            populateDetails(response);

            PolicyDetails policyDetails = new PolicyDetails(policy.getPolicyNo(), policy.getProductCode(),
                    policy.getProductType(), response);
            new PolicyDetailsRepository(context).insert(policyDetails);
        } else if (requestType == RequestType.DOWNLOAD_MOTOR_PDF) {

            try {
                // A reply without a "Message" string throws JSONException, which is logged, and no
                // dialog appears.
                JSONObject jsonObj = new JSONObject(response);
                //getting Message value
                final String message = jsonObj.getString("Message");

                AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());

                // Positive only closes the dialog; negative closes it and leaves the screen
                // through onBackPressed, animation included.
                dialogManager.showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                }, getString(R.string.dlg_ttl_success), message, false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        }
    }
}
