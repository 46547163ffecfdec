/*
 * Shows the details of a motor policy that arrive as a JSON string under the Intent extra
 * "jsonResponse", and lets the user link that policy to their account. onCreate sets the layout
 * and context, then initViews binds the views and calls populatePolicyDetails, which fills the
 * text fields, date labels, coloured card and a twelve-month strip. The button tap posts the
 * encrypted policy number and email as a GET_POLICY_DETAILS request. onSuccess for that type opens
 * a dialog whose negative button posts GET_MY_POLICY. That response replaces the locally stored
 * policy list and then opens the rating dialog. The link request reads policyNo, which only
 * populatePolicyDetails assigns, so the parse has to succeed first.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.PolicyDuration;
import com.drataro.activity.model.request.RateChoice;
import com.drataro.activity.model.request.ReqMyPolicy;
import com.drataro.activity.model.response.ResMyPolicy;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;

import app.core.activity.BaseActivity;
import app.adapters.PolicyDurationAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.repository.MyPoliciesRepository;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the first argument of every ApiClient it creates, and it receives the request
 * callbacks onRequestStart, onSuccess, onFailure and onError.
 */
public class ActPolicyDetailsForLinkMotor extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActPolicyDetailsForLinkMotor.class.getSimpleName();
    public final int intSelectedPlan = 0;
    public final ArrayList<RateChoice> alRateChoice = new ArrayList<>();
    public final Boolean isNavigateToDashboard = false;
    /**
     * Assigned from PolicyDetails.PolicyNo during parsing. It stays null if the JSON throws before
     * that key is read, and the link request then encrypts that null.
     */
    public String policyNo;
    public MaterialButton btnProceedToLink;

    public ApiClient apiClient;
    public Context context;

    public AppCompatTextView tvPolicyName;
    public AppCompatTextView tvPolicyNumber;
    public AppCompatTextView tvPolicyHolder;
    public AppCompatTextView tvVehicleRegNo, tvVehicleRegNo2;
    public AppCompatTextView tvEngineNo;
    public AppCompatTextView tvChassisNo;
    public AppCompatTextView tvCC;
    public AppCompatTextView tvCarMake;
    public AppCompatTextView tvCarModel;
    public AppCompatTextView tvStartDate;
    public AppCompatTextView tvEndDate;
    public AppCompatTextView tvPremium;
    public AppCompatImageView ivVehicleDetailsArrow;
    public LinearLayoutCompat llVehicleDetails;
    public AppCompatImageView ivPolicyIcon;
    public LinearLayoutCompat llCardview;
    /**
     * Starts at 12, so if either date fails to parse, all twelve months in the strip are marked
     * covered. A successful parse replaces it with the month difference from the start date.
     */
    public int selectedMonths = 12;
    public RecyclerView rvPolicyDuration;
    /**
     * Used only as the prefix of the analytics event names. The link request hard-codes its own
     * "LinkPolicy" type string.
     */
    public String policyType = "LinkPolicy";
    /**
     * The default matches none of the product branches in populatePolicyDetails, so without a
     * "ProductType" extra the card falls to the red ic_other style.
     */
    public String productType = "ProductType";
    public RelativeLayout rlVehicleDetails;

    /**
     * Lets the anonymous dialog listener in onSuccess reach the field-level client.
     */
    public static ApiClient getApiClient(ActPolicyDetailsForLinkMotor activity) {
        return activity.apiClient;
    }

    /**
     * Runs from the deleteAll observer. The fresh list is inserted only when the delete reported
     * true; on false the new list is dropped and the store keeps whatever it had.
     */
    private void storePoliciesIfCleared(List policies, Boolean deleted) {
        if (deleted) {
            new MyPoliciesRepository(context).insertAll(policies);
        }
    }

    /**
     * Expects ExtraData.PolicyDetailsMotor with PolicyDetails and VehicleDetails objects inside. A
     * missing key throws JSONException, which is caught at the end, so every view after the
     * failing key stays unset and the duration strip is never attached.
     */
    public final void populatePolicyDetails(String response) {
        try {
            AppLogger.info(TAG, "Policy Details : " + response);

            JSONObject obj = new JSONObject(response);

            JSONObject exData = obj.getJSONObject("ExtraData");

            JSONObject policyDetailsMotor = exData.getJSONObject("PolicyDetailsMotor");

            JSONObject jsonPolicyObject = policyDetailsMotor.getJSONObject("PolicyDetails");

            String product = jsonPolicyObject.getString("Product");
            tvPolicyName.setText(product);

            policyNo = jsonPolicyObject.getString("PolicyNo");
            tvPolicyNumber.setText(policyNo);
            String name = jsonPolicyObject.getString("Name");
            tvPolicyHolder.setText(name);
            String startDate = jsonPolicyObject.getString("StartDate");
            String endDate = jsonPolicyObject.getString("EndDate");
            String netPremium = jsonPolicyObject.getString("NetPremium");
            // The value is discarded, but a missing MobileNo key still throws and aborts the rest
            // of the parse.
            jsonPolicyObject.getString("MobileNo");
            tvPremium.setText(AppUtils.formatRupees(netPremium));

            JSONObject jsonVehicleDetails = policyDetailsMotor.getJSONObject("VehicleDetails");

            String engineNumber = jsonVehicleDetails.getString("EngineNo");
            tvEngineNo.setText(engineNumber);
            String chassisNo = jsonVehicleDetails.getString("ChassisNo");
            tvChassisNo.setText(chassisNo);
            String CC = jsonVehicleDetails.getString("CC");
            tvCC.setText(CC);
            String carMake = jsonVehicleDetails.getString("CarMake");
            tvCarMake.setText(carMake);
            String carModel = jsonVehicleDetails.getString("CarModel");
            tvCarModel.setText(carModel);
            String vehicleRegNo = jsonVehicleDetails.getString("VehicleRegNo");
            tvVehicleRegNo.setText(vehicleRegNo);
            // The same registration number fills both registration views.
            tvVehicleRegNo2.setText(vehicleRegNo);

            // Both dates arrive as day/month/year with slashes and are shown as abbreviated
            // weekday, day, short month name and year. Both formats use the device's default
            // locale.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            String pattern = "EEE, dd MMM yyyy";
            SimpleDateFormat displayFormat = new SimpleDateFormat(pattern);

            Date start = null;
            Date end = null;
            Date today = Calendar.getInstance().getTime();

            // If either date fails to parse, the exception skips both the selectedMonths update
            // and the two date labels, because end is parsed before either happens.
            try {
                start = inputFormat.parse(startDate);
                end = inputFormat.parse(endDate);
                // AppUtils.getMonthDifference measures from the start date only. That count
                // decides how many months of the strip are marked covered.
                selectedMonths = AppUtils.getMonthDifference(start);
                AppLogger.info(TAG, "months : " + AppUtils.getMonthDifference(start));
                AppUtils.getDaysBetween(today, end);
                tvStartDate.setText(displayFormat.format(start));
                tvEndDate.setText(displayFormat.format(end));

            } catch (ParseException e) {
                AppLogger.logException(TAG, e);
            }

            // The comparison ignores case. "private car" needs its space. Motor and the fallback
            // share the red background and differ only in icon.
            if (productType.equalsIgnoreCase("health")) {
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                ivPolicyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivPolicyIcon.setImageResource(R.drawable.ic_heart);
            } else if (productType.equalsIgnoreCase("private car")) {
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.car));
                ivPolicyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivPolicyIcon.setImageResource(R.drawable.ic_car);
            } else if (productType.equalsIgnoreCase("motor")) {
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                ivPolicyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivPolicyIcon.setImageResource(R.drawable.ic_bike);
            } else if (productType.equalsIgnoreCase("home")) {
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                ivPolicyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivPolicyIcon.setImageResource(R.drawable.ic_home);
            } else if (productType.equalsIgnoreCase("travel")) {
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                ivPolicyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivPolicyIcon.setImageResource(R.drawable.ic_bag);
            } else {
                llCardview.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                ivPolicyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                ivPolicyIcon.setImageResource(R.drawable.ic_other);
            }
            // Months up to the computed month count are marked as covered
            ArrayList<PolicyDuration> arrayList = new ArrayList<>();
            // Month labels run from "1" to "12". With selectedMonths at 5, months 1 to 5 are true
            // and 6 to 12 are false; at 12 or more all are true, and at 0 or below none are.
            int i = 1;
            while (i <= 12) {
                if (i <= selectedMonths) {
                    arrayList.add(new PolicyDuration(String.valueOf(i), true));
                } else {
                    arrayList.add(new PolicyDuration(String.valueOf(i), false));
                }
                i++;
            }
            // A new adapter is built on each call and replaces any earlier one.
            PolicyDurationAdapter policyDurationAdapter = new PolicyDurationAdapter(arrayList);
            rvPolicyDuration.setVisibility(View.VISIBLE);
            rvPolicyDuration.setAdapter(policyDurationAdapter);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Must run after initViews, since both views are null until findViewById assigns them.
     */
    public final void setClickListeners() {
        rlVehicleDetails.setOnClickListener(this);
        btnProceedToLink.setOnClickListener(this);
    }

    /**
     * Order matters here. productType is read before parsing, because the card colour depends on
     * it. Every view populatePolicyDetails writes to, and the strip's layout manager, are bound
     * before the final call to populatePolicyDetails. context must already be set by onCreate for
     * ApiClient and the layout managers.
     */
    public final void initViews() {
        apiClient = new ApiClient(this, context);
        Intent i = getIntent();
        String response = i.getStringExtra("jsonResponse");

        // The default productType is kept unless the extra is present.
        if (i.getStringExtra("ProductType") != null)
            productType = i.getStringExtra("ProductType");
        tvVehicleRegNo2 = findViewById(R.id.tvVehicleRegNo2);
        llCardview = findViewById(R.id.llCardview);
        ivPolicyIcon = findViewById(R.id.ivPolicyIcon);
        tvCarModel = findViewById(R.id.tvCarModel);
        tvCarMake = findViewById(R.id.tvCarMake);
        tvCC = findViewById(R.id.tvCC);
        tvChassisNo = findViewById(R.id.tvChassisNo);
        tvEngineNo = findViewById(R.id.tvEngineNo);
        tvPremium = findViewById(R.id.tvPremium);
        tvPolicyHolder = findViewById(R.id.tvPolicyHolder);
        tvVehicleRegNo = findViewById(R.id.tvVehicleRegNo);
        tvPolicyName = findViewById(R.id.tvPolicyName);
        btnProceedToLink = findViewById(R.id.btnProceedToLink);
        btnProceedToLink.setVisibility(View.VISIBLE);
        ivVehicleDetailsArrow = findViewById(R.id.ivVehicleDetailsArrow);
        // A rotation of 90 means collapsed and 270 means expanded. This matches the toggle in
        // onClick.
        ivVehicleDetailsArrow.setRotation(90.0f);
        llVehicleDetails = findViewById(R.id.llVehicleDetails);
        llVehicleDetails.setVisibility(View.GONE);
        rlVehicleDetails = findViewById(R.id.rlVehicleDetails);
        tvPolicyNumber = findViewById(R.id.tvPolicyNumber);
        tvStartDate = findViewById(R.id.tvStartDate);
        tvEndDate = findViewById(R.id.tvEndDate);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        CharSequence str = getResources().getString(R.string.title_policy_details);
        setupToolbar(toolbar, str);
        RecyclerView rvPolicyDetailsMain = findViewById(R.id.rvPolicyDetailsMain);
        rvPolicyDetailsMain.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView rvPolicyDetails = findViewById(R.id.rvPolicyDetails);
        rvPolicyDetails.setLayoutManager(new LinearLayoutManager(context));
        rvPolicyDuration = findViewById(R.id.rvPolicyDuration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvPolicyDuration.setLayoutManager(mLayoutManager);

        populatePolicyDetails(response);


    }

    /**
     * The flags clear the existing task, so the dashboard becomes the only activity, and finish
     * closes this screen as well.
     */
    public final void navigateToDashboard() {
        Intent intent = new Intent(ActPolicyDetailsForLinkMotor.this, ActDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

        finish();
    }

    /**
     * The loading dialog is shown for every request. onFailure, onSuccess and onError each hide
     * it.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    /**
     * For the policy-details request this path only shows the message with showAlert. The link
     * confirmation and the policy-list refresh are driven from onSuccess.
     */
    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.GET_POLICY_DETAILS) {
            showAlert(context, response);
        } else {
            showMessage(context, response);
        }
    }

    /**
     * Dispatches on request type. GET_POLICY_DETAILS is the link result, GET_MY_POLICY is the
     * refreshed policy list, and RATE_THE_APP goes to handleRateAppResponse.
     */
    @Override
    public void onSuccess(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.GET_POLICY_DETAILS) {

            try {
                JSONObject jsonObject = new JSONObject(message);
                // The response must be JSON with a "Message" key. Without it, the exception is
                // logged and no dialog appears.
                String serverMessage = jsonObject.getString("Message");
                String dialogMessage = "Your policy has been linked";

                // An empty or null server message keeps the default "linked" text.
                if (!TextUtils.isEmpty(serverMessage)) {
                    dialogMessage = serverMessage;
                }

                // Both buttons dismiss the dialog. Only onNegative goes on to fetch the linked
                // policies.
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        // The stored "mobile" preference is encrypted and wrapped in ReqMyPolicy.
                        // Its response comes back to onSuccess as GET_MY_POLICY.
                        getApiClient(ActPolicyDetailsForLinkMotor.this).postRequest(RequestType.GET_MY_POLICY, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetLinkedPolicybyMobileNo_enc", new Gson().toJson(new ReqMyPolicy(publicKeyEncryptor.encrypt(AppPreferences.INSTANCE.getString("mobile", "")))));
                    }
                }, getString(R.string.app_name), dialogMessage, false);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestType == RequestType.GET_MY_POLICY) {

            ResMyPolicy data = new Gson().fromJson(message, ResMyPolicy.class);

            List myPolicies = data.getExtraData().getMyPoliciesArrayList();

            logEvent("Dashboard data size:" + myPolicies.size());

            // An empty list leaves the local store untouched. deleteAll returns an observable
            // Boolean, and the insert waits in the observer, tied to this activity's lifecycle,
            // until the delete reports.
            if (!myPolicies.isEmpty()) {
                new MyPoliciesRepository(context).deleteAll().observe(ActPolicyDetailsForLinkMotor.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        storePoliciesIfCleared(myPolicies, aBoolean);
                    }
                });
            }
            // Runs right away for empty and non-empty lists alike, without waiting for the store
            // update above.
            showRatingDialog("LINK_POLICY");

        } else if (requestType == RequestType.RATE_THE_APP) {
            handleRateAppResponse(message);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnProceedToLink:
                // If any put throws, the exception is logged and the partly filled object is still
                // sent. The policy number and email are encrypted; the flag values are sent as the
                // string "True".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("PolicyNo", publicKeyEncryptor.encrypt(policyNo));
                    jsonObject.put("Type", "LinkPolicy");
                    jsonObject.put("ProductType", "MOTOR");
                    jsonObject.put("EmailId", publicKeyEncryptor.encrypt(getUserEmail()));
                    jsonObject.put("VerifyLink", "True");
                    jsonObject.put("IsCheckEnable", "True");
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
                String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
                AppUtils.logUserExperiorEvent(policyType + "_Submit_" + emailId, "IPO_LINKPOLICY_");
                // A new client is created for this request. The field apiClient is not used here.
                ApiClient apiClient = new ApiClient(this, context);
                apiClient.postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jsonObject.toString());
                break;
            case R.id.rlVehicleDetails:
                // A GONE section expands with the arrow at 270. Any other visibility collapses it
                // with the arrow back at 90.
                if (llVehicleDetails.getVisibility() == View.GONE) {
                    llVehicleDetails.setVisibility(View.VISIBLE);
                    ivVehicleDetailsArrow.setRotation(270.0f);
                } else {
                    llVehicleDetails.setVisibility(View.GONE);
                    ivVehicleDetailsArrow.setRotation(90.0f);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged and swallowed, so the screen stays open with
        // whatever views were bound before the failure.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_policy_details_motor);
            // Must be set before initViews, which passes context to ApiClient and to the layout
            // managers.
            context = this;
            initViews();
            setClickListeners();
            String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
            AppUtils.logUserExperiorEvent(policyType + "_L_" + emailId, "IPO_LINKPOLICY_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        // The cast requires the notification icon to be a LayerDrawable. The badge count comes
        // from the "notiCount" preference, defaulting to "0".
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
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
        // Home closes the screen with the reverse slide. Notifications open only for a logged-in
        // user; otherwise the login prompt is shown.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNavigateToDashboard) {
            navigateToDashboard();
        }
    }

    @Override
    public void onError(RequestType requestType, String errorCode) {
        LoadingDialogUtil.hide();
        showMessage(context, errorCode);
    }

}
