/*
 * Shows a non-motor insurance policy received as JSON in the launching intent and lets the user
 * link it to their account. onCreate runs initViews, which binds the views, reads the intent
 * extras and calls populatePolicyDetails. That method fills the header card, the proposer section,
 * a 12-month duration strip, an insured-members pager and the coverage list. onClick toggles the
 * three collapsible sections and, for the proceed button, posts an encrypted link request built
 * from selectedPolicyKey. The ApiListener callbacks hide the loading dialog that onRequestStart
 * shows; a successful link can lead to a refetch of linked policies, which then replace the local
 * policy store.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.customviews.WrapContentHeightViewPager;
import com.drataro.activity.model.CoverageDetails;
import com.drataro.activity.model.InsuredDetailsPolicy;
import com.drataro.activity.model.PolicyDuration;
import com.drataro.activity.model.request.ReqLinkNonMotorPolicy;
import com.drataro.activity.model.request.ReqMyPolicy;
import com.drataro.activity.model.response.ResMyPolicy;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.adapters.InsuredPolicyPagerAdapter;
import app.adapters.CoverageDetailsAdapter;
import app.adapters.PolicyDurationAdapter;
import app.core.prefs.AppPreferences;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.repository.MyPoliciesRepository;
import app.core.util.DeviceInfo2;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.listeners.ItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the section headers and the proceed button, and its
 * own ApiListener for every request it posts, so all responses arrive in onSuccess, onFailure or
 * onError and are told apart by RequestType.
 */
public class ActPolicyDetailsForLinkNonMotor extends BaseActivity implements View.OnClickListener, ApiListener, ItemClickListener {

    /**
     * Used as the log tag and also passed to logEvent in onCreate.
     */
    public static final String TAG = ActPolicyDetailsForLinkNonMotor.class.getSimpleName();
    /**
     * Bound once in initViews and filled from the PolicyDetailsNonMotor JSON; fields whose key is
     * missing keep their layout text, because parsing stops at the first JSONException.
     */
    public AppCompatTextView planNameView, premiumView, policyHolderView, policyNameView, policyNumberView, startDateView, endDateView,
            emailView, nameView, genderView, dateOfBirthView, telephoneView, mobileView, addressView, cityView, stateView, pincodeView;
    /**
     * Set to this in onCreate before initViews runs, because initViews and populatePolicyDetails
     * use it for the ApiClient, layout managers and color lookups.
     */
    public Context context;
    public LinearLayout sumInsuredLayout;
    public TextView sumInsuredView;
    public LinearLayoutCompat proposerLayout, coverageLayout, insuredLayout, cardView;
    public AppCompatImageView proposerArrow, coverageArrow, insuredArrow, policyIcon;
    public RelativeLayout insuredDetailsHeader, coverageDetailsLayout, proposerDetailsHeader;
    public RecyclerView coverageList, policyDurationList;
    /**
     * Replaced by populateCoverageDetails; onClick checks whether it is empty to decide between
     * toggling the coverage section and showing a not-found message.
     */
    public ArrayList<CoverageDetails> coverageDetailsItems = new ArrayList<>();
    public ApiClient apiClient;
    /**
     * productType keeps its default text unless the intent carries a ProductType extra, and that
     * default falls to the default branch of the icon switch. selectedPolicyKey comes from the
     * keySelectedPolicy extra and picks the link request variant.
     */
    public String productType = "ProductType", selectedPolicyKey;
    public MaterialButton proceedButton;

    // Months of the policy already elapsed
    public int policyMonths = 12;
    /**
     * Filled by populatePolicyDetails from PolicyNo and read later by the proceed click; if
     * parsing fails before that key it stays null.
     */
    public String policyNo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called outside the try so the base activity is always set up, even if binding or parsing
        // below throws.
        super.onCreate(savedInstanceState);
        // Any exception from layout inflation, view binding or parsing is logged here, and the
        // activity stays open with whatever was filled in before the failure.
        try {
            AppLogger.info(TAG, "onCreate : ActPolicyDetailsForLinkNonMotor");
            logEvent(TAG);
            setContentView(R.layout.act_policy_details_health);

            context = this;
            // Must run before setClickListeners, which dereferences the header views and button
            // that initViews looks up.
            initViews();
            setClickListeners();
            AppUtils.logUserExperiorEvent("IPO_LINKPOLICY_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_LINKPOLICY_");

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

    }

    /**
     * Wires the three section headers and the proceed button to onClick; a null from any of those
     * lookups would throw here and be caught in onCreate.
     */
    public final void setClickListeners() {
        proposerDetailsHeader.setOnClickListener(this);
        coverageDetailsLayout.setOnClickListener(this);
        insuredDetailsHeader.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
    }

    /**
     * Reads the intent extras, binds every view, sets the starting collapsed or expanded state of
     * each section, and then parses the policy JSON. The parse has to come last, since it writes
     * into the views found above.
     */
    public final void initViews() {
        // This client is used later for the linked-policy refetch in the success dialog; the link
        // request itself builds a fresh ApiClient.
        apiClient = new ApiClient(this, context);
        Intent intent = getIntent();
        // Holds the whole policy response as a string; populatePolicyDetails expects
        // ExtraData.PolicyDetailsNonMotor inside it.
        String jsonData = intent.getStringExtra("jsonResponse");
        selectedPolicyKey = intent.getStringExtra("keySelectedPolicy");
        String def = "";
        String strDeparture_Date = intent.getStringExtra("Departure_Date") != null ? intent.getStringExtra("Departure_Date") : def;
        // Only a non-null extra overrides the default, and the switch in populatePolicyDetails
        // compares the result case-sensitively with lowercase labels such as health and travel.
        if (intent.getStringExtra("ProductType") != null) {
            productType = intent.getStringExtra("ProductType");
        }
        proceedButton = findViewById(R.id.btnProceedToLink);
        // Forced visible because the shared health-details layout is reused here, and this screen
        // exists to offer linking.
        proceedButton.setVisibility(View.VISIBLE);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_policy_details));
        sumInsuredLayout = findViewById(R.id.llSumInsured);
        sumInsuredView = findViewById(R.id.tvSumInsured);
        pincodeView = findViewById(R.id.tvPinCode);
        stateView = findViewById(R.id.tvState);
        cityView = findViewById(R.id.tvCity);
        addressView = findViewById(R.id.tvAddress);
        genderView = findViewById(R.id.tvGender);
        dateOfBirthView = findViewById(R.id.tvDateOfBirth);
        telephoneView = findViewById(R.id.tvTelephoneNo);
        mobileView = findViewById(R.id.tvMobileNo);
        emailView = findViewById(R.id.tvEmail);
        nameView = findViewById(R.id.tvName);
        planNameView = findViewById(R.id.tvPlanName);
        premiumView = findViewById(R.id.tvPremium);
        policyHolderView = findViewById(R.id.tvPolicyHolder);
        policyNameView = findViewById(R.id.tvPolicyName);
        cardView = findViewById(R.id.llCardview);
        policyIcon = findViewById(R.id.ivPolicyIcon);
        policyNumberView = findViewById(R.id.tvPolicyNumber);
        startDateView = findViewById(R.id.tvStartDate);
        endDateView = findViewById(R.id.tvEndDate);
        coverageDetailsLayout = findViewById(R.id.rlCoverageDetails);
        insuredDetailsHeader = findViewById(R.id.rlInsuredDetails);
        proposerDetailsHeader = findViewById(R.id.rlProposerDetails);
        proposerArrow = findViewById(R.id.ivProposerDetailsArrow);
        // Arrow rotation marks state: 90 degrees means collapsed and 270 means expanded, the same
        // values onClick toggles between.
        proposerArrow.setRotation(90);
        proposerLayout = findViewById(R.id.llProposerDetails);
        proposerLayout.setVisibility(View.GONE);
        coverageArrow = findViewById(R.id.ivCoverageDetailsArrow);
        coverageArrow.setRotation(90);
        LinearLayoutCompat coverageDetailsBody = findViewById(R.id.llCoverageDetails);
        coverageDetailsBody.setVisibility(View.GONE);
        coverageLayout = findViewById(R.id.llCoverage);
        insuredArrow = findViewById(R.id.ivInsuredDetailsArrow);
        insuredArrow.setRotation(90);
        insuredLayout = findViewById(R.id.llInsuredDetails);
        // The insured section starts visible while its arrow stays at 90, so the first header
        // click hides it.
        insuredLayout.setVisibility(View.VISIBLE);
        coverageList = findViewById(R.id.rvCoverageDetails);
        coverageList.setLayoutManager(new LinearLayoutManager(context));

        policyDurationList = findViewById(R.id.rvPolicyDuration);
        // Horizontal list for the 12 month markers built in populatePolicyDetails.
        policyDurationList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        populatePolicyDetails(jsonData);
    }

    /**
     * The new-task, clear-top and clear-task flags drop this activity and everything under it,
     * leaving the dashboard as the only screen in the new task.
     */
    public final void goToDashboard() {
        Intent intent = new Intent(this, ActDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        finish();

    }

    /**
     * Parses the intent JSON and pushes values into the views in a fixed order: the
     * NonMotorPolicyDetails header, proposer details, dates and month count, the product-type card
     * style, the duration strip, the insured pager and the coverage list. JSONObject.getString
     * throws when a key is absent, so one missing key skips every later step, coverage included.
     */
    public final void populatePolicyDetails(String json) {
        AppLogger.info(TAG, "Policy Details : " + json);
        try {
            // Both nested objects are required; if either is missing, nothing on the screen gets
            // filled.
            JSONObject object1 = new JSONObject(json).getJSONObject("ExtraData").getJSONObject("PolicyDetailsNonMotor");
            JSONObject object2 = object1.getJSONObject("NonMotorPolicyDetails");
            String systemProductCode = object2.getString("PolSystemProductCode");
            String product = object2.getString("Product");
            policyNameView.setText(product);
            policyNo = object2.getString("PolicyNo");
            policyNumberView.setText(policyNo);
            String name = object2.getString("Name");
            policyHolderView.setText(name);
            String startDate = object2.getString("StartDate");
            String endDate = object2.getString("EndDate");
            String netPremium = object2.getString("NetPremium");
            // formatRupees receives the raw NetPremium string exactly as the server sent it.
            premiumView.setText(AppUtils.formatRupees(netPremium));
            String premiumPaidOn = object2.getString("PremiumPaidOn");
            String sumInsured = object2.getString("SumInsured");
            String planName = object2.getString("PlanName");
            planNameView.setText(planName);
            sumInsured = object2.getString("SumInsured");
            // An empty SumInsured hides the whole row instead of showing a blank amount.
            if (!TextUtils.isEmpty(sumInsured)) {
                sumInsuredView.setText(AppUtils.formatRupees(sumInsured));
            } else {
                sumInsuredLayout.setVisibility(View.GONE);
            }
            String remainderDays = object2.getString("RemainderDays");
            String healthCardtype = object2.getString("HealthCardtype");
            String travelDay = object2.getString("TravelDay");
            String departureDate = object2.getString("DepartureDate");
            String arrivalDate = object2.getString("ArrivalDate");
            String balSumInsured = object2.getString("BalSumInsured");
            String isHealthCheckupEnabled = object2.getString("IsHCSEnabled");
            String mobileNo = object2.getString("MobileNo");


            // Proposer fields populate the section that starts collapsed; the six keys read after
            // Pincode must still be present or parsing stops there.
            JSONObject object3 = object1.getJSONObject("ProposerDetails");
            String proposerName = object3.getString("Name");
            nameView.setText(proposerName);
            String email = object3.getString("Email");
            emailView.setText(email);
            String proposerMobileNo = object3.getString("MobileNo");
            mobileView.setText(proposerMobileNo);
            String telePhoneNo = object3.getString("TelePhoneNo");
            telephoneView.setText(telePhoneNo);
            String dob = object3.getString("DateOfBirth");
            dateOfBirthView.setText(dob);
            String gender = object3.getString("Gender");
            genderView.setText(gender);
            String address = object3.getString("Address");
            addressView.setText(address);
            String city = object3.getString("City");
            cityView.setText(city);
            String state = object3.getString("State");
            stateView.setText(state);
            String pinCode = object3.getString("Pincode");
            pincodeView.setText(pinCode);
            String existingAilments = object3.getString("ExistingAilments");
            String officeTelePhoneNo = object3.getString("OfficeTelephoneNo");
            String overseasTelePhoneNo = object3.getString("OverseasTelephoneNo");
            String physicianName = object3.getString("PhysicianName");
            String physicianContactNo = object3.getString("PhysicianContactNo");
            String declinedMedinsurance = object3.getString("DeclinedMedinsurance");

            // Server dates arrive as day/month/four-digit-year and are shown as an abbreviated
            // weekday, two-digit day, short month name and year.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat displayFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
            Date today = Calendar.getInstance().getTime();

            // Date failures are caught here so the rest of the screen still fills in; on failure
            // both date views stay unset and policyMonths keeps its earlier value, 12 on first
            // load.
            try {
                Date sDate = inputFormat.parse(startDate);
                Date eDate = inputFormat.parse(endDate);

                // The month count from AppUtils.getMonthDifference on the start date drives how
                // many of the 12 markers below are marked true.
                policyMonths = AppUtils.getMonthDifference(sDate);
                AppLogger.info(TAG, "months : " + AppUtils.getMonthDifference(sDate));
                startDateView.setText(displayFormat.format(sDate));
                endDateView.setText(displayFormat.format(eDate));
                AppUtils.getDaysBetween(today, eDate);
            } catch (ParseException e) {
                AppLogger.logException(TAG, e);
            }

            // Only the lowercase labels match; for example ProductType "Health" or the default
            // "ProductType" takes the default branch and gets red with the generic icon.
            switch (productType) {
                case "health":
                    cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                    policyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    policyIcon.setImageResource(R.drawable.ic_heart);
                    break;

                case "motor":
                    cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    policyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    policyIcon.setImageResource(R.drawable.ic_bike);
                    break;

                case "private car":
                    cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.car));
                    policyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    policyIcon.setImageResource(R.drawable.ic_car);
                    break;

                case "home":
                    cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                    policyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    policyIcon.setImageResource(R.drawable.ic_home);
                    break;

                case "travel":
                    cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                    policyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    policyIcon.setImageResource(R.drawable.ic_bag);
                    break;

                default:
                    cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    policyIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    policyIcon.setImageResource(R.drawable.ic_other);
                    break;
            }

            //horizontal list
            ArrayList<PolicyDuration> policyDurations = new ArrayList<>();
            // Builds exactly 12 markers labelled 1 to 12. With policyMonths = 4, markers 1 to 4
            // are true and 5 to 12 false; any value of 12 or more marks all twelve, and 0 or less
            // marks none.
            for (int i = 1; i <= 12; i++) {
                if (i <= policyMonths) {
                    policyDurations.add(new PolicyDuration(String.valueOf(i), true));
                } else {
                    policyDurations.add(new PolicyDuration(String.valueOf(i), false));
                }
            }

            PolicyDurationAdapter adapter = new PolicyDurationAdapter(policyDurations);
            policyDurationList.setVisibility(View.VISIBLE);
            policyDurationList.setAdapter(adapter);

            // ViewPager
            JSONArray jsonArray = object1.getJSONArray("InsuredDetails");
            ArrayList<InsuredDetailsPolicy> insuredHealthCards = new ArrayList<>();
            // One InsuredDetailsPolicy per element of InsuredDetails, in array order; every key
            // other than the insurer ID is required.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String insuredFirstName = jsonObject.getString("InsuredFirstName");
                String insuredLastName = jsonObject.getString("InsuredLastName");
                String insuredBirthDate = jsonObject.getString("InsuredBirthDate");
                String insuredRelationship = jsonObject.getString("InsuredRelationship");
                String nomineeName = jsonObject.getString("NomineeName");
                String nomineeRelationship = jsonObject.getString("NomineeRelationship");
                String cbAmount = jsonObject.getString("CB_AMOUNT");
                // The insurer ID key is optional; when it is absent the card gets an empty string
                // instead of the parse stopping.
                String insurerId = "";
                if (jsonObject.has("HdfcErgoID"))
                    insurerId = jsonObject.getString("HdfcErgoID");

                InsuredDetailsPolicy healthCard = new InsuredDetailsPolicy(insuredFirstName, insuredLastName, insuredBirthDate, insuredRelationship, nomineeName, nomineeRelationship, insurerId, cbAmount);
                insuredHealthCards.add(healthCard);
                AppLogger.info(TAG, "insuredHealthCards: " + insuredFirstName);
            }

            // The pager is made visible only here, after parsing reached this point, so a parse
            // failure above leaves it in its layout state.
            WrapContentHeightViewPager vpHealthClaim = findViewById(R.id.vpHealthClaim);
            vpHealthClaim.setVisibility(View.VISIBLE);
            InsuredPolicyPagerAdapter adapter1 = new InsuredPolicyPagerAdapter(insuredHealthCards, context);
            vpHealthClaim.setAdapter(adapter1);
            AppLogger.info(TAG, "insuredHealthCards size: " + insuredHealthCards.size());
            // The indicator is bound after the adapter is set, so it attaches to a pager that
            // already holds the insured cards.
            CircleIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(vpHealthClaim);

            // Coverage Details
            populateCoverageDetails(object1);

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Turns CoverageDetails entries into CoverageDetails rows (name, key, value) and hands them to
     * a new adapter. If the array key is missing, getJSONArray throws before the field is
     * replaced, so it stays as it was.
     */
    public final void populateCoverageDetails(JSONObject object) {
        try {
            JSONArray jsonArray = object.getJSONArray("CoverageDetails");
            // Reassigned before the loop, so an exception partway leaves the rows parsed so far in
            // the field while no adapter is set; the coverage toggle then sees a non-empty list.
            coverageDetailsItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String coverageName = jsonObject.getString("CoverageName");
                String key = jsonObject.getString("Key_Name");
                String value = jsonObject.getString("Value");

                coverageDetailsItems.add(new CoverageDetails(coverageName, key, value));
            }

            // The adapter gets the list instance stored in the field, so both refer to the same
            // rows.
            CoverageDetailsAdapter adapter = new CoverageDetailsAdapter(context, coverageDetailsItems, null);
            coverageList.setAdapter(adapter);

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onRequestStart(RequestType type) {
        // Shown for every request. onFailure, onError and onSuccess each hide it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType type, String response) {
        // Hides the dialog opened in onRequestStart before the server message is shown.
        LoadingDialogUtil.hide();
        if (type == RequestType.GET_POLICY_DETAILS) {
            showMessage(context, response);
        } else {
            showMessage(context, response);
        }
    }

    @Override
    public void onItemClicked(int type) {

    }

    @Override
    public void onError(RequestType type, String response) {
        // Same cleanup as onFailure: hide the loading dialog, then show the response text.
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide animation so going back mirrors the forward transition used when opening
        // screens.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the id checks below then act only on this
        // screen's four views.
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.rlProposerDetails) {
            if (proposerLayout.getVisibility() == View.VISIBLE) {
                proposerLayout.setVisibility(View.GONE);
                proposerArrow.setRotation(90);
            } else {
                proposerLayout.setVisibility(View.VISIBLE);
                proposerArrow.setRotation(270);
            }
        } else if (id == R.id.rlInsuredDetails) {
            if (insuredLayout.getVisibility() == View.VISIBLE) {
                insuredLayout.setVisibility(View.GONE);
                insuredArrow.setRotation(90);
            } else {
                insuredLayout.setVisibility(View.VISIBLE);
                insuredArrow.setRotation(270);
            }
        } else if (id == R.id.rlCoverageDetails) {
            // Coverage toggles only when rows were parsed; otherwise a message is shown and the
            // arrow and visibility stay unchanged.
            if (!coverageDetailsItems.isEmpty()) {
                if (coverageLayout.getVisibility() == View.VISIBLE) {
                    coverageLayout.setVisibility(View.GONE);
                    coverageArrow.setRotation(90);
                } else {
                    coverageLayout.setVisibility(View.VISIBLE);
                    coverageArrow.setRotation(270);
                }
            } else {
                showMessage(context, "Coverage details not found.");
            }
        } else if (id == R.id.btnProceedToLink) {
            ReqLinkNonMotorPolicy reqLink = null;
            // selectedPolicyKey must be non-null here, since a switch on a null String throws
            // NullPointerException. When no case matches, reqLink stays null and that is what gets
            // serialized and posted.
            switch (selectedPolicyKey) {
                case "Home Policy":
                    // The policy number and user email are encrypted with publicKeyEncryptor
                    // before they go into the request body.
                    reqLink = new ReqLinkNonMotorPolicy(publicKeyEncryptor.encrypt(policyNo),
                            "LinkPolicy", "HOME", publicKeyEncryptor.encrypt(getUserEmail()), "True", "True");
                    AppUtils.logUserExperiorEvent("IPO_LINKPOLICY_Home_POLICY_LINK_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_LINKPOLICY_");

                    break;

                case "Health Policy":
                    // Unlike the other three cases, the health variant also passes the device
                    // Android ID, using a seven-argument constructor.
                    reqLink = new ReqLinkNonMotorPolicy(publicKeyEncryptor.encrypt(policyNo),
                            DeviceInfo2.getAndroidId(context), "LinkPolicy", "NON-MOTOR", publicKeyEncryptor.encrypt(getUserEmail()), "True", "True");
                    AppUtils.logUserExperiorEvent("IPO_LINKPOLICY_Health_POLICY_LINK_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_LINKPOLICY_");
                    break;

                case "Travel Policy":
                    reqLink = new ReqLinkNonMotorPolicy(publicKeyEncryptor.encrypt(policyNo),
                            "LinkPolicy", "TRAVEL", publicKeyEncryptor.encrypt(getUserEmail()), "True", "True");
                    AppUtils.logUserExperiorEvent("IPO_LINKPOLICY_Travel_POLICY_LINK_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_LINKPOLICY_");
                    break;

                case "Motor Policy":
                    reqLink = new ReqLinkNonMotorPolicy(publicKeyEncryptor.encrypt(policyNo),
                            "LinkPolicy", "MOTOR", publicKeyEncryptor.encrypt(getUserEmail()), "True", "True");
                    AppUtils.logUserExperiorEvent("IPO_LINKPOLICY_MOTOR_POLICY_LINK_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_LINKPOLICY_");
                    break;
            }
            // This submit event is logged whatever case matched, after the per-product event
            // logged inside the switch.
            AppUtils.logUserExperiorEvent("LinkPolicy_Submit_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_LINKPOLICY_");
            String req = new Gson().toJson(reqLink);
            // Posted as GET_POLICY_DETAILS, so the reply reaches the first branch of onSuccess or
            // the shared failure paths.
            new ApiClient(this, context).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", req);
        }
    }


    /**
     * Adds the dashboard menu and draws the unread-notification count from preferences onto the
     * notification icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        // The cast requires the menu icon to be a layer drawable; any other drawable type throws
        // ClassCastException here.
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        // A missing preference is treated as the text 0.
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toolbar home closes the screen with the same reverse animation as the back button.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {
            // Notifications need a logged-in user; otherwise a login prompt is shown and nothing
            // is started.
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
    public void onResume() {
        super.onResume();
        if (shouldNavigate)
            goToDashboard();
    }

    public final Boolean shouldNavigate = false;

    /**
     * Handles three kinds of reply: the link result opens a dialog, the linked-policy list
     * refreshes local storage and asks for a rating, and the rating reply goes to
     * handleRateAppResponse.
     */
    @Override
    public void onSuccess(RequestType type, String response) {
        LoadingDialogUtil.hide();
        if (type == RequestType.GET_POLICY_DETAILS) {
            try {
                AppUtils.logUserExperiorEvent("IPO_LINKPOLICY_POLICY_LINK_SUCESS_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_LINKPOLICY_");

                // A response without a Message key throws here and is caught below, so no dialog
                // appears and only the success event above was logged.
                String message = new JSONObject(response).getString("Message");
                if (TextUtils.isEmpty(message)) {
                    message = "Your policy has been linked!!!";
                }

                // The positive button only closes the dialog; the negative button also triggers
                // the linked-policy refetch.
                new AlertDialogManager(getLifecycle()).showActionDialog(context,
                        new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                // Fetches linked policies with the stored mobile number,
                                // encrypted; the reply returns to this activity as GET_MY_POLICY.
                                apiClient.postRequest(RequestType.GET_MY_POLICY, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/GetLinkedPolicybyMobileNo_enc",
                                        new Gson().toJson(new ReqMyPolicy(publicKeyEncryptor.encrypt(AppPreferences.INSTANCE.getString("mobile", "")))));
                            }
                        },
                        getString(R.string.app_name), message, false);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (type == RequestType.GET_MY_POLICY) {
            // Parsed with Gson into ResMyPolicy; a missing ExtraData or policy list would fail at
            // the next line.
            ResMyPolicy resMyPolicy = new Gson().fromJson(response, ResMyPolicy.class);
            List polArrayList = resMyPolicy.getExtraData().getMyPoliciesArrayList();
            logEvent("Dashboard data size:" + polArrayList.size());
            // With an empty list the local store is left as it is. showRatingDialog still runs
            // either way.
            if (!polArrayList.isEmpty()) {
                AppLogger.info(TAG, String.valueOf(polArrayList.size()));
                MyPoliciesRepository repository = new MyPoliciesRepository(context);
                // The insert waits for deleteAll's result, so old rows are removed before the new
                // list is written.
                repository.deleteAll().observe(this, result -> storePolicies(polArrayList, result));
            }
            showRatingDialog("LINK_POLICY");

        } else if (type == RequestType.RATE_THE_APP) {
            // Responses of this type are handed on unchanged to handleRateAppResponse.
            handleRateAppResponse(response);
        }
    }

    /**
     * deleted is not checked; rows are inserted whatever deleteAll returned.
     */
    private void storePolicies(List policies, Boolean deleted) {
        // Runs once for each result that the deleteAll observable delivers while this activity
        // observes it, and writes the same list passed in from onSuccess each time.
        MyPoliciesRepository repository = new MyPoliciesRepository(context);
        repository.insertAll(policies);
    }

    /**
     * Part of ItemClickListener; selections from this screen's lists are not handled.
     */
    @Override
    public void onItemSelected(String value) {

    }
}
