/*
 * Lets a signed-in user link an existing insurance policy by its number, typed in or read from a
 * QR code, for the motor, health, home and travel types chosen in a spinner. A search checks the
 * number, stops if it is already in the locally stored policy list, and posts an encrypted
 * policy-detail request. For health policies of any insurer but the first, a lookup request runs
 * first to get the number to use. The detail response is kept in lastResponse, and its mobile
 * number is used to request an OTP; the OTP dialog then sends a verify request. Only a verified
 * OTP passes the kept response on to the matching details screen, chosen by selectedPolicyType at
 * that moment, and every network result returns through the ApiListener callbacks keyed by
 * RequestType.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.MessageReceived;
import com.drataro.activity.model.request.ReqResendOTP;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.ResReSendOTP;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.core.activity.BaseActivity;
import app.repository.MyPoliciesRepository;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import androidx.appcompat.app.AppCompatDialog;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, date-set listener and ApiListener, so every ApiClient created
 * here reports back to onRequestStart, onSuccess, onFailure and onError, which branch on
 * RequestType to move the link flow forward.
 */
public class ActLinkPolicy extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ApiListener {

    public static final String TAG = ActLinkPolicy.class.getSimpleName();
    /**
     * Set to this in onCreate. Used as the Context for views, requests and dialogs, and as the
     * event bus subscriber, so the same object is both registered and unregistered.
     */
    public Context activityContext;
    public AppCompatSpinner policySpinner, policyTypeSpinner;
    public RelativeLayout chooseTypeLayout;
    public View policySpinnerClickView;
    /**
     * Both lists come from resource arrays and are indexed by spinner position, so their order
     * must match the adapters built from them. The first healthTypes entry is the insurer with the
     * stricter number rule.
     */
    public List<String> policyTypes, healthTypes;
    /**
     * Policies already stored locally, replaced by the observer set up in initViews. It starts as
     * an empty list, so isPolicyAlreadyLinked finds nothing until the first emission.
     */
    public List<MyPolicies> linkedPolicies;
    public LinearLayoutCompat healthPolicyLayout, healthPolicyDetailLayout, motorPolicyLayout, motorPolicyDetailLayout, travelPolicyLayout, travelPolicyDetailLayout,
            homePolicyLayout, homePolicyDetailLayout;
    public AppCompatButton searchButton;
    /**
     * Names the date field the open picker fills. It is set just before showDatePicker, read in
     * showDatePicker for the birth-date limit and in onDateSet, then cleared to null once a date
     * is set.
     */
    public DatePickerTarget pendingDatePicker;
    public AppCompatTextView homeStartDateView, healthDobView, healthStartDateView, travelDobView, travelDepartureDateView;
    /**
     * selectedPolicyType is set only by the policy spinner listener and decides which search runs
     * and which details screen opens after the OTP. selectedInsurer is set by the insurer spinner
     * shown for health policies.
     */
    public String selectedPolicyType, selectedInsurer;
    public AppCompatEditText motorPolicyNumberInput, motorEngineNoInput, motorChassisNoInput, healthPolicyNumberInput,
            travelPolicyNumberInput, homePolicyNumberInput, homePinCodeInput;
    /**
     * Built once in initViews and reused for every OTP round; showOtpDialog looks up its views and
     * rebinds its listeners each time.
     */
    public AppCompatDialog otpDialog;
    public final EventBus eventBusManager = EventBus.getDefault();
    /**
     * Looked up from the OTP dialog in showOtpDialog, so it stays null until the dialog has been
     * shown once.
     */
    public PinEntryEditText otpPinEntry;
    public AppCompatTextView otpTimerView;
    /**
     * The current two-minute OTP timer. Each startOtpCountdown replaces it, so callers run
     * cancelOtpCountdown first to stop the old one.
     */
    public CountDownTimer otpCountDownTimer;
    public LinearLayoutCompat resendOtpLayout;
    public IntentIntegrator qrScanner;
    public LinearLayoutCompat scanLayout;
    public AppCompatImageView motorSearchImage;
    /**
     * Raw response of the last successful detail request. It is kept across the OTP round so the
     * verified path can hand it to the details screen.
     */
    public String lastResponse;
    public String screenName = "LinkPolicy";
    /**
     * Mobile number read from the policy-detail response, used for the OTP requests, the masked
     * display and the log events. Empty until a detail response has been parsed.
     */
    public String mobileNumber = "";
    /**
     * False means a policy number must be 16 or 19 characters long. True, set for any insurer but
     * the first healthTypes entry, accepts any length and sends the health search through the
     * number lookup.
     */
    public boolean allowAnyLengthPolicyNo = false;

    /**
     * Text shown in the OTP dialog. It keeps its previous value when the mobile number has three
     * or fewer characters.
     */
    public String maskedMobileNumber = "";
    /**
     * The health policy number as typed. It is the fallback number when the lookup response cannot
     * be parsed.
     */
    public String policyNumber = "";

    /**
     * The five date fields that share one picker and one onDateSet callback.
     */
    public enum DatePickerTarget {
        startDateHomePolicy,
        dobHealthPolicy,
        startDateHealthPolicy,
        dobTravelPolicy,
        departureDateTravelPolicy
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initViews must run before
        // setupListeners attaches listeners to them. Any exception during this setup is logged
        // instead of ending the activity.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_link_policy);
            activityContext = this;

            initViews();
            setupListeners();

            // Created once and reused by the scan row; its result comes back through
            // onActivityResult.
            qrScanner = new IntentIntegrator(this);
            /**
             * add class name to LogUserExperiencer To track screen fragment
             */
            AppUtils.logUserExperiorEvent(screenName + "_L" + "_" +
                    AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_SEARCHPOLICY_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide, the same animation used when leaving through the toolbar home
        // button.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard is needed because onResume runs on every return to the screen. Unregistering
        // waits until onDestroy, so message events still arrive while the activity is paused.
        if (!eventBusManager.isRegistered(activityContext)) {
            eventBusManager.register(activityContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the OTP timer so its callbacks do not touch dialog views after the activity is
        // gone.
        if (otpCountDownTimer != null) {
            otpCountDownTimer.cancel();
        }
        if (eventBusManager.isRegistered(activityContext)) {
            eventBusManager.unregister(activityContext);
        }
    }

    // fills the OTP field from an incoming SMS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceived received) {
        try {
            // Only messages whose sender contains a fixed tag are used. The OTP is the digits
            // found before the first period, so a text like "Your code is 482913. Do not share"
            // gives 482913. With no period, indexOf returns -1 and substring throws, and the catch
            // drops the message; the same happens while otpPinEntry is still null.
            if (received.getNumber().contains("HDFC")) {
                String msg = received.getMsg();
                String otp = msg.substring(0, msg.indexOf(".")).replaceAll("[^0-9]", "");
                otpPinEntry.setText(otp);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Handles clicks from the search button, the scan row, the motor search icon, the overlay
        // on the policy spinner and the five date fields. Each date field sets pendingDatePicker
        // first so that onDateSet knows which view to fill.
        int id = view.getId();
        if (id == R.id.btnSearch) {
            /**
             * add class name to LogUserExperiencer To track screen fragment
             */
            AppUtils.logUserExperiorEvent(screenName + "_BySearch" + "_" +
                  AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_SEARCHPOLICY_");

            // selectedPolicyType must already be set by the spinner listener, because a switch on
            // a null string throws. The typed number is trimmed, and any type not listed here runs
            // no search.
            switch (selectedPolicyType) {
                case "Private Car Policy":
                case "2 Wheeler Policy":
                    String motorPolicyNo = motorPolicyNumberInput.getText().toString().trim();
                    searchMotorPolicy(motorPolicyNo);
                    break;

                case "Health Policy":
                    String healthPolicyNo = healthPolicyNumberInput.getText().toString().trim();
                    searchHealthPolicy(healthPolicyNo);
                    break;
                case "Home Policy":
                    String homePolicyNo = homePolicyNumberInput.getText().toString().trim();
                    searchHomePolicy(homePolicyNo);
                    break;
                case "Travel Policy":
                    String travelPolicyNo = travelPolicyNumberInput.getText().toString().trim();
                    searchTravelPolicy(travelPolicyNo);
                    break;
            }

        } else if (id == R.id.llScan) {
            // The camera scan starts only after the permissions are granted. On denial nothing
            // happens and the form stays as it was.
            startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    qrScanner.initiateScan();
                }

                @Override
                public void onDenied(String[] deniedPermissions) {
                }
            });
        } else if (id == R.id.ivSerchMotor) {
            // Acts only while a motor type is selected. Motor forms hide the search button, so
            // this icon does that button's job for them.
            if (selectedPolicyType.equals("2 Wheeler Policy") || selectedPolicyType.equals("Private Car Policy")) {
                String policyNo = motorPolicyNumberInput.getText().toString().trim();
                searchMotorPolicy(policyNo);
            }

        } else if (id == R.id.viewSpnPolicyClick) {
            // The overlay on the policy spinner opens the smart search dialog instead of the
            // spinner's own list.
            showSmartSearchDialog();
        } else if (id == R.id.tvStartDateHomePolicy) {
            pendingDatePicker = DatePickerTarget.startDateHomePolicy;
            showDatePicker();
        } else if (id == R.id.tvDobHealthPolicy) {
            pendingDatePicker = DatePickerTarget.dobHealthPolicy;
            showDatePicker();
        } else if (id == R.id.tvStartDateHealthPolicy) {
            pendingDatePicker = DatePickerTarget.startDateHealthPolicy;
            showDatePicker();
        } else if (id == R.id.tvDobTravelPolicy) {
            pendingDatePicker = DatePickerTarget.dobTravelPolicy;
            showDatePicker();
        } else if (id == R.id.tvDepartureDateTravelPolicy) {
            pendingDatePicker = DatePickerTarget.departureDateTravelPolicy;
            showDatePicker();
        }
    }

    /**
     * Looks up the views and sets the starting layout: the motor form and scan row are shown, and
     * every other form and the search button are hidden. It also fills the policy spinner and
     * starts watching the stored policy list.
     */
    public final void initViews() {

        // A failure while preparing the window is ignored so the views are still set up.
        try {
            prepareWindow();
        } catch (Exception ignore) {
        }

        // A user who is not a retail user gets a dialog offering to log in again; setup below
        // still runs behind it.
        if (!isRetailUser()) {
            showRetailErrorDialog();
        }
        motorPolicyNumberInput = findViewById(R.id.edtPolicyNumberMotor);
        motorEngineNoInput = findViewById(R.id.edtEngNoMotor);
        motorChassisNoInput = findViewById(R.id.edtChassisNoMotor);
        healthPolicyNumberInput = findViewById(R.id.edtPolicyNumberHealth);
        travelPolicyNumberInput = findViewById(R.id.edtPolicyNumberTravel);
        homePolicyNumberInput = findViewById(R.id.edtPolicyNumberHome);
        homePinCodeInput = findViewById(R.id.edtPinCodeHome);
        travelDepartureDateView = findViewById(R.id.tvDepartureDateTravelPolicy);
        travelDobView = findViewById(R.id.tvDobTravelPolicy);
        healthStartDateView = findViewById(R.id.tvStartDateHealthPolicy);
        healthDobView = findViewById(R.id.tvDobHealthPolicy);
        homeStartDateView = findViewById(R.id.tvStartDateHomePolicy);
        searchButton = findViewById(R.id.btnSearch);
        searchButton.setVisibility(View.GONE);
        scanLayout = findViewById(R.id.llScan);
        motorSearchImage = findViewById(R.id.ivSerchMotor);
        healthPolicyLayout = findViewById(R.id.llHealthPolicy);
        healthPolicyLayout.setVisibility(View.GONE);
        healthPolicyDetailLayout = findViewById(R.id.llHealthPolicyDetail);
        healthPolicyDetailLayout.setVisibility(View.GONE);
        homePolicyLayout = findViewById(R.id.llHomePolicy);
        homePolicyLayout.setVisibility(View.GONE);
        homePolicyDetailLayout = findViewById(R.id.llHomePolicyDetail);
        homePolicyDetailLayout.setVisibility(View.GONE);
        travelPolicyLayout = findViewById(R.id.llTravelPolicy);
        travelPolicyLayout.setVisibility(View.GONE);
        travelPolicyDetailLayout = findViewById(R.id.llTravelPolicyDetail);
        travelPolicyDetailLayout.setVisibility(View.GONE);

        motorPolicyLayout = findViewById(R.id.llMotorPolicy);
        motorPolicyLayout.setVisibility(View.VISIBLE);
        scanLayout.setVisibility(View.VISIBLE);
        motorPolicyDetailLayout = findViewById(R.id.llMotorPolicyDetail);
        motorPolicyDetailLayout.setVisibility(View.GONE);

        setupToolbar(findViewById(R.id.toolbarMain), getResources().getString(R.string.title_link_policy));

        policySpinner = findViewById(R.id.spnPolicy);
        policySpinnerClickView = findViewById(R.id.viewSpnPolicyClick);
        policyTypeSpinner = findViewById(R.id.spnChooseType);
        chooseTypeLayout = findViewById(R.id.rlChooseType);

        // Arrays.asList keeps the resource order, so spinner positions map straight to these
        // lists.
        policyTypes = Arrays.asList(getResources().getStringArray(R.array.policyType));
        healthTypes = Arrays.asList(getResources().getStringArray(R.array.healthType));
        ArrayAdapter<String> laptopAdapter = new ArrayAdapter<>(activityContext, R.layout.simple_spinner_item, policyTypes);
        policySpinner.setAdapter(laptopAdapter);

        // Created here but shown only after a send-OTP request succeeds.
        otpDialog = AlertDialogManager.createBottomDialog(activityContext, R.layout.custom_dialog_otp_small);

        linkedPolicies = new ArrayList<>();
        //locally stored policies
        MyPoliciesRepository myPoliciesRepository = new MyPoliciesRepository(activityContext);
        // The observer is tied to this activity's lifecycle and replaces linkedPolicies each time
        // the stored policies change, so duplicate checks use the latest list.
        myPoliciesRepository.getAll().observe(this, myPolicies -> {
            setLinkedPolicies(myPolicies);
        });


    }

    private void setLinkedPolicies(List<MyPolicies> list) {
        linkedPolicies = list;
    }

    /**
     * Must run after initViews, since every view used here is looked up there.
     */
    public final void setupListeners() {
        searchButton.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        motorSearchImage.setOnClickListener(this);
        policySpinnerClickView.setOnClickListener(this);
        homeStartDateView.setOnClickListener(this);
        healthStartDateView.setOnClickListener(this);
        healthDobView.setOnClickListener(this);
        travelDepartureDateView.setOnClickListener(this);
        travelDobView.setOnClickListener(this);


        // Runs when an insurer is picked in the health form. Any typed number is cleared first,
        // because the allowed format changes with the insurer.
        policyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedInsurer = healthTypes.get(position);

                // Whenever insurer is changed, remove input
                if (!TextUtils.isEmpty(healthPolicyNumberInput.getText())) {
                    healthPolicyNumberInput.getText().clear();
                }

                // The first insurer in the resource array keeps the numeric 16-or-19 rule. Any
                // other insurer switches the field to free text and allows any length, which also
                // sends the later search through the number lookup.
                if (selectedInsurer.equalsIgnoreCase(getResources().getStringArray(R.array.healthType)[0])) {
                    allowAnyLengthPolicyNo = false;
                    healthPolicyNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    allowAnyLengthPolicyNo = true;
                    healthPolicyNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Each pick of a policy type resets the health field to numeric and the length rule to
        // strict, then shows only the form for that type. The insurer row is hidden first and
        // shown again only for health.
        policySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPolicyType = policyTypes.get(position);
                AppLogger.info(TAG, selectedPolicyType);
                chooseTypeLayout.setVisibility(View.GONE);
                healthPolicyNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                allowAnyLengthPolicyNo = false;

                switch (selectedPolicyType) {
                    // Motor types hide the search button and show the scan row, so a search starts
                    // from the motor icon or a QR scan.
                    case "2 Wheeler Policy":
                    case "Private Car Policy":
                        searchButton.setVisibility(View.GONE);
                        motorPolicyLayout.setVisibility(View.VISIBLE);
                        motorPolicyDetailLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.VISIBLE);
                        healthPolicyLayout.setVisibility(View.GONE);
                        travelPolicyLayout.setVisibility(View.GONE);
                        homePolicyLayout.setVisibility(View.GONE);
                        break;
                    case "Health Policy":
                        searchButton.setVisibility(View.VISIBLE);
                        healthPolicyLayout.setVisibility(View.VISIBLE);
                        healthPolicyDetailLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        motorPolicyLayout.setVisibility(View.GONE);
                        travelPolicyLayout.setVisibility(View.GONE);
                        homePolicyLayout.setVisibility(View.GONE);
                        chooseTypeLayout.setVisibility(View.VISIBLE);

                        // A new insurer adapter is set on each health pick; the insurer listener
                        // above sets the input rules when an insurer is selected.
                        ArrayAdapter<String> healthSpinnerAdapter = new ArrayAdapter<>(activityContext, R.layout.simple_spinner_item, healthTypes);
                        policyTypeSpinner.setAdapter(healthSpinnerAdapter);

                        break;
                    case "Home Policy":
                        // Home and travel show the search button and hide the scan row, as health
                        // does, but offer no insurer choice.
                        searchButton.setVisibility(View.VISIBLE);
                        homePolicyLayout.setVisibility(View.VISIBLE);
                        homePolicyDetailLayout.setVisibility(View.GONE);
                        travelPolicyLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        healthPolicyLayout.setVisibility(View.GONE);
                        motorPolicyLayout.setVisibility(View.GONE);
                        break;
                    case "Travel Policy":
                        searchButton.setVisibility(View.VISIBLE);
                        travelPolicyLayout.setVisibility(View.VISIBLE);
                        travelPolicyDetailLayout.setVisibility(View.GONE);
                        healthPolicyLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        motorPolicyLayout.setVisibility(View.GONE);
                        homePolicyLayout.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppLogger.info(TAG, "onNothingSelected");
            }
        });
    }

    /**
     * Checks the home policy number and posts an encrypted detail request marked NON-MOTOR. An
     * empty number, or one whose length is neither 16 nor 19, focuses the field and shows a
     * message with no request. A number already in linkedPolicies shows the already-linked dialog
     * instead.
     */
    public final void searchHomePolicy(String homePolicyNo) {
        String pinCode = homePinCodeInput.getText().toString().trim();
        String startDate = homeStartDateView.getText().toString().trim();

        if (TextUtils.isEmpty(homePolicyNo)) {
            homePolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Policy Number");
            return;
        } else if ((homePolicyNo.length() != 16) && (homePolicyNo.length() != 19)) {
            homePolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Valid Policy Number");
            return;
        }
        // if policy already linked, inform the user and return
        if (isPolicyAlreadyLinked(homePolicyNo))
            return;

        // The policy number and e-mail go through publicKeyEncryptor, and VerifyLink is sent as
        // the string True. A JSONException is logged, and the request is still posted with the
        // fields added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PolicyNo", publicKeyEncryptor.encrypt(homePolicyNo));
            jsonObject.put("Type", "PolicyDetail");
            jsonObject.put("ProductType", "NON-MOTOR");
            jsonObject.put("EmailId", publicKeyEncryptor.encrypt(getUserEmail()));
            jsonObject.put("VerifyLink", "True");
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        // The result comes back to onSuccess as GET_POLICY_DETAILS.
        new ApiClient(this, activityContext).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jsonObject.toString());
    }


    /**
     * Stores the typed number in policyNumber and checks it; the 16-or-19 length rule applies only
     * while allowAnyLengthPolicyNo is false. Two bodies are built: one holding only the number for
     * the lookup, and an encrypted detail body used when no lookup is needed.
     */
    public final void searchHealthPolicy(String healthPolicyNo) {

        policyNumber = healthPolicyNo;
        String dob = healthDobView.getText().toString().trim();
        String startDate = healthStartDateView.getText().toString().trim();

        if (TextUtils.isEmpty(policyNumber)) {
            healthPolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Policy Number");
            return;
        } else if (!allowAnyLengthPolicyNo && (policyNumber.length() != 16) && (policyNumber.length() != 19)) {
            healthPolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Valid Policy Number");
            return;
        }

        // if policy already linked, inform the user and return
        if (isPolicyAlreadyLinked(policyNumber))
            return;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PolicyNo", policyNumber);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

        //encrypted request for the default insurer
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("PolicyNo", publicKeyEncryptor.encrypt(policyNumber));
            jObject.put("Type", "PolicyDetail");
            jObject.put("ProductType", "NON-MOTOR");
            jObject.put("EmailId", publicKeyEncryptor.encrypt(getUserEmail()));
            jObject.put("VerifyLink", "True");
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

        // With any-length numbers the lookup runs first. onSuccess reads the number to use from
        // its response and only then posts the detail request. For example, a 10-character number
        // for an insurer other than the first skips the length check and goes to the lookup.
        if (allowAnyLengthPolicyNo) {   //other insurers: look up the policy number first
            new ApiClient(this, activityContext).postRequest(RequestType.GET_POLICY_NO_FROM_APOLLO, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetGcPolicyNumber", jsonObject.toString());
        } else {
            new ApiClient(this, activityContext).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jObject.toString());
        }
    }

    /**
     * Applies the same checks as the other searches, then posts a detail request marked MOTOR. It
     * is reached from the search button, the motor icon and QR scans.
     */
    public final void searchMotorPolicy(String motorPolicyNo) {

        String engNo = motorEngineNoInput.getText().toString().trim();
        String chasisNo = motorChassisNoInput.getText().toString().trim();

        if (TextUtils.isEmpty(motorPolicyNo)) {
            motorPolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Policy Number");
            return;
        } else if ((motorPolicyNo.length() != 16) && (motorPolicyNo.length() != 19)) {
            motorPolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Valid Policy Number");
            return;
        }

        // if policy already linked, inform the user and return
        if (isPolicyAlreadyLinked(motorPolicyNo))
            return;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PolicyNo", publicKeyEncryptor.encrypt(motorPolicyNo));
            jsonObject.put("Type", "PolicyDetail");
            jsonObject.put("ProductType", "MOTOR");
            jsonObject.put("EmailId", publicKeyEncryptor.encrypt(getUserEmail()));
            jsonObject.put("VerifyLink", "True");

            // The request is posted inside the try, so if a JSONException is thrown while building
            // the body, no request is sent.
            new ApiClient(this, activityContext).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jsonObject.toString());
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Checks the travel number the same way as the home search and posts an encrypted NON-MOTOR
     * detail request. The departure date is not sent here; it is read again from its view when the
     * details screen opens after the OTP.
     */
    public final void searchTravelPolicy(String travelPolicyNo) {
        String travelDob = travelDobView.getText().toString().trim();
        String travelDepartureDate = travelDepartureDateView.getText().toString().trim();

        if (TextUtils.isEmpty(travelPolicyNo)) {
            travelPolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Policy Number");
            return;
        } else if ((travelPolicyNo.length() != 16) && (travelPolicyNo.length() != 19)) {
            travelPolicyNumberInput.requestFocus();
            showMessage(activityContext, "Please Enter Valid Policy Number");
            return;
        }

        // if policy already linked, inform the user and return
        if (isPolicyAlreadyLinked(travelPolicyNo))
            return;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PolicyNo", publicKeyEncryptor.encrypt(travelPolicyNo));
            jsonObject.put("Type", "PolicyDetail");
            jsonObject.put("ProductType", "NON-MOTOR");
            jsonObject.put("EmailId", publicKeyEncryptor.encrypt(getUserEmail()));
            jsonObject.put("VerifyLink", "True");
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

        new ApiClient(this, activityContext).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jsonObject.toString());
    }

    @Override
    public void onFailure(RequestType requestType, String jsonResponse) {

        // A failed detail request shows the returned text as a message, and a failed lookup shows
        // it in an alert dialog; both hide the loader. For any other request, the loader is hidden
        // and the message shown only while the activity is not finishing.
        if (requestType == RequestType.GET_POLICY_DETAILS) {
            showMessage(activityContext, jsonResponse);
            LoadingDialogUtil.hide();
        } else if (requestType == RequestType.GET_POLICY_NO_FROM_APOLLO) {
            showMessageDialog(jsonResponse);
            LoadingDialogUtil.hide();
        } else {
            if (!((Activity) activityContext).isFinishing()) {
                LoadingDialogUtil.hide();
                showMessage(activityContext, jsonResponse);
            }
            // A failed OTP check is logged, and the error is shown against the focused view in the
            // OTP dialog, which stays open. Because verifyOtp stopped the timer through onFinish,
            // the resend row is already visible.
            if (requestType == RequestType.VERIFY_OTP) {
                try {

                    logEvent("kEvent:VerifyOTPAPIResponse" +
                            "," + "kEmailId:" + getUserEmail() +
                            "," + "kMobileNo:" + mobileNumber +
                            "," + "kModule:" + "LinkPolicy" +
                            "," + "isSuccess:" + "FAILURE" +
                            "," + "kCurrentTime:" + AppUtils.getTimestamp());

                } catch (Exception ex) {
                    AppLogger.error(TAG, "" + ex);
                }
                otpPinEntry.requestFocus();
                AppUtils.hideKeyboardFor(this, otpDialog.getCurrentFocus());
                showFieldError(activityContext, otpDialog.getCurrentFocus(), jsonResponse);
            }
        }

    }

    @Override
    public void onError(RequestType requestType, String error) {
        // Errors always hide the loader and show the error text. For OTP verification, the text is
        // also attached to the focused view in the OTP dialog.
        LoadingDialogUtil.hide();
        showMessage(activityContext, error);

        if (requestType == RequestType.VERIFY_OTP) {
            otpPinEntry.requestFocus();
            AppUtils.hideKeyboardFor(this, otpDialog.getCurrentFocus());
            showFieldError(activityContext, otpDialog.getCurrentFocus(), error);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Formats the picked date as dd/MM/yyyy into the view named by pendingDatePicker. The
        // picker's month is zero-based, hence the +1, and a day or month below 10 gets a leading
        // zero, so day 5 with month index 2 becomes 05/03 followed by the year.
        month = month + 1;
        String dayStr = "";
        if (day < 10) {
            dayStr = dayStr + "0";
        }
        dayStr = dayStr + day;

        String monthStr = "";
        if (month < 10) {
            monthStr = monthStr + "0";
        }
        monthStr = monthStr + month;

        String yearStr = String.valueOf(year);

        if (pendingDatePicker == DatePickerTarget.startDateHomePolicy) {
            homeStartDateView.setText(dayStr + "/" + monthStr + "/" + yearStr);

        } else if (pendingDatePicker == DatePickerTarget.startDateHealthPolicy) {
            healthStartDateView.setText(dayStr + "/" + monthStr + "/" + yearStr);

        } else if (pendingDatePicker == DatePickerTarget.dobHealthPolicy) {
            healthDobView.setText(dayStr + "/" + monthStr + "/" + yearStr);

        } else if (pendingDatePicker == DatePickerTarget.dobTravelPolicy) {
            travelDobView.setText(dayStr + "/" + monthStr + "/" + yearStr);

        } else if (pendingDatePicker == DatePickerTarget.departureDateTravelPolicy) {
            travelDepartureDateView.setText(dayStr + "/" + monthStr + "/" + yearStr);

        }

        // Cleared so that a later stray callback fills no field.
        pendingDatePicker = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go to the superclass. A scan result with no contents, such as a cancelled scan,
        // shows a toast.
        IntentResult qrScanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (qrScanResult != null) {

            /**
             * add class name to LogUserExperiencer To track screen fragment
             */

            AppUtils.logUserExperiorEvent(screenName + "_ByQR" + "_" +
                  AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_SEARCHPOLICY_");

            if (qrScanResult.getContents() == null) {
                Toast.makeText(this, "Not able to fetch Policy number.", Toast.LENGTH_LONG).show();
                return;
            }

            String policyNo = "";
            try {
                // The number is the text after the first PolicyNo= marker. Without the marker,
                // split returns one element, split[1] throws, and the catch shows the same toast.
                String rawResult = qrScanResult.getContents();
                String[] split = rawResult.split("PolicyNo=");
                policyNo = split[1];

                // With 19 or more characters, only the first 19 are kept. For example,
                // 1234567890123456789&x after the marker becomes 1234567890123456789; its last
                // three characters are digits, so it is searched as a motor number straight away.
                // Otherwise handleScannedPolicy cuts the number to 16 characters.
                if (policyNo.trim().length() >= 19) {
                    String newPolicyNo = policyNo.substring(0, 19);
                    // a 19 character number ending in three digits is searched directly as a motor policy
                    if (TextUtils.isDigitsOnly(newPolicyNo.substring(18, 19)) &&
                            TextUtils.isDigitsOnly(newPolicyNo.substring(17, 18)) &&
                            TextUtils.isDigitsOnly(newPolicyNo.substring(16, 17))) {
                        searchMotorPolicy(newPolicyNo);
                        return;
                    }
                    handleScannedPolicy(newPolicyNo);
                } else {
                    handleScannedPolicy(policyNo);
                }
            } catch (Exception ex) {
                AppLogger.error(TAG, ex.toString());
                String msg = "Not able to fetch Policy number.";
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the first 16 characters of a scanned number and searches it as a motor policy, but
     * only while a motor type is selected; for any other type nothing happens. Fewer than 16
     * characters shows the could-not-fetch toast.
     */
    public final void handleScannedPolicy(String policyNo) {
        if (policyNo.length() >= 16) {
            policyNo = policyNo.substring(0, 16);

            if (selectedPolicyType.equals("2 Wheeler Policy") || selectedPolicyType.equals("Private Car Policy")) {
                searchMotorPolicy(policyNo);
            }

        } else {
            String msg = "Not able to fetch Policy number.";
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs each time a send-OTP request succeeds, resends included, so every listener is rebound
     * to the newest ResReSendOTP, whose job id verifyOtp sends back. The dialog cannot be
     * cancelled by back or outside taps, only by the close icon or a verified OTP.
     */
    public final void showOtpDialog(final ResReSendOTP resendOTP) {
        otpDialog.setCancelable(false);
        ImageView closeButton = otpDialog.findViewById(R.id.ivBack);
        TextView title = otpDialog.findViewById(R.id.tvTitle);
        title.setText("Link Policy OTP");
        TextView subTitle = otpDialog.findViewById(R.id.tvSubTitle);
        subTitle.setText("6 digit OTP sent on your registered e-mail id or mobile number");
        TextView otpSendText = otpDialog.findViewById(R.id.tvOtpSend);
        otpSendText.setVisibility(View.VISIBLE);

        // Shows only the last three digits, so a ten-digit number ending in 210 becomes
        // XXXXXXX210.
        if (mobileNumber.length() > 3) {
            String last3MobileDigits = mobileNumber.substring(mobileNumber.length() - 3);
            maskedMobileNumber = ("XXXXXXX").concat(last3MobileDigits);
        }

        String otpSend = getString(R.string.otp_sent);
        otpSendText.setText(otpSend + " " + maskedMobileNumber);

        otpTimerView = otpDialog.findViewById(R.id.tvOtpTime);
        otpTimerView.setVisibility(View.VISIBLE);
        // Placeholder text until the first tick of the new timer replaces it.
        otpTimerView.setText("0:120");

        // The previous timer is stopped before a new one starts, so only one timer ticks at a
        // time.
        cancelOtpCountdown();
        startOtpCountdown();

        otpPinEntry = otpDialog.findViewById(R.id.txtPinEntry);

        Button submitButton = otpDialog.findViewById(R.id.btnSubmit);
        resendOtpLayout = otpDialog.findViewById(R.id.llResendOtp);

        // The resend row stays hidden until the timer finishes or is cancelled.
        resendOtpLayout.setVisibility(View.GONE);
        closeButton.setOnClickListener(this::dismissOtpDialog);
        resendOtpLayout.setOnClickListener(this::resendOtp);
        // There are three ways to submit: the button, pin completion and the keyboard's done
        // action. Each accepts exactly six characters and writes the OTP into the response's extra
        // data before verifying.
        submitButton.setOnClickListener(v -> submitOtp(resendOTP, v));
        otpPinEntry.setOnPinEnteredListener(str -> submitOtpFromPin(resendOTP, str));
        otpPinEntry.setOnEditorActionListener((v, actionId, event) -> onOtpEditorAction(resendOTP, v, actionId, event));

        // show is skipped when the dialog is already open, which is the case when a resend
        // succeeds.
        if (otpDialog != null && !otpDialog.isShowing()) {
            otpDialog.show();
        }
    }

    private void dismissOtpDialog(View view) {
        if (otpDialog != null)
            otpDialog.dismiss();
    }

    /**
     * Sends a new OTP to the same e-mail and mobile number. Success comes back as RESEND_OTP,
     * which calls showOtpDialog again with the new response; the pin is cleared and the timer
     * restarted at once.
     */
    private void resendOtp(View v) {
        try {

            logEvent("kEvent:SendOTP-Resend" +
                    "," + "kEmailId:" + getUserEmail() +
                    "," + "kMobileNo:" + mobileNumber +
                    "," + "kModule:" + "LinkPolicy" +
                    "," + "kCurrentTime:" + AppUtils.getTimestamp());

        } catch (Exception ex) {
            AppLogger.error(TAG, "" + ex);
        }
        ReqResendOTP resendReq = new ReqResendOTP(publicKeyEncryptor.encrypt(getUserEmail()), publicKeyEncryptor.encrypt(mobileNumber), "");

        Gson parser = new Gson();
        String requestJson = parser.toJson(resendReq);
        new ApiClient(this, activityContext).requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", requestJson);
        otpPinEntry.setText(null);
        // cancelOtpCountdown runs the old timer's onFinish, which makes the resend row visible
        // before the new timer starts. It is hidden again when showOtpDialog runs for the resend
        // response.
        cancelOtpCountdown();
        startOtpCountdown();
    }

    private void submitOtp(ResReSendOTP resendOTP, View v) {
        // Trims the text and ignores it unless it is exactly six characters long.
        String otp = otpPinEntry.getText().toString().trim();
        if (otp.length() == 6) {
            resendOTP.getExtraData().setOTP(otp);
            verifyOtp(resendOTP);
        }
    }

    private void submitOtpFromPin(ResReSendOTP resendOTP, CharSequence text) {
        // Pin-complete callback: hides the keyboard first, then passes the entered text on without
        // trimming.
        AppUtils.hideKeyboard(this);
        String otp = String.valueOf(text);
        if (otp.length() == 6) {
            resendOTP.getExtraData().setOTP(otp);
            verifyOtp(resendOTP);
        }
    }

    private boolean onOtpEditorAction(ResReSendOTP resendOTP, TextView textView, int actionId, KeyEvent event) {
        // Returns true for the done action even when the code is too short, so the keyboard's
        // default handling does not run; any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String otp = otpPinEntry.getText().toString().trim();
            if (otp.length() == 6) {
                resendOTP.getExtraData().setOTP(otp);
                verifyOtp(resendOTP);
            }
            return true;
        }
        return false;
    }

    public final void showSmartSearchDialog() {
        // Builds a new dialog on each call, wires only the close icon, and shows it.
        AppCompatDialog smartSearchDialog = AlertDialogManager.createPlainDialog(activityContext,
                R.layout.custom_pop_up_smart_search);
        CardView cvTrackPolicy = smartSearchDialog.findViewById(R.id.cvTrack);
        CardView cvRegisterPolicy = smartSearchDialog.findViewById(R.id.cvRegister);
        AppCompatImageView ivClose = smartSearchDialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> smartSearchDialog.dismiss());

        smartSearchDialog.show();
    }

    public final void showRetailErrorDialog() {
        // Positive keeps the user on this screen. Negative opens the login screen with
        // LINK_CORPPOLICY set to true and finishes this activity, so back does not return here.
        new AlertDialogManager(getLifecycle()).showActionDialog(activityContext, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(ActLinkPolicy.this, ActLogin.class);
                intent.putExtra("LINK_CORPPOLICY", true);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }, "", getString(R.string.error_retail), false);
    }

    public final void showMessageDialog(String message) {
        // Plain alert used for lookup failures; its only button dismisses it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message)
                .setPositiveButton(android.R.string.yes, (DialogInterface dialog1, int which) -> dialog1.dismiss())
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes with the reverse animation, and the item is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestStart(RequestType requestType) {

        // Every request shows the loader, with its own text for OTP verification. The result
        // callbacks hide it again.
        if (requestType == RequestType.VERIFY_OTP) {
            LoadingDialogUtil.show(activityContext, false, getString(R.string.verify_otp));
        } else {
            LoadingDialogUtil.show(activityContext, false, getString(R.string.ld_Loading));
        }
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        // Hides the loader unless the activity is finishing, then moves the flow on. A lookup
        // result posts the detail request, a detail result starts the OTP step, a send-OTP result
        // opens the OTP dialog, and a verify result opens the details screen or shows the failure.
        if (!((Activity) activityContext).isFinishing()) {
            LoadingDialogUtil.hide();
        }

        if (requestType == RequestType.GET_POLICY_NO_FROM_APOLLO) {

            // The number to use is Policy No in the first ExtraData entry of the lookup response.
            // If the response cannot be parsed, the number typed in the health form is used
            // instead.
            lastResponse = response;
            String policyNo = policyNumber;

            try {
                JSONObject jsonObject = new JSONObject(lastResponse);
                JSONArray jsonArray = jsonObject.getJSONArray("ExtraData");
                JSONObject rootObj = jsonArray.getJSONObject(0);
                policyNo = rootObj.getString("Policy No");


            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

            JSONObject jObject = new JSONObject();
            try {
                jObject.put("PolicyNo", publicKeyEncryptor.encrypt(policyNo));
                jObject.put("Type", "PolicyDetail");
                jObject.put("ProductType", "NON-MOTOR");
                jObject.put("EmailId", publicKeyEncryptor.encrypt(getUserEmail()));
                jObject.put("VerifyLink", "True");
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
            // This request comes back here as GET_POLICY_DETAILS. None of the checks below match
            // the lookup type, so nothing more runs for the lookup itself.
            new ApiClient(this, activityContext).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jObject.toString());


        }

        if (requestType == RequestType.GET_POLICY_DETAILS) {
            // lastResponse must be set before the OTP round, because the verified branch hands it
            // to the details screen.
            lastResponse = response;
            openPolicyDetails(response, true);

        } else if (requestType == RequestType.RESEND_OTP) {
            // Gson maps the send-OTP response; its extra data later carries the entered OTP and
            // the job id.
            showOtpDialog(new Gson().fromJson(response, ResReSendOTP.class));

        } else if (requestType == RequestType.VERIFY_OTP) {

            ResVerifyOtp resVerifyOTP = new Gson().fromJson(response, ResVerifyOtp.class);

            // Only a true verify flag completes the link: the dialog closes and the saved detail
            // response opens the details screen. Otherwise a FAILED dialog shows the server's
            // message, and the OTP dialog stays open behind it.
            if (resVerifyOTP.getExtraData().isVerify()) {

                try {

                    logEvent("kEvent:VerifyOTPAPIResponse" +
                            "," + "kEmailId:" + getUserEmail() +
                            "," + "kMobileNo:" + mobileNumber +
                            "," + "kModule:" + "LinkPolicy" +
                            "," + "isSuccess:" + "SUCCESS" +
                            "," + "kCurrentTime:" + AppUtils.getTimestamp());

                } catch (Exception ex) {
                    AppLogger.error(TAG, "" + ex);
                }
                otpDialog.dismiss();
                // Passing false makes openPolicyDetails start the details screen instead of asking
                // for another OTP.
                openPolicyDetails(lastResponse, false);
                cancelOtpCountdown();

            } else {
                logEvent("kEvent:VerifyOTPAPIResponse" +
                        "," + "kEmailId:" + getUserEmail() +
                        "," + "kMobileNo:" + mobileNumber +
                        "," + "kModule:" + "LinkPolicy" +
                        "," + "isSuccess:" + "FAILURE" +
                        "," + "kCurrentTime:" + AppUtils.getTimestamp());

                try {
                    new AlertDialogManager(getLifecycle()).showSimpleDialog(activityContext, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }, "FAILED", resVerifyOTP.getExtraData().getSuccessMessage(), false);
                } catch (Exception ex) {
                    AppLogger.error(TAG, "" + ex);
                }

            }
        }
    }


    /**
     * Serves both steps. With isFromApi true it reads the mobile number from the response and
     * requests an OTP; with false, after verification, it logs the search and starts the details
     * activity with the response. The branch follows selectedPolicyType at the time of the call,
     * and a type matching none of these does nothing.
     */
    public final void openPolicyDetails(String response, boolean isFromApi) {
        // this is only called from onSuccess method

        if (selectedPolicyType.equalsIgnoreCase("2 Wheeler Policy") || selectedPolicyType.equalsIgnoreCase("Private Car Policy")) {
            if (isFromApi) {
                handleMotorPolicyDetails(response);
            } else {
                AppUtils.logUserExperiorEvent("kModule:LINKPOLICY" + "," +
                        "kEvent:POLICY SEARCH MOTOR" + "," +
                        "kEmailId:" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "SEARCH LINKPOLICY");
                // Motor details get the response and ProductType motor.
                Intent policyDetailsActivity = new Intent(activityContext, ActPolicyDetailsForLinkMotor.class);
                policyDetailsActivity.putExtra("jsonResponse", response);
                policyDetailsActivity.putExtra("ProductType", "motor");
                startActivity(policyDetailsActivity);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        } else if (selectedPolicyType.equals("Health Policy")) {
            if (isFromApi) {
                handleNonMotorPolicyDetails(response);
            } else {
                AppUtils.logUserExperiorEvent("kModule:LINKPOLICY" + "," +
                        "kEvent:POLICY SEARCH Health" + "," +
                        "kEmailId:" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "SEARCH LINKPOLICY");
                // Health passes the selected type and sets no ProductType extra.
                Intent policyDetailsActivity = new Intent(activityContext, ActPolicyDetailsForLinkNonMotor.class);
                policyDetailsActivity.putExtra("jsonResponse", response);
                policyDetailsActivity.putExtra("keySelectedPolicy", selectedPolicyType);
                startActivity(policyDetailsActivity);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        } else if (selectedPolicyType.equals("Travel Policy")) {
            if (isFromApi) {
                handleNonMotorPolicyDetails(response);
            } else {
                AppUtils.logUserExperiorEvent("kModule:LINKPOLICY" + "," +
                        "kEvent:POLICY SEARCH Travel" + "," +
                        "kEmailId:" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "SEARCH LINKPOLICY");
                // Travel also passes the departure date as its view reads now, which may be empty.
                Intent policyDetailsActivity = new Intent(activityContext, ActPolicyDetailsForLinkNonMotor.class);
                policyDetailsActivity.putExtra("keySelectedPolicy", selectedPolicyType);
                policyDetailsActivity.putExtra("Departure_Date", travelDepartureDateView.getText().toString().trim());
                policyDetailsActivity.putExtra("ProductType", "travel");
                policyDetailsActivity.putExtra("jsonResponse", response);

                startActivity(policyDetailsActivity);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        } else if (selectedPolicyType.equals("Home Policy")) {
            if (isFromApi) {
                handleNonMotorPolicyDetails(response);
            } else {
                AppUtils.logUserExperiorEvent("kModule:LINKPOLICY" + "," +
                        "kEvent:POLICY SEARCH Home" + "," +
                        "kEmailId:" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "SEARCH LINKPOLICY");
                Intent policyDetailsActivity = new Intent(activityContext, ActPolicyDetailsForLinkNonMotor.class);
                policyDetailsActivity.putExtra("jsonResponse", response);
                policyDetailsActivity.putExtra("keySelectedPolicy", selectedPolicyType);
                policyDetailsActivity.putExtra("ProductType", "home");

                startActivity(policyDetailsActivity);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
    }

    public final void startOtpCountdown() {
        // Runs for two minutes with one-second ticks. The text shows whole seconds left, from
        // about 120 downward, and when it ends it reads Done and the resend row appears.
        otpCountDownTimer = new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                otpTimerView.setText("Seconds remaining : " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                otpTimerView.setText("Done");
                resendOtpLayout.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    public final void cancelOtpCountdown() {
        // Calls onFinish before cancel, so every cancellation also sets the text to Done and shows
        // the resend row; cancel alone would leave both unchanged. Does nothing before any timer
        // exists.
        if (otpCountDownTimer != null) {
            otpCountDownTimer.onFinish();
            otpCountDownTimer.cancel();
        }
    }

    public final void verifyOtp(ResReSendOTP resResendOTPRes) {
        // Stops the timer, which also shows the resend row, and hides the keyboard. It then posts
        // the OTP with the job id from the send-OTP response, plus the mobile number and e-mail;
        // the answer arrives as VERIFY_OTP in onSuccess, onFailure or onError.
        cancelOtpCountdown();

        AppUtils.hideKeyboard(this);
        String value = resResendOTPRes.getExtraData().getOTP();
        String jobId = resResendOTPRes.getExtraData().getJobId();

        String requestJson;
        try {

            logEvent("kEvent:VerifyOTP" +
                    "," + "kEmailId:" + getUserEmail() +
                    "," + "kMobileNo:" + mobileNumber +
                    "," + "kModule:" + "LinkPolicy" +
                    "," + "kCurrentTime:" + AppUtils.getTimestamp());

        } catch (Exception ex) {
            AppLogger.error(TAG, "" + ex);
        }
        ReqVerifyOtp verifyOtp = new ReqVerifyOtp(mobileNumber, getUserEmail(), value, jobId);
        Gson parser = new Gson();
        requestJson = parser.toJson(verifyOtp);
        new ApiClient(this, activityContext).requestAuthenticated(RequestType.VERIFY_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/VerifyOTP", requestJson);
    }

    /**
     * Reads ExtraData, PolicyDetailsMotor, PolicyDetails and MobileNo from the detail response,
     * stores the number in mobileNumber and requests an OTP for it. A missing key throws a
     * JSONException, which is logged; no OTP is requested, and since onSuccess already hid the
     * loader, the screen stays as it was.
     */
    public final void handleMotorPolicyDetails(String response) {
        JSONObject rootJsonResponse;
        AppLogger.info(TAG, "Policy Details : " + response);
        try {
            rootJsonResponse = new JSONObject(response);
            JSONObject extraData = rootJsonResponse.getJSONObject("ExtraData");
            JSONObject policyMotor = extraData.getJSONObject("PolicyDetailsMotor");
            JSONObject motorPolicyDetails = policyMotor.getJSONObject("PolicyDetails");

            mobileNumber = motorPolicyDetails.getString("MobileNo");

            ReqResendOTP resReSendOTP = new ReqResendOTP(publicKeyEncryptor.encrypt(getUserEmail()), publicKeyEncryptor.encrypt(mobileNumber), "");
            Gson parser = new Gson();
            String requestJson = parser.toJson(resReSendOTP);

            try {

                logEvent("kEvent:SendOTP" +
                        "," + "kEmailId:" + getUserEmail() +
                        "," + "kMobileNo:" + mobileNumber +
                        "," + "kModule:" + "LinkPolicy" +
                        "," + "kCurrentTime:" + AppUtils.getTimestamp());

            } catch (Exception ex) {
                AppLogger.error(TAG, "" + ex);
            }
            new ApiClient(this, activityContext).requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", requestJson);

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Non-motor counterpart that reads ExtraData, PolicyDetailsNonMotor, NonMotorPolicyDetails and
     * MobileNo. Unlike the motor path, it writes no SendOTP log event before the request.
     */
    public final void handleNonMotorPolicyDetails(String response) {
        JSONObject rootJsonResponse;
        AppLogger.info(TAG, "Policy Details : " + response);
        try {
            rootJsonResponse = new JSONObject(response);
            JSONObject extraData = rootJsonResponse.getJSONObject("ExtraData");
            JSONObject policyNonMotor = extraData.getJSONObject("PolicyDetailsNonMotor");
            JSONObject nonmotorPolicyDetails = policyNonMotor.getJSONObject("NonMotorPolicyDetails");

            mobileNumber = nonmotorPolicyDetails.getString("MobileNo");

            ReqResendOTP resReSendOTP = new ReqResendOTP(publicKeyEncryptor.encrypt(getUserEmail()), publicKeyEncryptor.encrypt(mobileNumber), "");
            Gson parser = new Gson();
            String requestJson = parser.toJson(resReSendOTP);

            new ApiClient(this, activityContext).requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", requestJson);

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    /*opens a date picker for the pending date field*/
    public final void showDatePicker() {
        // Opens on today's date. The cast works because this activity implements
        // OnDateSetListener, and the listener is set again after show.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance((DatePickerDialog.OnDateSetListener) activityContext,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
        );

        // Birth dates cannot be later than today; start and departure dates have no limit.
        if (pendingDatePicker == DatePickerTarget.dobHealthPolicy || pendingDatePicker == DatePickerTarget.dobTravelPolicy) {
            datePicker.setMaxDate(Calendar.getInstance());
        }
        datePicker.show(getSupportFragmentManager(), "Datepickerdialog");
        datePicker.dismissOnPause(true);
        datePicker.setOnDateSetListener(this);
    }

    /**
     * Compares the number with exact string equality against each stored policy. On the first
     * match it shows an already-linked dialog and returns true, so the caller sends nothing; an
     * empty or null list returns false.
     */
    public final boolean isPolicyAlreadyLinked(String policyNo) {

        /// check if linked policies are set
        if (linkedPolicies != null && !linkedPolicies.isEmpty()) {
            for (MyPolicies linkedPolicy : linkedPolicies) {
                if (linkedPolicy.getPolicyNo().equals(policyNo)) {
                    AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                    alertDialogManager.showActionDialog(activityContext, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {

                        }


                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }, getString(R.string.app_name), "Policy is already linked!", false);

                    return true;
                }
            }
        }
        return false;
    }


}
