/*
 * Runs a three-step claim registration screen. A policy spinner, filled from locally stored
 * policies, decides whether the motor, health or travel panel shows. The motor path walks a
 * ViewFlipper through insured details, loss details and document photos, then posts the claim and
 * uploads each photo in its own request. Network replies arrive through onSuccess, onFailure and
 * onError keyed by RequestType; these parse JSON, fill views, cache policy details and start the
 * next call. A pendingRequests counter shared by those callbacks decides when the loading dialog
 * hides. Photos come from PhotoCapture, are re-saved as JPEG, compressed when large, and carry the
 * last latitude and longitude delivered by EventBus location events.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adstringo.compression.image.CompressionReceiver;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.MessageReceived;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.LossType;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.model.request.RateChoice;
import com.drataro.activity.model.request.ReqPolicyDetails;
import com.drataro.activity.model.request.ReqResendOTP;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.ResFamilyHealthClaim;
import com.drataro.activity.model.response.ResReSendOTP;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.roomdb.entity.PolicyDetails;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.FamilyClaimAdapter;
import app.adapters.LossTypeAdapter;
import app.adapters.MotorClaimImageAdapter;
import app.adapters.PolicySpinnerAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.camera.PhotoCapture;
import app.camera.PhotoListener;
import app.repository.MyPoliciesRepository;
import app.repository.PolicyDetailsRepository;
import app.core.helper.LocationTracker;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import androidx.appcompat.app.AppCompatDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActRegisterClaim extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ApiListener, PhotoListener {

    public static final String logTag = ActRegisterClaim.class.getSimpleName();
    /**
     * docTypes stays null until the document-type request succeeds, and the doc type spinner
     * listener falls back to an empty imageName while it is null. surveyByOptions comes from a
     * string array whose first entry is disabled in its adapter, so that entry acts as a prompt
     * that cannot be chosen.
     */
    public List<String> docTypes, surveyByOptions;
    public MotorClaimImageAdapter imageAdapter;
    /**
     * claimNo is set from the registration reply and sent with every photo upload. imageName is
     * the document type currently chosen in the spinner. It is stamped on each photo when the
     * photo is added, so changing the selection only affects photos added afterwards.
     */
    public String claimNo, imageName;
    public AppCompatButton nextStep1Button;
    public AppCompatButton nextStep2Button;
    public AppCompatButton submitStep3Button;
    public AppCompatImageView cameraIcon, galleryIcon;
    public AppCompatDialog otpDialog;
    /**
     * Keeps its previous value, initially empty, when the mobile field holds three characters or
     * fewer, because showOtpDialog only rebuilds it for longer numbers.
     */
    public String maskedMobile = "";
    /**
     * Used as the prefix of the event names passed to logUserExperiorEvent when the screen loads
     * and when a claim or upload is submitted.
     */
    public String screenName = "ClaimReg";

    /**
     * Requests the permissions, then opens the camera or the gallery.
     *
     * @param type id of the clicked camera or gallery view
     */
    public final void pickImage(final int type) {
        // The callback runs only after the permission check. A denial does nothing, so the picker
        // simply does not open.
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // The clicked view id is remembered only once permission is granted. The type
                // parameter must be one of the two icon ids; any other value is stored but opens
                // nothing.
                imageSource = type;
                // When AppState reports the feature disabled, a notice is shown instead of
                // launching the camera or gallery.
                if (AppState.getEnabled()) {
                    if (imageSource == R.id.ivCamera) {
                        imagePicker.dispatchTakePictureIntent();
                    } else if (imageSource == R.id.ivGallery) {
                        imagePicker.openGallery();
                    }
                } else showFeatureUnavailable();
            }

            @Override
            public void onDenied(String[] rejectedPermissions) {
            }
        });
    }

    /**
     * Loads the stored details of the selected policy.
     */
    public final void fetchPolicyDetails() {
        // The LiveData observer stays attached for the activity's lifecycle, so
        // onPolicyDetailsLoaded runs again whenever the stored row for this policy number and
        // product code changes, not just once. It relies on selectedPolicy having been set by the
        // policy spinner.
        new PolicyDetailsRepository(ActRegisterClaim.this).getPolicyDetails(selectedPolicy.getPolicyNo(), selectedPolicy.getProductCode()).observe(ActRegisterClaim.this, new Observer<PolicyDetails>() {
            @Override
            public void onChanged(@Nullable PolicyDetails policyDetails) {
                onPolicyDetailsLoaded(policyDetails);
            }
        });
    }

    public LinearLayoutCompat uploadLayout;
    public ViewFlipper viewFlipper;
    public AppCompatEditText
            insuredMobileEdit, insureEmailEdit,
            requesterNameEdit, requesterMobileEdit,
            accidentDateEdit, driverNameEdit, repairEstimateEdit,
            detailsOfLossEdit;
    public AppCompatTextView titleText, stepText, otpTimerText,
            insuredNameText, makeModelText, vehicleRegText;
    public RecyclerView healthRecycler, motorImagesRecycler;
    public CountDownTimer otpTimer;
    public AppCompatSpinner lossTypeSpinner, docTypeSpinner, surveyBySpinner, policySpinner;
    public RelativeLayout bookCabLayout, baggageLossLayout,
            passportLossLayout, bankDetailsLayout;
    public NestedScrollView scrollView;
    public LinearLayoutCompat resendOtpLayout;
    public RelativeLayout noteLayout;
    public LinearLayoutCompat motorLayout, travelLayout, healthLayout;
    public RelativeLayout travelTripsLayout;
    public RelativeLayout addTravelLayout;
    public RelativeLayout claimsLayout;
    public AppCompatImageView nextArrow;
    public AppCompatImageView prevArrow;
    /**
     * Rebuilt on every emission of the policy query. Policy spinner positions index straight into
     * this list, so the adapter and this list must stay in step.
     */
    public ArrayList<MyPolicies> eligiblePolicies;
    public ArrayList<FamilyClaim> familyClaims;
    /**
     * Set by the policy spinner listener and read by the claim payload, photo uploads, navigation
     * and policy-detail caching. It is null until the spinner reports its first selection.
     */
    public MyPolicies selectedPolicy;
    public Uri imageUri;
    public ArrayList<RateChoice> rateChoices = new ArrayList<>();
    /**
     * surveyType stays empty until a non-prompt survey option is picked, which makes
     * validatePersonalDetails fail first. initialPolicyNo comes from the "policyNo" intent extra.
     * successMessage holds the registration reply message and is reused in the upload failure
     * dialog.
     */
    public String surveyType = "", initialPolicyNo, successMessage;
    /**
     * Set together to the photo count once a claim is registered. uploadIndex then counts down as
     * uploads succeed. With 3 photos the pair starts at 3/3, and photos go out in the order index
     * 2, then 1, then 0.
     */
    public int uploadTotal = 0, uploadIndex;
    public PhotoCapture imagePicker;
    public CompressionReceiver compressionReceiver;
    public CompressionTechnique compressionTechnique;
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public LocationTracker locationTracker;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Remain 0 until the first NewLocationFound event arrives, so photos added before any fix
     * carry 0,0 coordinates.
     */
    public double latitude = 0d, longitude = 0d;

    // helps is handling multiple loading dialogs
    public int pendingRequests = 0;
    /**
     * Holds the id of the icon that triggered the last granted pick; -1 means none yet.
     */
    public int imageSource = -1;

    /**
     * The order here is the spinner order. submitClaim reads the selected entry by spinner
     * position and sends its code as DamageType.
     */
    public final ArrayList<LossType> lossTypes = new ArrayList<>();
    /**
     * Filled from the health policy details and handed to FamilyClaimAdapter together with the
     * family list.
     */
    public boolean healthCheckup = false;
    /**
     * Assigned inside showOtpDialog, so it is null until the OTP dialog has been shown once.
     * onMessageReceived depends on it.
     */
    public PinEntryEditText pinEntry;
    /**
     * While true, every onResume leaves the screen by calling onBackPressed.
     */
    public boolean backOnResume = false;

    /**
     * Submits only a six-character pin. The pin is written into the extra data of the send-OTP
     * reply, because verifyOtp reads both the OTP and the job id from that object. Shorter input
     * is silently ignored.
     */
    private void submitPin(ResReSendOTP response, View v) {
        String pin = pinEntry.getText().toString().trim();
        if (pin.length() == 6) {
            response.getExtraData().setOTP(pin);
            verifyOtp(response);
        }
    }

    /**
     * Fires when the pin view reports a complete entry. The keyboard is hidden first, and the same
     * six-character rule as the submit button applies.
     */
    private void onPinComplete(ResReSendOTP response, CharSequence str) {
        AppUtils.hideKeyboard(this);
        String pin = String.valueOf(str);
        if (pin.length() == 6) {
            response.getExtraData().setOTP(pin);
            verifyOtp(response);
        }
    }

    /**
     * Consumes the keyboard Done action by returning true even when the pin is too short to
     * submit. Other actions return false so the default handling still runs.
     */
    private boolean onPinEditorAction(ResReSendOTP response, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String pin = pinEntry.getText().toString().trim();
            if (pin.length() == 6) {
                response.getExtraData().setOTP(pin);
                verifyOtp(response);
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on every layout pass of the flipper, so the step counter, title and arrows follow
     * whichever child is shown. Indexes 0, 1 and 2 map to steps 1/3, 2/3 and 3/3. The previous
     * arrow is hidden on the first step and the next arrow on the last.
     */
    private void onFlipperLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentFlipperIndex = viewFlipper.getDisplayedChild();
        if (currentFlipperIndex == 0) {
            stepText.setText("1/3");
            titleText.setText("Insured Details");
            nextArrow.setVisibility(View.VISIBLE);
            prevArrow.setVisibility(View.GONE);
        } else if (currentFlipperIndex == 1) {
            stepText.setText("2/3");
            titleText.setText("Loss Details");
            nextArrow.setVisibility(View.VISIBLE);
            prevArrow.setVisibility(View.VISIBLE);
        } else if (currentFlipperIndex == 2) {
            titleText.setText("Upload Document");
            stepText.setText("3/3");
            nextArrow.setVisibility(View.GONE);
            prevArrow.setVisibility(View.VISIBLE);
        }
        // Each step starts at the top of the scroll view instead of keeping the offset of the
        // previous step.
        scrollView.scrollTo(0, 0);
    }

    private void hideNoteLayout(View v) {
        noteLayout.setVisibility(View.GONE);
    }

    /**
     * Fallback for when the network fetch fails: parses the cached JSON with the parser matching
     * the product. A null row, meaning nothing is cached, leaves the views untouched.
     */
    private void onPolicyDetailsLoaded(PolicyDetails policyDetails) {
        if (policyDetails != null) {
            // Only "HEALTH", ignoring case and surrounding spaces, uses the non-motor parser.
            // Every other product type is parsed as motor.
            if (selectedPolicy.getProductType().trim().equalsIgnoreCase("HEALTH")) {
                parseNonMotorPolicyDetails(policyDetails.getPolicyDetailJson());
            } else {
                parseMotorPolicyDetails(policyDetails.getPolicyDetailJson());
            }
        }
    }

    /**
     * Keeps only policies whose end date is still ahead of today, shows them in the spinner, and
     * preselects the policy passed in the intent, if there is one. A null list is ignored
     * entirely.
     */
    private void onEligiblePoliciesLoaded(List<MyPolicies> policies) {
        if (policies != null) {
            AppLogger.info(logTag, String.valueOf(policies.size()));
            eligiblePolicies = new ArrayList<>();
            if (!policies.isEmpty()) {
                for (MyPolicies policy : policies) {
                    // Starts at -1 so that an end date that fails to parse as dd/MM/yyyy leaves
                    // the policy out.
                    long days = -1;
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    Date today = Calendar.getInstance().getTime();
                    try {
                        Date dbDate = format.parse(policy.getEndDate());
                        days = AppUtils.getDaysBetween(today, dbDate);
                    } catch (ParseException e) {
                        AppLogger.logException(logTag, e);
                    }
                    // Only a strictly positive day count keeps the policy. A policy ending today
                    // (0 days) is dropped.
                    if (days > 0) eligiblePolicies.add(policy);
                }
            }
            // With no eligible policy, no adapter is set, so the spinner keeps whatever it showed
            // before and no selection fires.
            if (!eligiblePolicies.isEmpty()) {
                PolicySpinnerAdapter adapter = new PolicySpinnerAdapter(this, R.layout.row_spinner_policy, eligiblePolicies);
                policySpinner.setAdapter(adapter);
            }
            // The first policy whose trimmed number equals the extra is selected. The extra itself
            // is compared untrimmed and case-sensitively.
            if (initialPolicyNo != null && !initialPolicyNo.isEmpty()) {
                if (!eligiblePolicies.isEmpty()) {
                    for (int i = 0; i < eligiblePolicies.size(); i++) {
                        if (eligiblePolicies.get(i).getPolicyNo().trim().equals(initialPolicyNo)) {
                            policySpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /* Initial Setup */
    public final void initViews() {
        // The receiver is only created here; onStart registers it and onStop unregisters it.
        compressionReceiver = new CompressionReceiver();
        compressionTechnique = new CompressionTechnique(this);
        // Left null so that onStart builds the tracker on the first start and reuses it on later
        // ones.
        locationTracker = null;
        imagePicker = new PhotoCapture(this, this);
        Intent intent = getIntent();
        if (intent.hasExtra("policyNo")) {
            initialPolicyNo = intent.getStringExtra("policyNo");
        }
        setupToolbar(findViewById(R.id.toolbarMain), getResources().getString(R.string.title_claims_register));
        motorImagesRecycler = findViewById(R.id.rvMotorClaimImages);
        // Photo thumbnails are laid out three per row.
        motorImagesRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        noteLayout = findViewById(R.id.rlnote);
        noteLayout.setVisibility(View.VISIBLE);
        AppCompatImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> hideNoteLayout(v));
        cameraIcon = findViewById(R.id.ivCamera);
        galleryIcon = findViewById(R.id.ivGallery);
        uploadLayout = findViewById(R.id.llUpload);
        docTypeSpinner = findViewById(R.id.spnDocType);
        surveyBySpinner = findViewById(R.id.spnServeyBy);
        surveyByOptions = Arrays.asList(getResources().getStringArray(R.array.surveyBy));
        // position 0 is the prompt entry of the survey options. Reporting it as disabled keeps the
        // user from choosing it from the drop-down.
        ArrayAdapter<String> surveyByAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.row_spn_motor_doc_type, surveyByOptions) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
        surveyBySpinner.setAdapter(surveyByAdapter);
        insuredMobileEdit = findViewById(R.id.edtInsuredMobileNum);
        insureEmailEdit = findViewById(R.id.edtInsureEmail);
        requesterNameEdit = findViewById(R.id.edtRequesterName);
        requesterMobileEdit = findViewById(R.id.edtRequesterMobileNo);
        driverNameEdit = findViewById(R.id.edtNameOfDriver);
        repairEstimateEdit = findViewById(R.id.edtRepairEstimate);
        detailsOfLossEdit = findViewById(R.id.edtDetailsOfLoss);
        nextArrow = findViewById(R.id.ivArrowNext);
        nextArrow.setVisibility(View.VISIBLE);
        prevArrow = findViewById(R.id.ivArrowPre);
        prevArrow.setVisibility(View.GONE);
        travelTripsLayout = findViewById(R.id.rlMyTravelTrips);
        addTravelLayout = findViewById(R.id.rlAddTravel);
        claimsLayout = findViewById(R.id.rlClaims);
        claimsLayout.setVisibility(View.GONE);
        baggageLossLayout = findViewById(R.id.rlBaggageLoss);
        passportLossLayout = findViewById(R.id.rlPassportLoss);
        bankDetailsLayout = findViewById(R.id.rlBankDetails);
        bookCabLayout = findViewById(R.id.rlBookCab);
        accidentDateEdit = findViewById(R.id.tvDateTimeAccident);
        healthRecycler = findViewById(R.id.rvHealthClaim);
        healthRecycler.setLayoutManager(new LinearLayoutManager(this));
        // NestedScrollView
        scrollView = findViewById(R.id.scrollView);
        //Title
        titleText = findViewById(R.id.tvTitleMotor);
        titleText.setText("Insured Details");
        // Insured Name
        insuredNameText = findViewById(R.id.tvInsuredName);
        // Make and Model
        makeModelText = findViewById(R.id.tvMakeAndModel);
        //Vehicle
        vehicleRegText = findViewById(R.id.tvVehicleRegNo);
        // Steps
        stepText = findViewById(R.id.tvMotorSteps);
        stepText.setText("1/3");
        // Main Layout
        motorLayout = findViewById(R.id.llMotorClaim);
        motorLayout.setVisibility(View.GONE);
        travelLayout = findViewById(R.id.llTravelClaim);
        travelLayout.setVisibility(View.GONE);
        healthLayout = findViewById(R.id.llHealthClaim);
        healthLayout.setVisibility(View.GONE);
        // Both step buttons are hidden. Step changes go through the arrow icons, and the onClick
        // cases for these buttons do nothing.
        nextStep1Button = findViewById(R.id.btnNextStep1);
        nextStep1Button.setVisibility(View.GONE);
        nextStep2Button = findViewById(R.id.btnNextStep2);
        nextStep2Button.setVisibility(View.GONE);
        submitStep3Button = findViewById(R.id.btnSubmitStep3);
        // Flipper for Motor
        viewFlipper = findViewById(R.id.viewFlipperMotor);
        // Policy Spinner
        policySpinner = findViewById(R.id.spnPolicyNumber);
        lossTypeSpinner = findViewById(R.id.spnLossType);
        // Load Eligible Policies
        loadEligiblePolicies();
        // Loss Type
        lossTypes.add(new LossType("Damage Due to External Means by Object", false, "9997"));
        lossTypes.add(new LossType("Malicious Damage", false, "9945"));
        lossTypes.add(new LossType("Flood & Tidal Waves", false, "9956"));
        lossTypes.add(new LossType("Damage Due to External Means By Vehicle", false, "9998"));
        lossTypes.add(new LossType("Fresh, Rain Water & Inundation", false, "9957"));
        LossTypeAdapter adapter = new LossTypeAdapter(this, R.layout.row_spinner_policy, lossTypes);
        lossTypeSpinner.setAdapter(adapter);
        // Images
        ArrayList<MotorClaimImage> images = new ArrayList<>();
        // The adapter starts empty; photos are appended through addImage in onCompressedFile.
        imageAdapter = new MotorClaimImageAdapter(this, images, true);
        motorImagesRecycler.setAdapter(imageAdapter);
        // Fetch Motor Doc Types
        new ApiClient(this, this).postRequest(RequestType.GET_MOTOR_DOC_TYPE, "https://mobility.acme.example/iponativeAPI/ServiceAPI/MotorClaimDocumentTypeMaster", "");
        pendingRequests++;
        // Dialog
        otpDialog = AlertDialogManager.createFullScreenDialog(ActRegisterClaim.this, R.layout.custom_dialog_otp);
    }


    public final void setClickListeners() {
        baggageLossLayout.setOnClickListener(this);
        passportLossLayout.setOnClickListener(this);
        bankDetailsLayout.setOnClickListener(this);
        nextStep1Button.setOnClickListener(this);
        nextStep2Button.setOnClickListener(this);
        submitStep3Button.setOnClickListener(this);
        accidentDateEdit.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        prevArrow.setOnClickListener(this);
        travelTripsLayout.setOnClickListener(this);
        addTravelLayout.setOnClickListener(this);
        claimsLayout.setOnClickListener(this);
        bookCabLayout.setOnClickListener(this);
        galleryIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        // Switches the visible panel by product type and, for motor and health products, requests
        // the policy details used to prefill the form.
        policySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.info(logTag, "pos : " + position);
                selectedPolicy = eligiblePolicies.get(position);
                // The type is lowercased and trimmed, and the comparisons below also ignore case,
                // so "Private Car " matches the first branch.
                String productType = selectedPolicy.getProductType().toLowerCase().trim();

                // Private car policies are requested with the fixed product "MOTOR". The reply is
                // handled as GET_POLICY_DETAILS and cached.
                if (productType.equalsIgnoreCase("PRIVATE CAR")) {
                    motorLayout.setVisibility(View.VISIBLE);
                    healthLayout.setVisibility(View.GONE);
                    travelLayout.setVisibility(View.GONE);
                    String jsonData = new Gson().toJson(new ReqPolicyDetails(
                            publicKeyEncryptor.encrypt(getUserEmail()),
                            "MOTOR",
                            publicKeyEncryptor.encrypt(selectedPolicy.getPolicyNo()),
                            "PolicyDetail",
                            selectedPolicy.getProductCode()
                    ));
                    new ApiClient(ActRegisterClaim.this, ActRegisterClaim.this).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.acme.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jsonData);
                    pendingRequests++;
                } else if (productType.equalsIgnoreCase("MOTOR")) {
                    motorLayout.setVisibility(View.VISIBLE);
                    healthLayout.setVisibility(View.GONE);
                    travelLayout.setVisibility(View.GONE);
                    String jsonData = new Gson().toJson(new ReqPolicyDetails(
                            publicKeyEncryptor.encrypt(getUserEmail()),
                            selectedPolicy.getProduct(),
                            publicKeyEncryptor.encrypt(selectedPolicy.getPolicyNo()),
                            "PolicyDetail",
                            selectedPolicy.getProductCode()
                    ));
                    new ApiClient(ActRegisterClaim.this, ActRegisterClaim.this).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.acme.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jsonData);
                    pendingRequests++;
                } else if (!productType.equalsIgnoreCase("HOME")) {
                    if (productType.equalsIgnoreCase("HEALTH")) {
                        healthLayout.setVisibility(View.VISIBLE);
                        motorLayout.setVisibility(View.GONE);
                        travelLayout.setVisibility(View.GONE);
                        // The old family list is cleared so that rows of the previously selected
                        // policy do not show while the new reply is pending.
                        healthRecycler.setAdapter(null);
                        String jsonData = new Gson().toJson(new ReqPolicyDetails(
                                publicKeyEncryptor.encrypt(getUserEmail()),
                                "NON-MOTOR",
                                publicKeyEncryptor.encrypt(selectedPolicy.getPolicyNo()),
                                "PolicyDetail",
                                selectedPolicy.getProductCode()
                        ));
                        new ApiClient(ActRegisterClaim.this, ActRegisterClaim.this).postRequest(RequestType.GET_POLICY_DETAILS_HEALTH, "https://mobility.acme.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", jsonData);
                        pendingRequests++;
                    } else if (productType.equalsIgnoreCase("TRAVEL")) {
                        travelLayout.setVisibility(View.VISIBLE);
                        healthLayout.setVisibility(View.GONE);
                        motorLayout.setVisibility(View.GONE);
                    } else {
                        healthLayout.setVisibility(View.GONE);
                        motorLayout.setVisibility(View.GONE);
                        travelLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppLogger.info(logTag, "onNothingSelected");
            }
        });
        surveyBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt entry, so surveyType keeps its last real choice, which
                // is empty at first.
                if (position != 0) {
                    surveyType = surveyByOptions.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        docTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection made before the document types arrive leaves imageName empty, so
                // photos added at that point carry an empty document type.
                if (docTypes != null) {
                    imageName = docTypes.get(position);
                } else {
                    imageName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Keeps the header in sync with the flipper, including after the animated step changes
        // started by navigateStep.
        viewFlipper.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onFlipperLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    /**
     * Guards the travel actions. A policy covering more than one insured only gets a notice.
     * Otherwise the delay flag decides whether the target opens or a coverage notice is shown. Any
     * exception, such as a NumberFormatException from the insured count, is logged and nothing
     * opens.
     */
    public final void navigateFromPolicy(String targetActivity) {
        try {
            // The insured count is stored as text. A value of "2" shows the multiple-insured
            // notice; "1" continues to the delay flag check.
            if (Integer.parseInt(selectedPolicy.getNoOfInsured()) > 1) {
                new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, getString(R.string.app_name), getString(R.string.multiple_insured), false);
            } else {
                if (selectedPolicy.getDelayApplicableFlag() != null) {
                    // The flag is compared case-insensitively, so "TRUE" also opens the target.
                    // Values other than true and false fall to the blank-cover notice.
                    if (selectedPolicy.getDelayApplicableFlag().equalsIgnoreCase("true")) {
                        Intent intent = null;
                        switch (targetActivity) {
                            case "ActTravelList":
                                intent = new Intent(ActRegisterClaim.this, ActTravelList.class);
                                break;
                            case "ActAddTravelPlan":
                                intent = new Intent(ActRegisterClaim.this, ActAddTravelPlan.class);
                                break;
                            // Bank details open right here. The intent stays null, so the start
                            // calls below do nothing for this target.
                            case "AddBankDetails":
                                openAddBankDetails();
                                break;
                            default:
                                break;
                        }
                        // The trip list opens only when bank details already exist. Otherwise the
                        // add-bank prompt is shown, whose negative button leads to the bank
                        // details screen.
                        if (targetActivity.equals("ActTravelList")) {
                            if (hasBankDetails()) {
                                if (intent != null) {
                                    intent.putExtra("MyPolicies", selectedPolicy);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                                }
                            } else {
                                showAddBankDialog();
                            }
                        } else {
                            if (intent != null) {
                                intent.putExtra("MyPolicies", selectedPolicy);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                            }
                        }
                    } else if (selectedPolicy.getDelayApplicableFlag().equalsIgnoreCase("false")) {
                        new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }, getString(R.string.app_name), getString(R.string.flight_delay_cover), false);
                    } else {
                        new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }, getString(R.string.app_name), getString(R.string.flight_delay_cover_null_blank), false);
                    }
                } else {
                    // A null delay flag gets the same notice as an unrecognised value.
                    new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }, getString(R.string.app_name), getString(R.string.flight_delay_cover_null_blank), false);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    /**
     * Steps the flipper with slide animations that match the direction. The callers keep it in
     * range: next is only called from steps 0 and 1, and the previous arrow is hidden on step 0.
     */
    public final void navigateStep(boolean forward) {
        if (forward) {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_right));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_left));
            viewFlipper.showNext();
        } else {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_left));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_right));
            viewFlipper.showPrevious();
        }
    }

    public final void openAddBankDetails() {
        Intent intent = new Intent(this, ActAddBankDetails.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Final step for every photo, whether or not it was compressed. The photo is added under the
     * current document type with the current coordinates, and the grid scrolls to it.
     */
    public final void onCompressedFile(File file) {
        AppLogger.error("LOG_TAG_after_SIZE", file.getAbsolutePath() + " " + file.length() / 1024);
        imageUri = Uri.parse(file.getAbsolutePath());
        imageAdapter.addImage(new MotorClaimImage(imageName, imageUri, latitude, longitude));
        motorImagesRecycler.scrollToPosition(imageAdapter.getItemCount() - 1);
        // The upload controls hide once the grid holds more than 24 photos, that is when the 25th
        // is added, which stops further picks.
        if (imageAdapter.getItemCount() > 24) {
            uploadLayout.setVisibility(View.GONE);
        }
    }

    public final void loadEligiblePolicies() {

        // Passes four %-wrapped product names to the repository query. The observer is tied to
        // this activity, so later changes to the stored policies refill the spinner.
        new MyPoliciesRepository(this).getPoliciesFiltered("%travel%", "%health%", "%motor%", "%private car%").observe(this, new Observer<List<MyPolicies>>() {
            @Override
            public void onChanged(@Nullable List<MyPolicies> policies) {
                onEligiblePoliciesLoaded(policies);
            }
        });
    }

    /**
     * The dialog's negative callback is the one that opens the bank details screen; the positive
     * one only closes the dialog.
     */
    public void showAddBankDialog() {
        AlertDialogManager manager = new AlertDialogManager(getLifecycle());
        manager.showActionDialog(ActRegisterClaim.this, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                openAddBankDetails();
            }
        }, getString(R.string.app_name), "Please add bank detail.", true);
    }

    /**
     * Fills the reused OTP dialog for a send-OTP reply, restarts the countdown and binds submit,
     * auto-complete and Done handlers that all verify against this reply's extra data.
     */
    public final void showOtpDialog(ResReSendOTP otpResponse) {
        AppCompatImageView ivBack = otpDialog.findViewById(R.id.ivBack);
        AppCompatTextView tvTitle = otpDialog.findViewById(R.id.tvTitle);
        tvTitle.setText("Motor Claim OTP");
        AppCompatTextView tvSubTitle = otpDialog.findViewById(R.id.tvSubTitle);
        tvSubTitle.setText("6 digit OTP sent on your registered e-mail id or mobile number");
        AppCompatTextView tvMsg = otpDialog.findViewById(R.id.tvOtpSend);
        tvMsg.setVisibility(View.VISIBLE);
        String mobile = insuredMobileEdit.getText().toString().trim();
        if (mobile.length() > 3) {
            // Only the last three digits stay readable, e.g. "1234567890" becomes "XXXXXXX890".
            maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
        }
        tvMsg.setText(getString(R.string.otp_sent) + " " + maskedMobile + " and " + getUserEmail());
        otpTimerText = otpDialog.findViewById(R.id.tvOtpTime);
        otpTimerText.setVisibility(View.VISIBLE);
        // Placeholder text that the first timer tick replaces with the seconds remaining.
        otpTimerText.setText("0:120");
        // The running countdown is stopped before a new one starts, so only one timer writes to
        // the text.
        cancelOtpTimer();
        startOtpTimer();
        pinEntry = otpDialog.findViewById(R.id.txtPinEntry);
        AppCompatButton btSubmit = otpDialog.findViewById(R.id.btnSubmit);
        resendOtpLayout = otpDialog.findViewById(R.id.llResendOtp);
        // Hidden after the timer restart because cancelOtpTimer calls onFinish, which makes the
        // resend link visible. It reappears when the new countdown ends.
        resendOtpLayout.setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> dismissOtpDialog(v));
        resendOtpLayout.setOnClickListener(v -> resendOtp(v));
        btSubmit.setOnClickListener(v -> submitPin(otpResponse, v));
        pinEntry.setOnPinEnteredListener(str -> onPinComplete(otpResponse, str));
        pinEntry.setOnEditorActionListener((v, actionId, event) -> onPinEditorAction(otpResponse, v, actionId, event));
        // On later calls, such as after a resend, the already visible dialog is only rebound, not
        // shown a second time.
        if (otpDialog != null && !otpDialog.isShowing()) {
            otpDialog.show();
        }
    }

    private void dismissOtpDialog(View v) {
        if (otpDialog != null) otpDialog.dismiss();
    }

    /**
     * Requests a new OTP with the encrypted email and mobile number. The reply comes back as
     * RESEND_OTP and reopens the dialog through showOtpDialog. The pin field is cleared and the
     * countdown restarted at once.
     */
    private void resendOtp(View v) {
        String jsonData = new Gson().toJson(new ReqResendOTP(
                publicKeyEncryptor.encrypt(getUserEmail()),
                publicKeyEncryptor.encrypt(insuredMobileEdit.getText().toString().trim()),
                ""
        ));
        new ApiClient(this, this).requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.acme.example/iponativeAPI/ServiceAPI/SendOTP_enc", jsonData);
        pinEntry.setText(null);
        cancelOtpTimer();
        startOtpTimer();
    }

    public final void startOtpTimer() {
        // A 120-second countdown with one tick per second. A tick at 119999 ms left shows 119,
        // because the division truncates. When it ends, "Done" is shown and the resend link
        // appears.
        otpTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                otpTimerText.setText("Seconds remaining : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                otpTimerText.setText("Done");
                resendOtpLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public final void cancelOtpTimer() {
        if (otpTimer != null) {
            // onFinish is called directly before cancel, so stopping the timer also shows "Done"
            // and reveals the resend link.
            otpTimer.onFinish();
            otpTimer.cancel();
        }
    }

    // Uploads the image at uploadIndex - 1; the index is counted down after each successful upload
    public final void continueUploads() {
        AppUtils.logUserExperiorEvent(screenName + "_Motor_Submit_Uploadimage" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_REGISETERCLAIM_");
        // With no photos in the adapter no request is sent. The registration reply only calls this
        // method when at least one photo exists.
        ArrayList<MotorClaimImage> images = imageAdapter.getImages();
        if (images != null) {
            if (images.size() > 0) {
                File file = new File(images.get(uploadIndex - 1).getImageUri().getPath());
                // The extension is taken from after the last "." in the absolute path.
                // A path with no dot yields the whole path.
                String format = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
                // One multipart form per photo, which is why FileCount is "1". Photos saved by
                // onImageReady end in ".jpg", giving the media type "image/jpg". The coordinates
                // are the ones stored when the photo was added.
                MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("ClaimType", "Others")
                        .addFormDataPart("ClaimDocType", images.get(uploadIndex - 1).getImageName())
                        .addFormDataPart("ClaimNo", claimNo)
                        .addFormDataPart("PolicyNo", selectedPolicy.getPolicyNo())
                        .addFormDataPart("FileCount", "1")
                        .addFormDataPart("EmailId", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                        .addFormDataPart("UserID", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                        .addFormDataPart("Latitude", String.valueOf(images.get(uploadIndex - 1).getLat()))
                        .addFormDataPart("Longitude", String.valueOf(images.get(uploadIndex - 1).getLng()))
                        .addFormDataPart("FileName", file.getName())
                        .addFormDataPart("File", file.getName(), RequestBody.create(MediaType.parse("image/" + format), file))
                        .build();
                // The reply arrives as UPLOAD_MOTOR_CLAIM_DOC. onSuccess either sends the next
                // photo or, at the last one, shows the final message.
                new ApiClient(this, this).postRequestBody(RequestType.UPLOAD_MOTOR_CLAIM_DOC, "https://mobility.acme.example/iponativeAPI/ServiceAPI/UploadMotorClaimDocument", requestBody);
            }
        }
    }

    /**
     * Checks step-one fields in a fixed order and stops at the first failure, moving focus to that
     * field where there is one. The survey choice comes first, so an empty survey type is reported
     * before any text field.
     */
    public final boolean validatePersonalDetails() {
        String insuredMobile = insuredMobileEdit.getText().toString().trim();
        String insureEmail = insureEmailEdit.getText().toString().trim();
        String requesterName = requesterNameEdit.getText().toString().trim();
        String requesterMobile = requesterMobileEdit.getText().toString().trim();

        if (TextUtils.isEmpty(surveyType)) {
            showMessage(ActRegisterClaim.this, getString(R.string.error_city_survey));
            return false;
        } else if (TextUtils.isEmpty(insuredMobile)) {
            insuredMobileEdit.requestFocus();
            showMessage(ActRegisterClaim.this, getString(R.string.error_mobile));
            return false;
        } else if (insuredMobile.length() != 10) {
            insuredMobileEdit.requestFocus();
            showMessage(ActRegisterClaim.this, getString(R.string.error_mobile));
            return false;
        } else if (!AppUtils.isEmailPattern(insureEmail)) {
            insureEmailEdit.requestFocus();
            showMessage(ActRegisterClaim.this, getString(R.string.error_email));
            return false;
        } else if (TextUtils.isEmpty(requesterName)) {
            requesterNameEdit.requestFocus();
            showMessage(ActRegisterClaim.this, getString(R.string.error_name));
            return false;
        } else if (requesterMobile.length() != 10) {
            requesterMobileEdit.requestFocus();
            showMessage(ActRegisterClaim.this, getString(R.string.error_mobile));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks step-two fields. Driver name and loss details are read but not required, so either
     * may be empty.
     */
    public final boolean validateLossDetails() {
        int lossTypePosition = lossTypeSpinner.getSelectedItemPosition();
        String dateAccident = accidentDateEdit.getText().toString().trim();
        driverNameEdit.getText().toString().trim();
        String repairEstimate = repairEstimateEdit.getText().toString().trim();
        detailsOfLossEdit.getText().toString().trim();

        // INVALID_POSITION only occurs when the spinner has no selection. With the five fixed loss
        // types, one is normally selected.
        if (lossTypePosition == AdapterView.INVALID_POSITION) {
            lossTypeSpinner.requestFocus();
            showMessage(ActRegisterClaim.this, "Please Select Any Loss Type");
            return false;
        } else if (TextUtils.isEmpty(dateAccident)) {

            showMessage(ActRegisterClaim.this, "Please Select Date");
            return false;
        } else if (TextUtils.isEmpty(repairEstimate)) {
            showMessage(ActRegisterClaim.this, "Please Enter Repair Estimate");
            repairEstimateEdit.requestFocus();
            return false;
        } else if (Double.parseDouble(repairEstimate) < 99) {
            showMessage(ActRegisterClaim.this, "Repair Estimate should be greater than 99.");
            repairEstimateEdit.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null list and an empty list both report the same message. At least one photo is needed
     * before the claim is submitted.
     */
    public final boolean validateImages() {
        ArrayList<MotorClaimImage> images = imageAdapter.getImages();

        if (images == null) {
            showMessage(this, "Please Select Image");
            return false;
        } else if (images.isEmpty()) {
            showMessage(this, "Please Select Image");
            return false;
        } else {
            return true;
        }
    }


    /**
     * The countdown stops as soon as verification starts. Mobile and email are sent as plain
     * values together with the OTP and job id taken from the send-OTP reply. The result comes back
     * as VERIFY_OTP.
     */
    public final void verifyOtp(ResReSendOTP resReSendOTP) {
        cancelOtpTimer();
        AppUtils.hideKeyboard(this);
        String otp = resReSendOTP.getExtraData().getOTP();
        String jobId = resReSendOTP.getExtraData().getJobId();

        String jsonData = new Gson().toJson(new ReqVerifyOtp(
                insuredMobileEdit.getText().toString().trim(),
                getUserEmail(), otp, jobId));

        new ApiClient(this, this).requestAuthenticated(RequestType.VERIFY_OTP, "https://mobility.acme.example/iponativeAPI/ServiceAPI/VerifyOTP", jsonData);
    }

    // Image Picker Listener
    @Override
    public void onImageReady(Uri uri, String imagePath) {
        // Re-saves every picked or captured image as an 80-quality JPEG under the app's private
        // files, then either adds it directly or compresses it first, depending on its size.
        // imageUri ends up pointing at the re-saved copy.
        imageUri = uri;

        // Compression code
        File file = new File(imagePath);

        AppLogger.error("LOG_TAG_ORIGINAL_SIZE", file.getAbsolutePath() + " " + file.length() / 1024);

        Bitmap bitmap = null;
        // A missing file or one BitmapFactory cannot decode returns here, without adding a photo
        // and without any message.
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }
        String imgName;
        // mkdirs creates the whole nested folder path on first use. Later calls find it already
        // present.
        File posDirectory = new File(getFilesDir(), "/ACME/Pictures/Motor claim/");
        if (!posDirectory.exists()) {
            posDirectory.mkdirs();
        }
        // Names are "pic_" plus the current milliseconds, which keeps captures taken at different
        // moments from overwriting each other.
        imgName = "pic".concat("_") + System.currentTimeMillis();
        File ff = new File(posDirectory, imgName + ".jpg");

        FileOutputStream fos1 = null;
        try {
            fos1 = new FileOutputStream(ff);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos1);
            }
            fos1.flush();
            fos1.close();
            imageUri = Uri.parse(ff.getAbsolutePath());

            // The loader is shown before the size check. The direct branch hides it right away,
            // and the compression path hides it in its listener callbacks.
            LoadingDialogUtil.show(ActRegisterClaim.this, false, "Compressing image");
            // The size is whole kilobytes from integer division. 512000 bytes gives 500 and is
            // added directly, while 513024 bytes gives 501 and goes to compression.
            if ((ff.length() / 1024) > 500) {
                AppLogger.error(getString(R.string.log_tag), "compressionOfImage 500 > " + ff.length() / 1024);
                compressImage(ff);
            } else {
                LoadingDialogUtil.hide();
                AppLogger.error(getString(R.string.log_tag), "compressionOfImage No compress 500 < " + file.length() / 1024);
                onCompressedFile(ff);
            }
        } catch (Exception e) {
            LoadingDialogUtil.hide();
            AppLogger.logException(logTag, e);
        } finally {
            // The stream was already closed in the try block. Closing a FileOutputStream a second
            // time has no effect, and this call covers the case where an exception came first.
            if (fos1 != null) {
                try {
                    fos1.close();
                } catch (IOException e) {
                    AppLogger.logException(logTag, e);
                }
            }
        }
    }

    /**
     * With resend true, only a new OTP is requested, and the reply opens the OTP dialog. With
     * false, the motor claim is built from the form and posted. Its reply arrives as
     * REGISTER_MOTOR_CLAIM and starts the photo uploads.
     */
    public final void submitClaim(boolean resend) {
        String insuredMobile = insuredMobileEdit.getText().toString().trim();
        insureEmailEdit.getText().toString().trim();
        if (resend) {
            String jsonData = new Gson().toJson(new ReqResendOTP(
                    publicKeyEncryptor.encrypt(getUserEmail()),
                    publicKeyEncryptor.encrypt(insuredMobile),
                    ""
            ));
            new ApiClient(this, this).requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.acme.example/iponativeAPI/ServiceAPI/SendOTP_enc", jsonData);
        } else {
            String requesterName = requesterNameEdit.getText().toString().trim();
            String requesterMobile = requesterMobileEdit.getText().toString().trim();
            String accidentDate = accidentDateEdit.getText().toString().trim();
            String driverName = driverNameEdit.getText().toString().trim();
            String repairEstimate = repairEstimateEdit.getText().toString().trim();
            String detailsOfLoss = detailsOfLossEdit.getText().toString().trim();

            // The accident field holds "dd/MM/yyyy HH:mm" as written by the date-time picker, so
            // splitting on the space yields the date part and the time part.
            String[] split = accidentDate.split(" ");
            String date = split[0];
            String time = split[1];

            // Removes any backslashes from the date part, so only the slash-separated date is
            // sent.
            date = date.replaceAll("\\\\", "");

            String registrationType = "", surveyorType = "";
            // "Self Survey", ignoring case, maps to registration type Self with surveyor flag 0.
            // Every other choice maps to Surveyor with flag 1.
            if (surveyType.equalsIgnoreCase("Self Survey")) {
                registrationType = "Self";
                surveyorType = "0";
            } else {
                registrationType = "Surveyor";
                surveyorType = "1";
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PolicyNumber", selectedPolicy.getPolicyNo());
                jsonObject.put("UserID", getUserEmail());
                jsonObject.put("RequesterName", requesterName);
                jsonObject.put("RequesterMobile", requesterMobile);
                jsonObject.put("InsuredName", getInsuredName());
                jsonObject.put("AccidentDate", date);
                jsonObject.put("AccidentTime", time);
                // The spinner position doubles as the index into lossTypes, which is why the list
                // order must match the adapter order.
                jsonObject.put("DamageType", lossTypes.get(lossTypeSpinner.getSelectedItemPosition()).getLossTypeValue());
                jsonObject.put("RepairEstimate", repairEstimate);
                jsonObject.put("DriverName", driverName);
                jsonObject.put("RegistrationNumber", vehicleRegText.getText().toString().trim());
                jsonObject.put("DetailofLoss", detailsOfLoss);
                jsonObject.put("MakeModelName", makeModelText.getText().toString().trim());
                jsonObject.put("RegistrationType", registrationType);
                jsonObject.put("SurveyorType", surveyorType);
                new ApiClient(this, this).postRequest(RequestType.REGISTER_MOTOR_CLAIM, "https://mobility.acme.example/iponativeAPI/ServiceAPI/RegisterMotorClaim", jsonObject.toString());
                // Counted so that the loader stays up until this reply is handled in onSuccess.
                pendingRequests++;

                AppUtils.logUserExperiorEvent(screenName + "_Motor_Submit_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_REGISETERCLAIM_");
            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound eventLocation) {
        AppLogger.info(logTag, "gotNewLocation");
        Location location = eventLocation.getLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceived messageReceived) {
        try {
            if (messageReceived.getNumber().contains("ACME")) {
                String messageText = messageReceived.getMsg();
                String otp = messageText.substring(0, messageText.indexOf("."));
                String onlyDigits = otp.replaceAll("[^0-9]", "");
                pinEntry.setText(onlyDigits);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup failures are logged instead of crashing, which can leave the screen partly
        // initialised.
        super.onCreate(savedInstanceState);
        try {
            logEvent(logTag);
            setContentView(R.layout.act_register_claim);

            // The views must exist before listeners are attached, so initViews runs before
            // setClickListeners.
            initViews();
            setClickListeners();
            AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_REGISETERCLAIM_");

        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the forward slide used when screens are opened.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The notification icon is a layered drawable, and the badge shows the stored count, "0"
        // when none is stored.
        LayerDrawable menuIcon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        setNotificationBadge(this, menuIcon, AppPreferences.INSTANCE.getString("notiCount", "0"));
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // The base activity's click handling runs first, then the screen's own cases.
        super.onClick(v);
        switch (v.getId()) {
            // No action for the two step buttons; both are hidden in initViews.
            case R.id.btnNextStep1:
                break;
            case R.id.btnNextStep2:
                break;
            case R.id.btnSubmitStep3:
                // The submit button and the next arrow on the last step run the same check and the
                // same claim post.
                if (validateImages()) {
                    submitClaim(false);
                }
                break;
            case R.id.rlMyTravelTrips:
                navigateFromPolicy("ActTravelList");
                break;
            case R.id.rlAddTravel:
                navigateFromPolicy("ActAddTravelPlan");
                break;
            // Opens the trip list directly, without the insured-count, delay-flag and bank-detail
            // checks that navigateFromPolicy applies.
            case R.id.rlClaims:
                Intent intent = new Intent(ActRegisterClaim.this, ActTravelList.class);
                intent.putExtra("MyPolicies", selectedPolicy);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.rlBaggageLoss:
                Intent intent1 = new Intent(ActRegisterClaim.this, ActBaggageLoss.class);
                intent1.putExtra("MyPolicies", selectedPolicy);
                startActivity(intent1);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.rlPassportLoss:
                Intent intent2 = new Intent(ActRegisterClaim.this, ActPassportLoss.class);
                intent2.putExtra("MyPolicies", selectedPolicy);
                startActivity(intent2);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.rlBankDetails:
                navigateFromPolicy("AddBankDetails");
                break;
            case R.id.ivArrowNext:
                // The next arrow validates the current step before moving on. On the last step it
                // submits instead of flipping.
                int currentStep = viewFlipper.getDisplayedChild();
                if (currentStep == 0) {
                    if (validatePersonalDetails()) {
                        navigateStep(true);
                    }
                } else if (currentStep == 1) {
                    if (validateLossDetails()) {
                        navigateStep(true);
                    }
                } else if (currentStep == 2) {
                    if (validateImages()) {
                        submitClaim(false);
                    }
                }
                break;
            case R.id.ivArrowPre:
                navigateStep(false);
                break;
            case R.id.tvDateTimeAccident:
                showAccidentDatePicker();
                break;
            case R.id.ivCamera:
                pickImage(R.id.ivCamera);
                break;
            case R.id.ivGallery:
                pickImage(R.id.ivGallery);
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Connect the location client
        if (locationTracker == null) {
            locationTracker = new LocationTracker(this);
        }
        locationTracker.connectApi();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // A failed registration is only logged. onStop unregisters whenever the receiver
            // object exists.
            registerReceiver(compressionReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.error(logTag, e.toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard prevents a double registration, which EventBus rejects, when onResume runs
        // again without onDestroy in between.
        if (!eventBus.isRegistered(this)) eventBus.register(this);
        // Register the location client
        locationTracker.registerEventBus();
        if (backOnResume) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled without onFinish here, so no timer callback touches views of
        // a destroyed activity.
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
        }
        locationTracker.unregisterEventBus();
        if (eventBus.isRegistered(this)) eventBus.unregister(this);
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart. A failed unregister, for example after a failed
        // registration, is only logged.
        super.onStop();
        if (compressionReceiver != null) {
            try {
                unregisterReceiver(compressionReceiver);
            } catch (Exception e) {
                AppLogger.error(logTag, e.toString());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button finishes the screen with the backward slide.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {
            // Notifications open only for logged-in users; others get the login prompt.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                Intent intentNoti = new Intent(this, ActNotifications.class);
                startActivity(intentNoti);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showAccidentDatePicker() {
        // The picker opens on the calendar view in 24-hour mode, and the latest selectable moment
        // is the time the picker was opened.
        SwitchDateTimeDialogFragment dateTimeFragment = SwitchDateTimeDialogFragment.newInstance("Date and Time of Accident", "OK", "Cancel");
        dateTimeFragment.startAtCalendarView();
        dateTimeFragment.set24HoursMode(true);
        // Set latest date
        dateTimeFragment.setMaximumDateTime(Calendar.getInstance().getTime());

        // Set date format
        try {
            dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("dd MMMM", Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            AppLogger.logException(logTag, e);
        }
        // Set listener
        dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                // This format is the one submitClaim splits on the space. Changing it would break
                // the date and time fields of the claim.
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                accidentDateEdit.setText(dateTimeFormat.format(date));
            }

            @Override
            public void onNegativeButtonClick(Date date) {
                // Cancelling clears the field, so validateLossDetails then asks for a date.
                accidentDateEdit.setText("");
            }
        });
        dateTimeFragment.show(getSupportFragmentManager(), "dialog_time");
    }

    @Override
    public void onSuccess(RequestType requestType, String message) {
        // The loader hides only when the last counted request completes. With the doc types and
        // policy details both pending (2), the first reply drops the count to 1 and the loader
        // stays; the second hides it.
        if (pendingRequests == 1) {
            LoadingDialogUtil.hide();
            pendingRequests--;
        } else pendingRequests--;

        if (requestType == RequestType.FAMILY_LIST) {
            Gson gson = new Gson();
            // Replaces the family list with the parsed reply and rebuilds the health adapter with
            // the current health check-up flag.
            ResFamilyHealthClaim familyHealthClaim = gson.fromJson(message, ResFamilyHealthClaim.class);
            familyClaims = new ArrayList<>();
            familyClaims = familyHealthClaim.getFamilyClaimArrayList();
            FamilyClaimAdapter familyClaimAdapter = new FamilyClaimAdapter(familyClaims, selectedPolicy, healthCheckup);
            healthRecycler.setAdapter(familyClaimAdapter);
        } else if (requestType == RequestType.RESEND_OTP) {
            Gson gson = new Gson();
            ResReSendOTP otpResponse = gson.fromJson(message, ResReSendOTP.class);
            // Both the first send and a resend land here. The dialog is rebound to the new reply,
            // so verification uses the newest job id.
            showOtpDialog(otpResponse);
        } else if (requestType == RequestType.VERIFY_OTP) {
            Gson gson = new Gson();
            ResVerifyOtp verifyOtp = gson.fromJson(message, ResVerifyOtp.class);
            // On success the dialog closes and the claim is posted through the non-resend path. A
            // failed check shows the server's message, and the dialog stays open for another try.
            if (verifyOtp.getExtraData().isVerify()) {
                otpDialog.dismiss();
                submitClaim(false);
                cancelOtpTimer();
            } else {
                AlertDialogManager manager = new AlertDialogManager(getLifecycle());
                manager.showSimpleDialog(ActRegisterClaim.this, new OnDialogClickListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "FAILED", verifyOtp.getExtraData().getSuccessMessage(), false);
            }
        } else if (requestType == RequestType.GET_POLICY_DETAILS) {
            // The motor reply fills the form and is stored under the policy number and product
            // code, so a later network failure can be covered by fetchPolicyDetails.
            parseMotorPolicyDetails(message);
            new PolicyDetailsRepository(this).insert(new PolicyDetails(selectedPolicy.getPolicyNo(), selectedPolicy.getProductCode(), selectedPolicy.getProductType(), message));
        } else if (requestType == RequestType.GET_POLICY_DETAILS_HEALTH) {
            // The health reply is cached the same way, so onPolicyDetailsLoaded can later parse it
            // with the non-motor parser.
            parseNonMotorPolicyDetails(message);
            new PolicyDetailsRepository(this).insert(new PolicyDetails(selectedPolicy.getPolicyNo(), selectedPolicy.getProductCode(), selectedPolicy.getProductType(), message));
        } else if (requestType == RequestType.REGISTER_MOTOR_CLAIM) {
            try {
                AppUtils.logUserExperiorEvent("IPO_REGISETERCLAIM_REGISTER_MOTOR_CLAIM_SUCCESS" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_REGISETERCLAIM_");

                // Reads Message and ClaimNo from ExtraData. A missing key throws JSONException,
                // which is logged, and then no dialog or upload follows.
                JSONObject jsonObject = new JSONObject(message);
                JSONObject responseData = jsonObject.getJSONObject("ExtraData");
                successMessage = responseData.getString("Message");
                claimNo = responseData.getString("ClaimNo");

                new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        // Uploads start only from the dialog's negative button and only with a
                        // claim number. Closing with the positive button leaves the photos unsent.
                        if (!TextUtils.isEmpty(claimNo)) {
                            ArrayList<MotorClaimImage> images = imageAdapter.getImages();
                            // The index starts at the photo count, and continueUploads sends the
                            // photo at index minus one, so the last photo goes first.
                            uploadIndex = images.size();
                            uploadTotal = images.size();
                            if (uploadIndex > 0) {
                                continueUploads();
                            } else {
                                // Without photos, the rating prompt follows the success dialog
                                // directly.
                                showRatingDialog("MOTOR_CLAIM_REGISTRATION");
                            }
                        }
                    }
                }, getString(R.string.dlg_ttl_success), successMessage + "\n Claim No. : " + claimNo, false);
            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        } else if (requestType == RequestType.GET_MOTOR_DOC_TYPE) {
            try {
                JSONObject mainObject = new JSONObject(message);
                // The reply's ExtraData is a JSON array of names. Each name becomes a spinner
                // entry and, when selected, the document type for new photos.
                JSONArray jsonArray = mainObject.getJSONArray("ExtraData");
                docTypes = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    docTypes.add(jsonArray.getString(i));
                }
                ArrayAdapter<String> docTypeAdapter = new ArrayAdapter<>(this, R.layout.row_spn_motor_doc_type, docTypes);
                docTypeAdapter.setDropDownViewResource(R.layout.row_spn_motor_doc_type);
                docTypeSpinner.setAdapter(docTypeAdapter);
            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        } else if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // An index of 1 means the photo just uploaded was the first in the list, so all are
            // done. The counters reset and the server's Message is shown, with the rating prompt
            // behind its negative button.
            if (uploadIndex == 1) {
                LoadingDialogUtil.hide();
                uploadIndex = 0;
                uploadTotal = 0;
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String uploadMessage = jsonObject.getString("Message");
                    new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            showRatingDialog("MOTOR_CLAIM_REGISTRATION");
                        }
                    }, "", uploadMessage, false);
                } catch (JSONException e) {
                    AppLogger.logException(logTag, e);
                }
            } else {
                // Counting down before calling continueUploads makes it send the next earlier
                // photo. Each step waits for the previous reply, so uploads never overlap.
                uploadIndex--;
                continueUploads();
            }
        } else if (requestType == RequestType.RATE_THE_APP) {
            handleRateAppResponse(message);
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // Turns the falling index into a rising counter: with 3 photos, index 3 shows 1/3,
            // index 2 shows 2/3 and index 1 shows 3/3.
            int uploadProgress = uploadTotal - uploadIndex + 1;
            LoadingDialogUtil.show(this, false, "Uploading Image " + uploadProgress + "/" + uploadTotal);
        } else if (requestType == RequestType.VERIFY_OTP) {
            LoadingDialogUtil.show(this, false, getString(R.string.verify_otp));
        } else {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));
        }
    }

    public final void compressImage(File file) {
        // The listener is set on the shared CompressionTechnique before each run. The chained
        // calls set the input file and start compression, whose result arrives through the
        // listener.
        compressionTechnique.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
                LoadingDialogUtil.show(ActRegisterClaim.this, false, "Compressing the File");
            }

            @Override
            public void onCompressionSuccess(File compressedFile, String compressedSize) {
                LoadingDialogUtil.hide();
                // Compressed output joins the same path as small images, so the photo is added
                // with the current document type and coordinates.
                onCompressedFile(compressedFile);
            }

            @Override
            public void onCompressionFail(boolean compressBypass, String originalSize) {
                LoadingDialogUtil.hide();
                AlertDialogManager manager = new AlertDialogManager(getLifecycle());
                manager.showSimpleDialog(ActRegisterClaim.this, new OnDialogClickListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }
                }, "ALERT", "Photo size is more than 500Kb", false);

                // The original size reported by the library is logged with the failure event. No
                // photo is added in this case.
                logEvent("Image_compression_failed:" + originalSize);
            }
        }).setInputFile(file).setMetaDataInfo("image").compressImage();
    }

    @Override
    public void onFailure(RequestType requestType, String message) {
        // An upload failure only hides the loader and leaves pendingRequests untouched. Other
        // failures decrement it and show the message when they were the last counted request.
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            LoadingDialogUtil.hide();
        } else if (pendingRequests == 1) {
            LoadingDialogUtil.hide();
            pendingRequests--;
            showMessage(this, message);
        } else pendingRequests--;

        if (requestType == RequestType.GET_POLICY_DETAILS) {
            // A failed detail request falls back to the copy stored by an earlier success, which
            // fetchPolicyDetails observes.
            fetchPolicyDetails();
        } else if (requestType == RequestType.GET_POLICY_DETAILS_HEALTH) {
            fetchPolicyDetails();
        } else if (requestType == RequestType.VERIFY_OTP) {
            // A failed verification keeps the OTP dialog open and shows the error on its focused
            // view, the pin field.
            pinEntry.requestFocus();
            AppUtils.hideKeyboardFor(ActRegisterClaim.this, otpDialog.getCurrentFocus());
            showFieldError(ActRegisterClaim.this, otpDialog.getCurrentFocus(), message);
        } else if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            // The registration message is shown again after a failed upload. Its negative button
            // leaves the screen, so the remaining photos are not retried here.
            new AlertDialogManager(getLifecycle()).showActionDialog(this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    ActRegisterClaim.this.onBackPressed();
                }
            }, getString(R.string.dlg_ttl_success), successMessage, false);
        }
    }

    @Override
    public void onError(RequestType requestType, String message) {
        if (requestType == RequestType.UPLOAD_MOTOR_CLAIM_DOC) {
            LoadingDialogUtil.hide();
        } else if (pendingRequests == 1) {
            LoadingDialogUtil.hide();
            pendingRequests--;
            showMessage(this, message);
        } else pendingRequests--;

        if (requestType == RequestType.GET_POLICY_DETAILS) {
            fetchPolicyDetails();
        } else if (requestType == RequestType.GET_POLICY_DETAILS_HEALTH) {
            fetchPolicyDetails();
        } else if (requestType == RequestType.VERIFY_OTP) {
            pinEntry.requestFocus();
            AppUtils.hideKeyboardFor(ActRegisterClaim.this, otpDialog.getCurrentFocus());
            showFieldError(ActRegisterClaim.this, otpDialog.getCurrentFocus(), message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early. Of the request codes, only 11 and 13 are
        // passed to the image picker, which then calls onImageReady.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request codes used by the image picker
        switch (requestCode) {
            case 11:
            case 13:
                imagePicker.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String day, month, years;
        monthOfYear = monthOfYear + 1;
        day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
        month = (monthOfYear) < 10 ? "0" + monthOfYear : "" + monthOfYear;
        years = String.valueOf(year);
        accidentDateEdit.setText(day + "/" + month + "/" + years);
    }

    /**
     * Prefills the motor form from ExtraData.PolicyDetailsMotor: the insured name, make and model,
     * registration number, and mobile and email from the first insured entry. A missing key throws
     * JSONException, which is logged; values set before the failure stay on screen.
     */
    public final void parseMotorPolicyDetails(String message) {
        AppLogger.info(logTag, "Policy Details : " + message);
        try {
            JSONObject mainObject = new JSONObject(message);
            JSONObject policyDetailsMotor = mainObject.getJSONObject("ExtraData").getJSONObject("PolicyDetailsMotor");
            JSONObject policyDetail = policyDetailsMotor.getJSONObject("PolicyDetails");
            String insuredName = policyDetail.getString("Name");
            insuredNameText.setText(insuredName);
            JSONObject vehicleDetails = policyDetailsMotor.getJSONObject("VehicleDetails");
            String carMake = vehicleDetails.getString("CarMake");
            String carModel = vehicleDetails.getString("CarModel");
            makeModelText.setText(carMake + " " + carModel);
            String vehicleRegNo = vehicleDetails.getString("VehicleRegNo");
            vehicleRegText.setText(vehicleRegNo);
            JSONArray insuredDetailsArray = policyDetailsMotor.getJSONArray("InsuredDetails");
            // Only the first insured entry is used. An empty array leaves the mobile and email
            // fields as they were.
            if (insuredDetailsArray.length() > 0) {
                JSONObject insuredDetails = insuredDetailsArray.getJSONObject(0);
                String phoneNo = insuredDetails.getString("MobileNo");
                insuredMobileEdit.setText(phoneNo);
                String email = insuredDetails.getString("EmailId");
                insureEmailEdit.setText(email);
            }
        } catch (JSONException e) {
            AppLogger.logException(logTag, e);
        }
    }

    /**
     * Reads ExtraData.PolicyDetailsNonMotor: the health check-up flag, then one FamilyClaim per
     * insured entry, shown through a new FamilyClaimAdapter. A missing key stops parsing with a
     * logged JSONException, and the adapter is not replaced.
     */
    public final void parseNonMotorPolicyDetails(String message) {
        AppLogger.info(logTag, "Policy Details : " + message);
        try {
            JSONObject mainObject = new JSONObject(message);
            JSONObject policyDetailsNonMotor = mainObject.getJSONObject("ExtraData").getJSONObject("PolicyDetailsNonMotor");
            //for Healthcheckup
            JSONObject policyDetails = policyDetailsNonMotor.getJSONObject("NonMotorPolicyDetails");
            String Healthcheckup = policyDetails.getString("Healthcheckup");
            // Only "True", ignoring case, enables the check-up flag. Any other text clears it.
            if (Healthcheckup.equalsIgnoreCase("True")) {
                healthCheckup = true;
            } else {
                healthCheckup = false;
            }
            familyClaims = new ArrayList<>();
            JSONArray jsonArray = policyDetailsNonMotor.getJSONArray("InsuredDetails");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String firstName = jsonObject.getString("InsuredFirstName");
                String lastName = jsonObject.getString("InsuredLastName");
                String birthDate = jsonObject.getString("InsuredBirthDate");
                String relationship = jsonObject.getString("InsuredRelationship");
                String insuredId = jsonObject.getString("HdfcErgoID");
                String gender = jsonObject.getString("Gender");
                // The display name joins first and last name with one space, e.g. "Asha" and "Rao"
                // give "Asha Rao".
                familyClaims.add(new FamilyClaim(insuredId, firstName + " " + lastName, relationship, birthDate, gender));
            }
            FamilyClaimAdapter familyClaimAdapter = new FamilyClaimAdapter(familyClaims, selectedPolicy, healthCheckup);
            healthRecycler.setAdapter(familyClaimAdapter);
        } catch (JSONException e) {
            AppLogger.logException(logTag, e);
        }
    }

}
