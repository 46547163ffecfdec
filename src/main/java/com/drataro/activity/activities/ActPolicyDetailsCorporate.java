/*
 * Shows a corporate group policy's details and posts one encrypted-credential request for them
 * when the screen is created. The credentials come from the intent's "id" and "password" extras,
 * which are also saved to preferences. When there are no extras at all, the credentials saved by
 * an earlier launch are used instead. Each ApiListener callback decrements pendingRequestCount,
 * and a successful response of either corporate request type goes to parseDetailsResponse. That
 * method fills the proposer list, the insured-member pager, the policy dates and a twelve-month
 * strip, and saves several values to preferences. onClick either opens other screens, passing on
 * employeeId and the shown policy number, or toggles the collapsible sections.
 */
package com.drataro.activity.activities;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.eventbus.ProfileUpdated;
import com.drataro.activity.customviews.CustomViewPager;
import com.drataro.activity.customviews.WrapContentHeightViewPager;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.PolicyDetailsKeyValue;
import com.drataro.activity.model.PolicyDuration;
import com.drataro.activity.model.request.ReqCrpPolicyDetails;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.hei.activities.ActDashboard;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.adapters.ProperKeyValueAdapter;
import app.adapters.PolicyDurationAdapter;
import app.adapters.ClaimPagerAdapter;
import app.core.util.DeviceInfo2;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.api.request.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the click listener for every bound view and the ApiListener handed to the
 * ApiClient built in initViews, so user input and network results both come back to this class.
 */
public class ActPolicyDetailsCorporate extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActPolicyDetailsCorporate.class.getSimpleName();

    /**
     * The shared default bus; it is registered in onResume and unregistered in onDestroy, both
     * times with context.
     */
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Set to this activity in onCreate before initViews runs; initViews, the adapters, intents and
     * the loading dialog all depend on it being set.
     */
    public Context context;
    public LinearLayoutCompat policyDetailsLayout, proposerDetailsContainer, insuredDetailsContainer,
            cashlessNetworkLayout, delightsLayout;
    public AppCompatImageView insuredArrow, coverageArrow, proposerArrow;
    public Button linkRetailButton, viewClaimButton, downloadFormsButton;
    public AppCompatTextView policyNumberView, startDateView, policyNameView, endDateView, policyHolderView,
            linkRetailView;
    public RelativeLayout claimsLayout, proposerDetailsLayout, insuredDetailsLayout, coverageDetailsLayout, myPoliciesLayout,
            buyNewPolicyLayout;
    /**
     * Counts posted requests still awaiting a callback. initViews adds one per post, and each of
     * onSuccess, onFailure and onError subtracts one. Example: one request gives a count of 1; its
     * callback sees 1, hides the dialog and leaves 0.
     */
    public int pendingRequestCount = 0;


    public RecyclerView proposerKeyValueList, coverageDetailsList;
    public RecyclerView policyDurationList;
    /**
     * Number of policy months treated as elapsed in the duration strip. It starts at 12, so if the
     * start date cannot be parsed, all twelve cells are marked.
     */
    public int policyMonths = 12;
    /**
     * First taken from the text after "/" in the "id" extra, then overwritten by EMPID from the
     * response; onClick sends it to the claims screen.
     */
    public String employeeId = "";

    /**
     * Holds the latest request status text, which is also passed to AppUtils.logMessageWithMember.
     */
    public String statusMessage = "";

    /**
     * Invoked when the activity is first created.
     * Initializes the layout and sets up the UI and event handlers.
     *
     * @param savedInstanceState Bundle containing saved instance state if any.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from inflating the layout, finding views or binding listeners is logged
        // rather than thrown, leaving the screen in whatever state it reached.
        try {
            logEvent(TAG);
            context = ActPolicyDetailsCorporate.this;
            setContentView(R.layout.act_policy_details_corporate_new);
            initViews();
            // Must follow initViews, since it uses the view fields assigned there.
            bindClickListeners();


        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }
    }

    /**
     * Initializes UI components and configures their behavior.
     * Requests the corporate policy details using the credentials from the intent extras,
     * or from the stored preferences when no extras are present.
     */
    public final void initViews() {
        String todaysDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

        // Both arguments are this activity, which implements ApiListener and handles
        // onRequestStart, onSuccess, onFailure and onError below.
        ApiClient apiClient = new ApiClient(this, context);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_policy_details));
        linkRetailButton = findViewById(R.id.btnLinkRetailPolicy);
        viewClaimButton = findViewById(R.id.btnViewClaimDetails);
        downloadFormsButton = findViewById(R.id.btnDownloadForms);
        AppCompatTextView planName = findViewById(R.id.tvPlanName);
        AppCompatTextView premiumView = findViewById(R.id.tvPremium);
        policyHolderView = findViewById(R.id.tvPolicyHolder);
        policyNameView = findViewById(R.id.tvPolicyName);
        policyNumberView = findViewById(R.id.tvPolicyNumber);
        startDateView = findViewById(R.id.tvStartDate);
        endDateView = findViewById(R.id.tvEndDate);
        linkRetailView = findViewById(R.id.tvLinkRetail);

        proposerKeyValueList = findViewById(R.id.rvProposerDetailsKeyValue);
        proposerKeyValueList.setLayoutManager(new LinearLayoutManager(context));
        proposerKeyValueList.setHasFixedSize(true);
        // With nested scrolling off, the list moves with the page's scrolling container instead of
        // scrolling by itself.
        proposerKeyValueList.setNestedScrollingEnabled(false);


        coverageDetailsLayout = findViewById(R.id.rlCoverageDetails);
        insuredDetailsLayout = findViewById(R.id.rlInsuredDetails);
        proposerDetailsLayout = findViewById(R.id.rlProposerDetails);

        proposerArrow = findViewById(R.id.ivProposerDetailsArrow);
        // Each section arrow uses 180 degrees for collapsed and 270 for expanded; onClick switches
        // between these two values.
        proposerArrow.setRotation(180f);
        proposerDetailsContainer = findViewById(R.id.llProposerDetails);
        // The proposer section starts collapsed and opens only through an rlProposerDetails click.
        proposerDetailsContainer.setVisibility(GONE);

        coverageArrow = findViewById(R.id.ivCoverageDetailsArrow);
        coverageArrow.setRotation(180f);
        ((LinearLayoutCompat) findViewById(R.id.llCoverageDetails)).setVisibility(GONE);

        insuredArrow = findViewById(R.id.ivInsuredDetailsArrow);
        insuredArrow.setRotation(180f);
        insuredDetailsContainer = findViewById(R.id.llInsuredDetails);
        // The insured section starts open, and parseDetailsResponse collapses it once the member
        // pager is filled.
        insuredDetailsContainer.setVisibility(VISIBLE);

        coverageDetailsList = findViewById(R.id.rvCoverageDetails);
        coverageDetailsList.setLayoutManager(new LinearLayoutManager(context));
        // Coverage rows start hidden; the rlCoverageDetails click toggles this list's own
        // visibility.
        coverageDetailsList.setVisibility(GONE);




        policyDurationList = findViewById(R.id.rvPolicyDuration);
        // Horizontal layout so the twelve month cells built in parseDetailsResponse lie side by
        // side.
        policyDurationList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Only the label changes here; onClick checks isRetailUser again to choose between the
        // dashboard and the login screen.
        if (isRetailUser()) {
            linkRetailButton.setText(R.string.View_retail);
        }

        delightsLayout = findViewById(R.id.llDelights);
        policyDetailsLayout = findViewById(R.id.llPolicyDetails);
        // Kept hidden until parseDetailsResponse shows it, and hidden again there if the JSON
        // cannot be read.
        policyDetailsLayout.setVisibility(GONE);
        cashlessNetworkLayout = findViewById(R.id.llCashlessNetwork);

        myPoliciesLayout = findViewById(R.id.rlMyPolicies);
        claimsLayout = findViewById(R.id.rlClaims);
        buyNewPolicyLayout = findViewById(R.id.rlBuyNewPolicy);
        CustomViewPager pager = findViewById(R.id.pager);
        RecyclerView policies = findViewById(R.id.rvMyPolicies);

        policies.setLayoutManager(new LinearLayoutManager(context));
        Bundle extras = getIntent().getExtras();
        try {
            if (extras != null) {
                // If there are extras but no "id" key, no request is posted at all, and
                // pendingRequestCount stays 0.
                if (extras.containsKey("id")) {
                    String uid = extras.getString("id");
                    // For example, "abc/E1" gives the username "abc" and the employee id "E1". For
                    // "abc" alone, split[1] throws, so employeeId falls back to "".
                    String[] split = uid.split("/");
                    String encr_username = split[0];
                    try {
                        employeeId = split[1];
                    } catch (Exception ex) {
                        employeeId = "";
                    }
                    String pwd = extras.getString("password");

                    // Saved so that a later launch without extras can rebuild the same request in
                    // the else branch from new_loginId and CRP_Password.
                    AppPreferences.INSTANCE.put("CRP_EMAIL_ID", encr_username);
                    AppPreferences.INSTANCE.put("CRP_Password", pwd);
                    AppPreferences.INSTANCE.put("new_loginId", encr_username);

                    // The username and password are each passed through publicKeyEncryptor.encrypt
                    // before being packed with the device's Android ID.
                    ReqCrpPolicyDetails reqCrpPolicyDetails = new ReqCrpPolicyDetails
                            (publicKeyEncryptor.encrypt(encr_username), publicKeyEncryptor.encrypt(pwd),
                                    DeviceInfo2.getAndroidId(this), "false");

                    Gson jsonParser = new Gson();
                    String postBodyData = jsonParser.toJson(reqCrpPolicyDetails);

                    statusMessage = "GetCorporatePolicyDetails_VAPT :Calling";
                    AppUtils.logMessageWithMember(context, statusMessage);
                    // The request type set here lets onSuccess and onFailure recognise this
                    // response and send it to parseDetailsResponse.
                    apiClient.postRequest
                            (RequestType.CORPORATE_POLICY_DETAILS_VAPT,
                                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCorporatePolicyDetails_VAPT", postBodyData);
                    // Counted only after postRequest returns, so a throw during encryption or
                    // posting leaves the counter unchanged.
                    pendingRequestCount++;
                }
            } else {
                // With no extras, the credentials come from the last extras launch; each key reads
                // as "" if it was never saved.
                String userName = AppPreferences.INSTANCE.getString("new_loginId", "");
                String pwd = AppPreferences.INSTANCE.getString("CRP_Password", "");

                ReqCrpPolicyDetails reqCrpPolicyDetails = new ReqCrpPolicyDetails
                        (publicKeyEncryptor.encrypt(userName), publicKeyEncryptor.encrypt(pwd),
                                DeviceInfo2.getAndroidId(this), "false");

                Gson jsonParser = new Gson();
                String postBodyData = jsonParser.toJson(reqCrpPolicyDetails);

                statusMessage = "GetCorporatePolicyDetails_VAPT :Calling";
                AppUtils.logMessageWithMember(context, statusMessage);
                apiClient.postRequest
                        (RequestType.CORPORATE_POLICY_DETAILS_VAPT,
                                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCorporatePolicyDetails_VAPT", postBodyData);
                pendingRequestCount++;
            }
        } catch (Exception ex) {
            // For example, a missing "id" value makes uid.split throw; the exception is logged
            // here, and no request is posted.
            AppLogger.logException(TAG, ex);
        }
    }

    /**
     * Binds click listeners to the various buttons and views in the activity.
     */
    public final void bindClickListeners() {
        // Every view bound here is dispatched by id in onClick; rlBuyNewPolicy is bound but has no
        // action there.
        myPoliciesLayout.setOnClickListener(this);
        claimsLayout.setOnClickListener(this);
        buyNewPolicyLayout.setOnClickListener(this);
        cashlessNetworkLayout.setOnClickListener(this);
        delightsLayout.setOnClickListener(this);
        proposerDetailsLayout.setOnClickListener(this);
        coverageDetailsLayout.setOnClickListener(this);
        insuredDetailsLayout.setOnClickListener(this);
        downloadFormsButton.setOnClickListener(this);
        linkRetailView.setOnClickListener(this);
        viewClaimButton.setOnClickListener(this);
        linkRetailButton.setOnClickListener(this);
    }

    /**
     * Parses the API response and updates the UI accordingly.
     *
     * @param resposne The API response in JSON format.
     */
    public final void parseDetailsResponse(String resposne) {
        // Expects ExtraData to contain PersonalDetails, PolicyDetails and InsuredDetails. A
        // missing required key throws a JSONException into the final catch. Preference writes and
        // text set before that point remain in place.
        try {

            // Shown before parsing starts; the catch at the end hides it again if any required key
            // is missing.
            policyDetailsLayout.setVisibility(VISIBLE);
            JSONObject jsonObject = new JSONObject(resposne);
            JSONObject extraData = jsonObject.getJSONObject("ExtraData");


            JSONObject personalDetails = extraData.getJSONObject("PersonalDetails");


            String firstName = personalDetails.getString("First_Name");
            AppPreferences.INSTANCE.put("CRP_FIRST_NAME", firstName);
            String lastName = personalDetails.getString("Last_Name");
            AppPreferences.INSTANCE.put("CRP_LAST_NAME", lastName);
            policyHolderView.setText(firstName + " " + lastName);
            // Each getString here throws when its key is absent, so a response lacking any of
            // these fields ends the parse early.
            String gender = personalDetails.getString("Gender");
            String dob = personalDetails.getString("Date_Of_Birth");
            String address1 = personalDetails.getString("Address_1");
            String state = personalDetails.getString("State");
            String city = personalDetails.getString("City");
            String pin_code = personalDetails.getString("Pin_Code");
            String mobile = personalDetails.getString("Mobile_No");
            AppPreferences.INSTANCE.put("crp_mobile", mobile);

            // Replaces the CRP_EMAIL_ID value that initViews stored from the extras with the Email
            // returned by the server.
            AppPreferences.INSTANCE.put("CRP_EMAIL_ID", personalDetails.getString("Email"));


            // Rows follow whatever order JSONObject.keys returns, not a fixed field order.
            Iterator<String> keys = personalDetails.keys();

            ArrayList<PolicyDetailsKeyValue> array = new ArrayList<>();

            // Lists every non-empty proposer detail as a key/value row
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String val = personalDetails.getString(key);
                    // Empty values and the text "null" in any case are skipped; a JSON null reads
                    // back as "null" and is dropped too.
                    if ((val != null) && !(val.equalsIgnoreCase("null")) && !(val.isEmpty())) {
                        array.add(new PolicyDetailsKeyValue(key, val));
                    }
                } catch (JSONException ex) {

                }
            }
            ProperKeyValueAdapter adapter = new ProperKeyValueAdapter(array);
            proposerKeyValueList.setAdapter(adapter);

            JSONObject policyDetails = extraData.getJSONObject("PolicyDetails");


            String policyNumber = policyDetails.getString("POLICYNO");
            AppPreferences.INSTANCE.put("crpPolicyNo", policyNumber);

            // Overwrites the employee id parsed from the "id" extra; the claims screen receives
            // this value.
            employeeId = policyDetails.getString("EMPID");
            AppPreferences.INSTANCE.put("empId", employeeId);

            String startdate = policyDetails.getString("POLICYSTARTDATE");
            String enddate = policyDetails.getString("POLICYENDDATE");

            String policyName = policyDetails.getString("GROUPNAME");

            policyNameView.setText(policyName);

            String empty = "";
            // Only this field has its own try, so a missing health card number does not stop the
            // parse. A blank or missing value leaves any earlier crpHealthCardId preference
            // unchanged.
            try {
                String EMP_HEALTHCARDNO = policyDetails.getString("EMP_HEALTHCARDNO");
                if (EMP_HEALTHCARDNO != null) {
                    if (!TextUtils.isEmpty(EMP_HEALTHCARDNO)) {
                        empty = EMP_HEALTHCARDNO;
                        AppPreferences.INSTANCE.put("crpHealthCardId", empty);
                        AppLogger.error("crpPolicyHealthCardId", empty);
                    }
                }
            } catch (Exception ex) {
                AppLogger.error("ex", "" + ex);
            }

            JSONArray array1 = extraData.getJSONArray("InsuredDetails");

            ArrayList<FamilyClaim> familyCards = new ArrayList<>();
            // Every member needs all six keys, or the whole parse stops. An empty array gives a
            // pager with no cards.
            for (int i = 0; i < array1.length(); i++) {
                JSONObject jsonObject1 = array1.getJSONObject(i);

                String healthCardNo = jsonObject1.getString("HEALTHCARDNO");
                String firstName1 = jsonObject1.getString("FIRSTNAME");
                String lastName1 = jsonObject1.getString("LASTNAME");
                String dob1 = jsonObject1.getString("DOB");
                String relation = jsonObject1.getString("RELATION");
                String gender1 = jsonObject1.getString("GENDER");
                // The displayed name joins the first and last names with a single space.
                familyCards.add(new FamilyClaim(healthCardNo, firstName1 + " " + lastName1, relation, dob1, gender1));
            }

            WrapContentHeightViewPager vpHealthClaim = findViewById(R.id.vpHealthClaim);
            vpHealthClaim.setVisibility(VISIBLE);
            // Collapses the insured section once its pager has data; tapping rlInsuredDetails
            // expands it again.
            insuredDetailsContainer.setVisibility(GONE);

            ClaimPagerAdapter claimPagerAdapter = new ClaimPagerAdapter(familyCards, context);
            vpHealthClaim.setAdapter(claimPagerAdapter);

            CircleIndicator indicator = findViewById(R.id.indicator);
            // Bound after the adapter is set, so the indicator shows one dot per member card.
            indicator.setViewPager(vpHealthClaim);

            policyNumberView.setText(policyNumber);

            // Both policy dates must be in day/month/four-digit-year form with slashes; otherwise
            // parse throws and the catch below handles it.
            SimpleDateFormat dateFormatanu = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat Sdf = new SimpleDateFormat("dd-MMM-yy");
            Date currentDate = Calendar.getInstance().getTime();

            Date sdfStartDate = null;
            Date sdfEnddate = null;
            try {
                // On a ParseException, policyMonths keeps its earlier value and neither date text
                // is set.
                sdfStartDate = dateFormatanu.parse(startdate);
                sdfEnddate = dateFormatanu.parse(enddate);

                policyMonths = AppUtils.getMonthDifference(sdfStartDate);
                AppLogger.info(TAG, "months : " + AppUtils.getMonthDifference(sdfStartDate));
                // AppUtils.formatDate rewrites the date text into day, abbreviated month and
                // four-digit year, separated by dashes.
                startDateView.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", startdate));
                endDateView.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", enddate));

                AppUtils.getDaysBetween(currentDate, sdfEnddate);
            } catch (ParseException e) {
                AppLogger.logException(TAG, e);
            }


            ArrayList<PolicyDuration> durations = new ArrayList<>();


            // Marks the months of the policy year that have already elapsed
            for (int i = 1; i <= 12; i++) {
                if (i <= policyMonths) {
                    durations.add(new PolicyDuration(String.valueOf(i), true));
                } else {
                    durations.add(new PolicyDuration(String.valueOf(i), false));
                }
            }


            PolicyDurationAdapter adapter1 = new PolicyDurationAdapter(durations);
            policyDurationList.setVisibility(VISIBLE);
            policyDurationList.setAdapter(adapter1);
        } catch (JSONException e) {
            // Only a JSONException is handled here; any other exception goes up to the catch in
            // onSuccess.
            AppLogger.info(TAG, e.getMessage());

            policyDetailsLayout.setVisibility(GONE);
        }
    }

    /**
     * Handles API request start event.
     * Displays a loading dialog.
     *
     * @param requestType The type of request being made.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        // The dialog stays visible until a callback sees pendingRequestCount equal to 1.
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    /**
     * Handles an unsuccessful API response.
     * Hides the loading dialog once no request is pending and logs the error status.
     *
     * @param requestType   The type of request completed.
     * @param jsonResposne  The response from the API.
     */
    @Override
    public void onFailure(RequestType requestType, String jsonResposne) {
        // The dialog is hidden only by the callback that ends the last pending request; any other
        // callback just decrements the count.
        if (pendingRequestCount == 1) {
            pendingRequestCount--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequestCount--;
        }
        // Error text is logged only for the two corporate request types; other types just adjust
        // the counter.
        if (requestType == RequestType.CORPORATE_POLICY_DETAILS) {
            statusMessage = "GetCorporatePolicyDetailsNew :" + "Error - " + jsonResposne;
            AppUtils.logMessageWithMember(context, statusMessage);
        } else if (requestType == RequestType.CORPORATE_POLICY_DETAILS_VAPT) {
            statusMessage = "GetCorporatePolicyDetails_VAPT :" + "Error - " + jsonResposne;
            AppUtils.logMessageWithMember(context, statusMessage);
        }
    }

    /**
     * Handles API error event.
     * Hides the loading dialog once no request is pending and shows the error message.
     *
     * @param requestType   The type of request that failed.
     * @param errorResponse The error message or response from API.
     */
    @Override
    public void onError(RequestType requestType, String errorResponse) {
        if (pendingRequestCount == 1) {
            pendingRequestCount--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequestCount--;
        }
        // Unlike onFailure, this shows errorResponse to the user and logs no status message.
        showMessage(context, errorResponse);
    }

    /**
     * Handles back button press and animates transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation reverses the enter_right/exit_left pair used when this screen opens
        // other screens.
        finish();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Handles click events for all UI elements in the activity.
     *
     * @param v The view clicked.
     */
    @Override
    public void onClick(View v) {
        // BaseActivity receives the click first, then the id is matched against the views bound in
        // bindClickListeners.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btnDownloadForms) {
            Intent downloadForms = new Intent(context, ActDownloadClaimFormsList.class);
            startActivity(downloadForms);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        } else if (id == R.id.btnViewClaimDetails) {
            Intent viewClaimDetails = new Intent(context, ActClaims.class);
            // Sends the policy number text currently on screen, which holds POLICYNO only after a
            // successful parse.
            viewClaimDetails.putExtra("policy", policyNumberView.getText().toString());
            viewClaimDetails.putExtra("empId", employeeId);
            startActivity(viewClaimDetails);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        } else if (id == R.id.tvLinkRetail) {
            Intent linkRetailIntent = new Intent(context, ActLogin.class);
            startActivity(linkRetailIntent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        } else if (id == R.id.btnLinkRetailPolicy) {
            // A retail user goes to the dashboard and this screen is finished; otherwise the login
            // screen opens on top of it.
            if (isRetailUser()) {
                Intent myDashboard = new Intent(context, ActDashboard.class);
                startActivity(myDashboard);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                finish();
            } else {
                Intent linkRetailIntent = new Intent(context, ActLogin.class);
                startActivity(linkRetailIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        } else if (id == R.id.rlMyPolicies) {
            // Opening My Policies requires isLoggedIn; otherwise a login prompt is shown instead.
            if (isLoggedIn()) {
                Intent intent = new Intent(context, ActMyPolicies.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            } else {
                showLoginPrompt();
            }
        } else if (id == R.id.rlBuyNewPolicy) {
            // No action for buying a new policy here
        } else if (id == R.id.llCashlessNetwork) {
            Intent cashlessIntent = new Intent(context, ActCashlessNetwork.class);
            startActivity(cashlessIntent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        } else if (id == R.id.llDelights) {
            Intent delightIntent = new Intent(context, ActDelightSearch.class);
            startActivity(delightIntent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        } else if (id == R.id.rlClaims) {
            // Same login check as My Policies, but this opens the claims screen without the policy
            // and employee-id extras.
            if (isLoggedIn()) {
                Intent intent = new Intent(context, ActClaims.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            } else {
                showLoginPrompt();
            }

        } else if (id == R.id.rlProposerDetails) {
            // Each section toggle flips the container's visibility and sets its arrow to match:
            // 270 when open, 180 when closed.
            if (proposerDetailsContainer.getVisibility() == VISIBLE) {
                proposerDetailsContainer.setVisibility(GONE);
                proposerArrow.setRotation(180f);
            } else {
                proposerDetailsContainer.setVisibility(VISIBLE);
                proposerArrow.setRotation(270f);
            }
        } else if (id == R.id.rlInsuredDetails) {
            if (insuredDetailsContainer.getVisibility() == VISIBLE) {
                insuredDetailsContainer.setVisibility(GONE);
                insuredArrow.setRotation(180f);
            } else {
                insuredDetailsContainer.setVisibility(VISIBLE);
                insuredArrow.setRotation(270f);
            }
        } else if (id == R.id.rlCoverageDetails) {
            // This toggle checks and changes the coverage list itself, not the llCoverageDetails
            // container hidden in initViews.
            if (coverageDetailsList.getVisibility() == VISIBLE) {
                coverageDetailsList.setVisibility(GONE);
                coverageArrow.setRotation(180f);
            } else {
                coverageDetailsList.setVisibility(VISIBLE);
                coverageArrow.setRotation(270f);
            }
        }
    }

    /**
     * Called when the activity is destroyed.
     * Unregisters from the event bus if registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onResume, which used the same context object.
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }

    /**
     * Handles toolbar item selection events.
     *
     * @param item The selected menu item.
     * @return True if the event was consumed else false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Back navigation from the toolbar closes the screen with the same exit animation as
            // onBackPressed.
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * EventBus registers only a class with a subscriber method, as ActMyPolicies has one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void profileUpdated(ProfileUpdated profileUpdated) {
        AppLogger.info(TAG, "profileUpdated");
    }

    /**
     * Handles resume lifecycle event.
     * Registers with the event bus if not yet registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked first because onResume runs each time the screen returns to the foreground, and
        // EventBus throws if a subscriber is registered twice.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
    }

    /**
     * Handles a successful API response.
     * Hides the loading dialog once no request is pending and shows the policy details.
     *
     * @param requestType  The type of request completed.
     * @param jsonResposne The response from the API.
     */
    @Override
    public void onSuccess(RequestType requestType, String jsonResposne) {
        if (pendingRequestCount == 1) {
            pendingRequestCount--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequestCount--;
        }
        try {

            // Both corporate request types use the same parser; responses of any other type only
            // decrement the counter.
            if (requestType == RequestType.CORPORATE_POLICY_DETAILS) {
                statusMessage = "GetCorporatePolicyDetailsNew :" + "Successful";
                AppUtils.logMessageWithMember(context, statusMessage);
                parseDetailsResponse(jsonResposne);
            } else if (requestType == RequestType.CORPORATE_POLICY_DETAILS_VAPT) {
                statusMessage = "GetCorporatePolicyDetails_VAPT :" + "Successful";
                AppUtils.logMessageWithMember(context, statusMessage);
                parseDetailsResponse(jsonResposne);
            }

        } catch (Exception ex) {
            // Catches exceptions that escape parseDetailsResponse, such as anything other than a
            // JSONException.
            AppLogger.logException(TAG, ex);
        }
    }
}
