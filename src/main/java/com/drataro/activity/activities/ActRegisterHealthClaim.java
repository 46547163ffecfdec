/*
 * Shows a health claim for review before it is registered, filling read-only views from the claim
 * details, policy, family member and hospital passed in the intent, and collecting an approximate
 * claim amount. On Register the amount is validated first. For most policies the image upload
 * screen then opens with the same extras. For policies that AppUtils.isKnownPolicyPrefix accepts,
 * a dialog instead offers either direct registration or the upload. Direct registration posts a
 * Gson-serialized ReqRegisterHealthClaim for retail claims and health checkups, or, for CORP
 * users, a hand-built JSON object whose extra fields come from the corporate policy JSON in
 * UserSession, parsed during loadDetails. The activity is its own ApiListener, and onCreate must
 * run setContentView, set context, then loadDetails and setClickListeners in that order, because
 * each step uses views or fields the earlier ones fill.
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
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.BasicDetailsHealthClaimReg;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.model.request.ReqRegisterHealthClaim;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.core.util.UserSession;

import com.google.gson.Gson;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public fields hold the intent extras, the found views and the parsed corporate values, so
 * onClick, the register methods and openImageUpload all read the same state that loadDetails
 * filled.
 */
public class ActRegisterHealthClaim extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = ActRegisterHealthClaim.class.getSimpleName();
    /**
     * Only parseCorporatePolicy fills these, and only for CORP users; the CORP branch of
     * registerClaim is the only place that reads them, so for other users they stay null unread.
     */
    public String userType, employeeName, proposerName, patientName, relationship, age, dob, gender, productName,
            policyStartDate, policyEndDate, address, address1, address2, address3, address4, pincode, sumInsured;
    public BasicDetailsHealthClaimReg basicDetails;
    public MyPolicies policy;
    public FamilyClaim family;
    public HcsHospitalDetails hospital;
    public AppCompatTextView hospitalNumberView;
    public AppCompatEditText amountField;
    public MaterialButton registerButton;
    /**
     * False unless the previous screen set the checkup extra; it changes the labels in
     * loadDetails, picks the request in showPolicyAlert and is forwarded to the upload screen.
     */
    public boolean checkup;
    /**
     * Prefix of the analytics event name built in registerClaim and registerHealthCheckupClaim,
     * giving ClaimRegHealth_Submit_ followed by the stored email.
     */
    public String screenName = "ClaimReg";
    /**
     * Assigned to this activity in onCreate before loadDetails runs; dialogs, messages and
     * ApiClient all take it, so it is null for anything that runs earlier.
     */
    public Context context;

    /**
     * Both views are assigned in loadDetails, so this must run after it or setOnClickListener
     * throws NullPointerException.
     */
    public final void setClickListeners() {
        registerButton.setOnClickListener(this);
        hospitalNumberView.setOnClickListener(this);
    }

    /**
     * Needs setContentView to have run first. basicDetails, policy, hospital and userType must be
     * present in the intent, or this throws before the views are filled.
     */
    public final void loadDetails() {
        /**
         * Retrieving details that was passed from the previous activity.
         */
        Intent intent = getIntent();
        // These keys must match the ones openImageUpload puts, because the upload screen reads the
        // same extras. checkup defaults to false when absent. family is not used while loading,
        // but registerClaim and registerHealthCheckupClaim dereference it.
        basicDetails = intent.getParcelableExtra("detailsHealthClaimReg");
        policy = (MyPolicies) intent.getSerializableExtra("MyPolicies");
        userType = intent.getStringExtra("USER");
        checkup = intent.getBooleanExtra("checkup", false);
        family = intent.getParcelableExtra("family");
        hospital = intent.getParcelableExtra("hcsHospital");
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_register_claim));
        amountField = findViewById(R.id.edtAmount);
        registerButton = findViewById(R.id.tvRegister);
        AppCompatTextView tvCon = findViewById(R.id.tvAlterConNum);
        tvCon.setText(basicDetails.getAlterConNum());
        AppCompatTextView tvEmail = findViewById(R.id.tvAlterEmail);
        tvEmail.setText(basicDetails.getAlterEmail());
        AppCompatTextView tvDOAdmission = findViewById(R.id.tvAdmissionDate);
        tvDOAdmission.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", basicDetails.getAdmissionDate()));
        AppCompatTextView tvDODischarge = findViewById(R.id.tvDischargeDate);
        tvDODischarge.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", basicDetails.getDischargeDate()));
        AppCompatTextView tvAiliment = findViewById(R.id.tvAliment);
        tvAiliment.setText(basicDetails.getAliment());
        AppCompatTextView tvComplaint = findViewById(R.id.tvComplaint);
        tvComplaint.setText(basicDetails.getComplaint());
        AppCompatTextView tvHosName = findViewById(R.id.tvHospitalName);
        tvHosName.setText(hospital.getHospitalName());
        AppCompatTextView tvHosAddress = findViewById(R.id.tvHospitalAddress);
        tvHosAddress.setText(hospital.getAddressHcs());
        hospitalNumberView = findViewById(R.id.tvHospitalNumber);
        ImageView callImg = findViewById(R.id.ivCall);

        LinearLayoutCompat viewDischargeDate = findViewById(R.id.llDateDischarge);
        AppCompatTextView textDateOfAdmission = findViewById(R.id.textDateOfAdmission);
        AppCompatTextView textComplaint = findViewById(R.id.textComplaint);
        // A checkup has one treatment date, so the discharge row is hidden and the admission
        // labels are reworded with literal text instead of string resources.
        if (checkup) {
            viewDischargeDate.setVisibility(View.GONE);
            textDateOfAdmission.setText("Date Of Treatment");
            textComplaint.setText("Complaint");
        } else {
            textDateOfAdmission.setText(getString(R.string.date_of_admission));
            viewDischargeDate.setVisibility(View.VISIBLE);
            textComplaint.setText(getString(R.string.complaint_on_admission_star));
        }
        // This runs after the checkup branch, so for these policies the discharge row stays hidden
        // even when checkup is false and the row was just made visible.
        if (AppUtils.isKnownPolicyPrefix(policy.getPolicyNo())) {
            viewDischargeDate.setVisibility(View.GONE);
        }

        // The contact number may arrive as the literal text null. That, an empty string or a real
        // null hides both the call icon and the number view, so the dial path in onClick is only
        // reachable for a shown number.
        if (hospital.getContactNoHcs() != null && !hospital.getContactNoHcs().equalsIgnoreCase("null") && !hospital.getContactNoHcs().equalsIgnoreCase("")) {
            callImg.setVisibility(View.VISIBLE);
            hospitalNumberView.setVisibility(View.VISIBLE);
            hospitalNumberView.setText(hospital.getContactNoHcs());
        } else {
            callImg.setVisibility(View.GONE);
            hospitalNumberView.setVisibility(View.GONE);
        }
        // Only CORP users need the corporate fields, and registerClaim sends them later; other
        // user types leave them unset.
        if (userType.equalsIgnoreCase("CORP")) {
            String corporatePolicyJson = UserSession.getInstance().getCorporatePolicyJson();
            parseCorporatePolicy(corporatePolicyJson);
        }
    }

    public final void openImageUpload() {
        // The amount goes on as the trimmed text, not as a number. Both callers reach this only
        // after validateAmount has accepted the same field.
        String amount = amountField.getText().toString().trim();

        Intent intent = new Intent(ActRegisterHealthClaim.this, ActRegisterClaimImageUpload.class);
        intent.putExtra("claimAmount", amount);
        intent.putExtra("detailsHealthClaimReg", basicDetails);
        intent.putExtra("MyPolicies", policy);
        intent.putExtra("family", family);
        intent.putExtra("checkup", checkup);
        intent.putExtra("hcsHospital", hospital);
        intent.putExtra("USER", userType);

        startActivity(intent);
        // The enter/exit pair slides forward here, and onBackPressed applies the mirrored pair.
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Reads the corporate policy details ActPolicyDetailsForClaimCrp kept: only the first entry of
     * ExtraData.GetCorporateHCSPolicyDetailsDTO. An empty array, or a missing key, throws and
     * stops parsing there. Fields before that key keep their values and the rest stay null.
     */
    public final void parseCorporatePolicy(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONObject("ExtraData").getJSONArray("GetCorporateHCSPolicyDetailsDTO");
            JSONObject extraObject = jsonArray.getJSONObject(0);

            employeeName = extraObject.getString("Employee_Name");
            proposerName = extraObject.getString("Proposer_Name");
            patientName = extraObject.getString("Patient_Name");
            relationship = extraObject.getString("Relationship");
            // "age/dd/MM/yyyy", as ActRegisterClaimImageUpload reads it
            String[] ageAndDob = extraObject.getString("Age_or_Dob").split("/", 2);
            // The split limit of 2 splits only at the first slash, so 34/12/05/1990 gives age 34
            // and dob 12/05/1990. A value with no slash yields a one-element array, and reading
            // index 1 throws ArrayIndexOutOfBoundsException, which the JSONException catch below
            // does not take; the exception reaches the catch in onCreate instead.
            age = ageAndDob[0];
            dob = ageAndDob[1];
            gender = extraObject.getString("Gender");
            productName = extraObject.getString("Product_Name");
            policyStartDate = extraObject.getString("Policy_Start_Date");
            policyEndDate = extraObject.getString("Policy_End_Date");
            address = extraObject.getString("Address");
            address1 = extraObject.getString("Address_1");
            address2 = extraObject.getString("Address_2");
            address3 = extraObject.getString("Address_3");
            address4 = extraObject.getString("Address_4");
            pincode = extraObject.getString("Pincode");
            sumInsured = extraObject.getString("Sum_Insured");
        } catch (JSONException ex) {
            AppLogger.logException(TAG, ex);
        }
    }

    /**
     * Posts a claim for a hospital stay, choosing between the retail request model and the CORP
     * JSON by userType. The else-if test is the exact negation of the first test, so one of the
     * two branches always posts.
     */
    public final void registerClaim() {
        AppUtils.logUserExperiorEvent(screenName + "Health_Submit_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""),
                "IPO_REGISETERCLAIM_");
        // Each stored date is formatted twice from the same date-and-time pattern, once to a
        // date-only string and once to a time-only string, so admission and discharge each become
        // two separate request fields.
        String dateOfAdmission = AppUtils.formatDate("dd/MM/yyyy HH:mm", "dd/MM/yyyy", basicDetails.getAdmissionDate());
        String admissionTime = AppUtils.formatDate("dd/MM/yyyy HH:mm", "HH:mm", basicDetails.getAdmissionDate());
        String dischargeDate = AppUtils.formatDate("dd/MM/yyyy HH:mm", "dd/MM/yyyy", basicDetails.getDischargeDate());
        String dischargeTime = AppUtils.formatDate("dd/MM/yyyy HH:mm", "HH:mm", basicDetails.getDischargeDate());
        String claimAmount = amountField.getText().toString().trim();
        if (!userType.equalsIgnoreCase("CORP")) {
            // The fourteenth argument is the first four characters of the policy number, or the
            // whole number when it is shorter: ABCD1234 gives ABCD and AB gives AB, so substring
            // never goes out of range.
            ReqRegisterHealthClaim reqRegisterHealthClaim = new ReqRegisterHealthClaim(basicDetails.getAliment(),
                    basicDetails.getAlterConNum(), basicDetails.getAlterEmail(),
                    claimAmount, UserSession.getInstance().getHospitalCity(), basicDetails.getComplaint(), dateOfAdmission
                    , dischargeDate, family.getErgoId(), hospital.getAddressHcs(),
                    hospital.getHospitalID(), hospital.getHospitalName(),
                    policy.getPolicyNo(),
                    policy.getPolicyNo().substring(0, Math.min(policy.getPolicyNo().length(), 4)),
                    UserSession.getInstance().getHospitalState(), admissionTime, dischargeTime);

            Gson jsonParser = new Gson();
            String json = jsonParser.toJson(reqRegisterHealthClaim);
            // The activity is handed in as the listener it implements, so onRequestStart and one
            // of onSuccess, onFailure or onError below receive the outcome.
            ApiClient apiClient = new ApiClient(this, context);
            apiClient.postRequest(RequestType.REG_HEALTH_CLAIM,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RegisterHealthClaim", json);
        } else if (userType.equalsIgnoreCase("CORP")) {
            // JSONObject.put with a null value leaves the key out. Any CORP field that
            // parseCorporatePolicy did not fill is therefore missing from the request rather than sent
            // as null.
            JSONObject jsonObject = new JSONObject();
            try {
                // Policy_No comes from preferences, not from the policy extra. Email_ID and
                // Alternate_Email_ID both carry the alternate email from basicDetails.
                jsonObject.put("HDFCERGO_ID", family.getErgoId());
                jsonObject.put("Policy_No", AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
                jsonObject.put("Employee_Name", employeeName);
                jsonObject.put("Patient_Name", patientName);
                jsonObject.put("Relationship", relationship);
                jsonObject.put("Age", age);
                jsonObject.put("Gender", gender);
                jsonObject.put("Alternate_Contact_Number", basicDetails.getAlterConNum());
                jsonObject.put("Email_ID", basicDetails.getAlterEmail());
                jsonObject.put("Alternate_Email_ID", basicDetails.getAlterEmail());
                jsonObject.put("Product_Name", productName);
                jsonObject.put("DOB", dob);
                jsonObject.put("PolicyStatDate", policyStartDate);
                jsonObject.put("PolicyEndDate", policyEndDate);
                jsonObject.put("SumInsured", sumInsured);
                // Address is the hospital address, while Address1 to Address4 come from the
                // corporate policy. The parsed address field itself is never sent.
                jsonObject.put("Address", hospital.getAddressHcs());
                jsonObject.put("Address1", address1);
                jsonObject.put("Address2", address2);
                jsonObject.put("Address3", address3);
                jsonObject.put("Address4", address4);
                jsonObject.put("City", UserSession.getInstance().getHospitalCity());
                jsonObject.put("State", UserSession.getInstance().getHospitalState());
                jsonObject.put("Pincode", pincode);
                jsonObject.put("Expecteddateofdischarge", dischargeDate);
                jsonObject.put("Ailment", basicDetails.getAliment());
                jsonObject.put("DateOfAdmission", dateOfAdmission);
                jsonObject.put("admissionTime_Time", admissionTime);
                jsonObject.put("dischargeTime_time", dischargeTime);
                jsonObject.put("ApproxClaimAmt", claimAmount);
                jsonObject.put("HospitalId", hospital.getHospitalID());
                jsonObject.put("HospitalName", hospital.getHospitalName());
                jsonObject.put("ComplaintonAdmission", basicDetails.getComplaint());
                jsonObject.put("EmpID", AppPreferences.INSTANCE.getString("empId", ""));
            } catch (JSONException ex) {
                // If a put fails, the keys added before it remain and the partial object is still
                // posted below.
                AppLogger.logException(TAG, ex);
            }

            ApiClient apiClient = new ApiClient(this, context);
            apiClient.postRequest(RequestType.REG_HEALTH_CLAIM_CRP,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_SaveDetails",
                    jsonObject.toString());
        }
    }

    /**
     * Mirrors the non-CORP path of registerClaim with its own endpoint and request type. The
     * admission date and time fill both the admission and the discharge slots, so the request
     * carries a single date.
     */
    public final void registerHealthCheckupClaim() {
        AppUtils.logUserExperiorEvent(screenName + "Health_Submit_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""),
                "IPO_REGISETERCLAIM_");
        String dateOfAdmission = AppUtils.formatDate("dd/MM/yyyy HH:mm", "dd/MM/yyyy", basicDetails.getAdmissionDate());
        String admissionTime = AppUtils.formatDate("dd/MM/yyyy HH:mm", "HH:mm", basicDetails.getAdmissionDate());
        if (!userType.equalsIgnoreCase("CORP")) {
            String claimAmount = amountField.getText().toString().trim();
            ReqRegisterHealthClaim reqRegisterHealthClaim = new ReqRegisterHealthClaim(basicDetails.getAliment(),
                    basicDetails.getAlterConNum(), basicDetails.getAlterEmail(),
                    claimAmount, UserSession.getInstance().getHospitalCity(), basicDetails.getComplaint(), dateOfAdmission
                    , dateOfAdmission, family.getErgoId(), hospital.getAddressHcs(),
                    hospital.getHospitalID(), hospital.getHospitalName(),
                    policy.getPolicyNo(),
                    policy.getPolicyNo().substring(0, Math.min(policy.getPolicyNo().length(), 4)),
                    UserSession.getInstance().getHospitalState(), admissionTime, admissionTime);

            Gson jsonParser = new Gson();
            String json = jsonParser.toJson(reqRegisterHealthClaim);

            ApiClient apiClient = new ApiClient(this, context);
            apiClient.postRequest(RequestType.REG_HEALTH_CLAIM_HCHECKUP,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RegisterHealthClaim_with_HealthCheckup", json);
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Every request shows the same loading dialog, and each of the three outcome callbacks
        // hides it first.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String result) {
        LoadingDialogUtil.hide();
        // The raw result text is shown to the user as is, for both failures and errors.
        showMessage(context, result);
    }

    @Override
    public void onError(RequestType requestType, String result) {
        LoadingDialogUtil.hide();
        showMessage(context, result);
    }

    @Override
    public void onSuccess(RequestType requestType, String result) {
        LoadingDialogUtil.hide();
        // The three branches differ only in request type. Each reads the claim number from the
        // Message field. If the response is not JSON or lacks Message, the exception is logged and
        // no dialog appears, although the loading dialog is already hidden.
        if (requestType == RequestType.REG_HEALTH_CLAIM) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Claim_Number = jsonObject.getString("Message");
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        // Only this callback leads on to the rating dialog; the other one just
                        // dismisses.
                        ActRegisterHealthClaim.this.showRatingDialog("HEALTH_CLAIM_REGISTRATION");
                    }
                }, "", "Your Claim Registered Successfully.\n Claim No: " + Claim_Number, false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestType == RequestType.REG_HEALTH_CLAIM_CRP) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Claim_Number = jsonObject.getString("Message");
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        ActRegisterHealthClaim.this.showRatingDialog("HEALTH_CLAIM_REGISTRATION");
                    }
                }, "", "Your Claim Registered Successfully.\n Claim No: " + Claim_Number, false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestType == RequestType.REG_HEALTH_CLAIM_HCHECKUP) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Claim_Number = jsonObject.getString("Message");
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        ActRegisterHealthClaim.this.showRatingDialog("HEALTH_CLAIM_REGISTRATION");
                    }
                }, "", "Your Claim Registered Successfully.\n Claim No: " + Claim_Number, false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        }
    }

    public final void showPolicyAlert() {
        // This repeats the prefix check onClick already made, so a call for any other policy shows
        // nothing.
        if (AppUtils.isKnownPolicyPrefix(policy.getPolicyNo())) {
            new AlertDialogManager(getLifecycle()).showOptionalButtonsDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                    // This choice skips direct registration and continues to the upload screen
                    // with the validated amount.
                    openImageUpload();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    // Direct registration picks the checkup request or the stay request from the
                    // flag loaded from the intent.
                    if (checkup) {
                        registerHealthCheckupClaim();
                    } else {
                        registerClaim();
                    }
                }
            }, "", "Please click on 'Register' button to proceed with Claim Intimation or click 'Upload' button to upload documents.",
                    true, "Register", "Upload", true);
        }
    }

    /**
     * Shows a message, focuses the field and returns false on rejection. Examples: empty text is
     * rejected; 99 is rejected and 100 accepted; 12.5, 1,000 or 3000000000 make parseInt throw and
     * fall to the Valid Amount message.
     */
    public final boolean validateAmount() {
        String amount = amountField.getText().toString().trim();
        try {
            if (TextUtils.isEmpty(amount)) {
                amountField.requestFocus();
                showMessage(context, "Please Enter Amount");
                return false;
            } else if (Integer.parseInt(amount) <= 99) {
                amountField.requestFocus();
                showMessage(context, "Claim amount should be greater than 99");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            AppLogger.error(TAG, e.getMessage());
            amountField.requestFocus();
            showMessage(context, "Please Enter Valid Amount");
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving happens only through the negative callback. The positive one contains no code,
        // so in this class it neither dismisses nor navigates.
        new AlertDialogManager(getLifecycle()).showActionDialog(context,
                new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // Because this override replaces the default back handling, the superclass
                        // call is what actually finishes the screen.
                        ActRegisterHealthClaim.super.onBackPressed();
                        dialog.dismiss();
                    }
                }, "ALERT", "All the details entered on this page will be lost on navigating back.", false);
        // This is applied right after the dialog is shown, not when the screen is left.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A rejected amount stops here. Otherwise policies with a known prefix get the
        // Register/Upload choice and all others go straight to image upload.
        if (id == R.id.tvRegister) {
            if (validateAmount()) {
                if (AppUtils.isKnownPolicyPrefix(policy.getPolicyNo())) {
                    showPolicyAlert();
                } else {
                    openImageUpload();
                }
            }
        } else if (id == R.id.tvHospitalNumber) {
            // The number view is visible and clickable only when loadDetails found a usable
            // contact number.
            AppUtils.dialNumbers(context, hospital.getContactNoHcs());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from loadDetails, such as a missing extra or a malformed Age_or_Dob, is
        // logged here. setClickListeners is then skipped, so the screen shows without working
        // buttons.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_register_health_claim);
            // This must precede loadDetails, because the views and dialogs it may touch use
            // context.
            context = ActRegisterHealthClaim.this;
            loadDetails();
            setClickListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        // The cast requires the notification item's icon to be a LayerDrawable. The badge count
        // defaults to "0" when none is stored.
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up arrow goes through the same confirmation dialog as the back key.
            onBackPressed();
        } else if (itemId == R.id.action_notification) {
            // A logged-out user gets the login prompt instead of the notifications screen.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
