/*
 * Runs a bank-details form for a flight claim that was opened from a notification. An optional
 * IFSC lookup fills in the bank and branch names, and a save step checks five fields, stores them
 * as JSON in app preferences and posts a claim registration. onCreate sets up the binding, then
 * loadClaimDetails reads the claim extras into fields and prefills the form, and setClickListeners
 * sends both buttons to onClick. Each request goes through ApiClient with this activity as its
 * callback, so onRequestStart opens a loading dialog and one of onSuccess, onFailure or onError
 * closes it.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqBankDetails;
import com.drataro.activity.model.request.ReqBankIFSCDetails;
import com.drataro.activity.model.response.ResBankDetails;
import com.drataro.activity.model.response.ResFlightClaimRegistration;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.ui.binding.BankDetailsBinding;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects bank account details for a flight claim raised from a notification, saves them locally
 * under "BANK_DETAIL", then posts the claim registration. The response to each request type is
 * handled in onSuccess.
 */
public class ActBankDetailsForNotification extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the log tag and, in onCreate, as the name of the screen event that is logged.
     */
    private static final String TAG = ActBankDetailsForNotification.class.getSimpleName();
    /**
     * Set to this in onCreate, and used for dialogs, ApiClient, intents and hiding the keyboard.
     */
    private Context context;
    private BankDetailsBinding binding;
    /**
     * Filled from intent extras in loadClaimDetails and copied into the registration body.
     * userAcceptanceFlag also picks the request type, and policyNumber is handed on to the next
     * screen.
     */
    private String policyNumber, claimAmount, tripId, userAcceptanceFlag;


    /**
     * Both buttons use this activity as their listener, so onClick tells them apart by view id.
     */
    private void setClickListeners() {

        binding.getBankDetailsButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
    }

    /**
     * Must run after the binding exists, because it writes into the edit fields.
     */
    private void loadClaimDetails() {

        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), getResources().getString(R.string.title_claims_register));
        Intent intent = getIntent();


        // The keys must match what the launching code puts, including the "UserAccetptanceFlag"
        // spelling. An absent extra leaves its field null.
        policyNumber = intent.getStringExtra("PolicyNumber");
        intent.getStringExtra("ClaimNo");
        claimAmount = intent.getStringExtra("ClaimAmount");
        tripId = intent.getStringExtra("TripId");
        userAcceptanceFlag = intent.getStringExtra("UserAccetptanceFlag");

        // Prefill the form with previously saved bank details
        if (hasBankDetails()) {
            // The stored string is the Gson output of ReqBankDetails written on save, so these key
            // names must match its serialized fields. A missing key throws at that getString:
            // fields set before it stay filled and the later ones stay blank.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(getSavedBankDetails());
                binding.accountNoEdit.setText(jsonObject.getString("accountNo"));
                binding.holderNameEdit.setText(jsonObject.getString("accountHolderName"));
                binding.ifscCodeEdit.setText(jsonObject.getString("bankIFSCcode"));
                binding.bankNameEdit.setText(jsonObject.getString("bankName"));
                binding.branchNameEdit.setText(jsonObject.getString("bankBranch"));
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }


    }

    @Override
    public void onRequestStart(RequestType tag) {
        // The loading dialog opens for every request and is hidden in onFailure, onError and
        // onSuccess.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    /**
     * The server's response text is shown as the alert message.
     */
    @Override
    public void onFailure(RequestType tag, String response) {

        LoadingDialogUtil.hide();

        showAlert(context, response);

    }

    @Override
    public void onError(RequestType tag, String response) {

        LoadingDialogUtil.hide();
        showAlert(context, response);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Hides the soft keyboard before any alert or request for either button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        AppUtils.hideKeyboard((Activity) context);

        switch (v.getId()) {

            case R.id.btnGetBankDetails:

                // Trimmed, so a code made only of spaces counts as empty.
                String ifscCode = binding.ifscCodeEdit.getText().toString().trim();

                if (ifscCode.isEmpty()) {

                    showAlert(context, "Please enter bank IFSC code.");
                    binding.ifscCodeEdit.requestFocus();

                } else {

                    // Only the IFSC code is sent; the lookup result fills just the bank name and
                    // branch name in onSuccess.
                    ReqBankIFSCDetails reqBankIFSCDetails = new ReqBankIFSCDetails(ifscCode);

                    Gson gson = new Gson();
                    String reqBankDetails = gson.toJson(reqBankIFSCDetails);
                    String URL = "https://api.insurer.example/iponativeAPI/ServiceAPI/GetBankDetails";
                    // The body is the Gson JSON of the IFSC request. Its reply is routed by the
                    // GET_BANK_DETAILS tag in onSuccess.
                    new ApiClient(this, context).requestAuthenticated(RequestType.GET_BANK_DETAILS, URL, reqBankDetails);
                }

                break;


            case R.id.btnSave:

                // The checks below stop at the first empty field: they alert and focus that field.
                // For example, with an account number but a blank holder name, "Please enter
                // Account name." is shown and nothing is saved or sent.
                String accountNo = binding.accountNoEdit.getText().toString().trim();
                String accountHolderName = binding.holderNameEdit.getText().toString().trim();
                String branchName = binding.branchNameEdit.getText().toString().trim();
                String bankIFSCCode = binding.ifscCodeEdit.getText().toString().trim();
                String bankName = binding.bankNameEdit.getText().toString().trim();

                if (accountNo.isEmpty()) {
                    showAlert(context, "Please enter Account number.");
                    binding.accountNoEdit.requestFocus();
                } else if (accountHolderName.isEmpty()) {
                    showAlert(context, "Please enter Account name.");
                    binding.holderNameEdit.requestFocus();
                } else if (branchName.isEmpty()) {
                    showAlert(context, "Please enter Branch name.");
                    binding.branchNameEdit.requestFocus();
                } else if (bankIFSCCode.isEmpty()) {
                    showAlert(context, "Please enter bank IFSC code.");
                    binding.ifscCodeEdit.requestFocus();
                } else if (bankName.isEmpty()) {
                    showAlert(context, "Please enter Bank name.");
                    binding.bankNameEdit.requestFocus();
                } else {

                    // Save bank details locally
                    ReqBankDetails bankDetails = new ReqBankDetails(bankIFSCCode, accountNo, branchName, accountHolderName, bankName);

                    Gson gson = new Gson();
                    String reqBankDetails = gson.toJson(bankDetails);

                    // Replaces any earlier saved details; this is what loadClaimDetails prefills
                    // next time. It is written before the registration is sent, so it stays even
                    // if that request fails.
                    AppPreferences.INSTANCE.put("BANK_DETAIL", reqBankDetails);

                    showMessage(context, getString(R.string.bank_details_saved));

                    // With Android's org.json, putting a null value removes the key, so an extra
                    // that was missing is left out of the body.
                    JSONObject postData = new JSONObject();

                    try {

                        // The same user email fills both EmailID and BeneficiaryEmail.
                        postData.put("EmailID", getUserEmail());
                        postData.put("PolicyNumber", policyNumber);
                        postData.put("TripId", tripId);
                        postData.put("ClaimedAmount", claimAmount);
                        postData.put("BankName", bankName);
                        postData.put("BankBranch", branchName);
                        postData.put("AccountNumber", accountNo);
                        postData.put("AccountName", accountHolderName);
                        postData.put("IFSCCode", bankIFSCCode);
                        postData.put("BeneficiaryEmail", getUserEmail());
                        postData.put("UserAccetptanceFlag", userAcceptanceFlag);

                    } catch (Exception e) {
                        // The request below is still posted, with whatever keys were put before
                        // the failure.
                        AppLogger.logException(TAG, e);
                    }

                    // The event name is a fixed prefix followed by the stored "NEW_EMAIL_ID", or
                    // nothing if that is unset.
                    AppUtils.logUserExperiorEvent("IPO_NOTIFICATIONS_FLIGHT_CLAIM_REGISTRATION" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_NOTIFICATIONS_");
                    String URL = "https://api.insurer.example/iponativeAPI/ServiceAPI/FlightClaimRegistreationData";
                    // Both branches post the same URL and body. The request type only decides
                    // which branch of onSuccess handles the reply.
                    if (userAcceptanceFlag.equalsIgnoreCase("True")) {
                        new ApiClient(this, context).postRequest(RequestType.FLIGHT_CLAIM_REGISTRATION, URL, postData.toString());
                    } else {
                        new ApiClient(this, context).postRequest(RequestType.FLIGHT_CLAIM_REGISTRATION_FLASE, URL, postData.toString());
                    }


                }

                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be assigned before loadClaimDetails and setClickListeners use it. Any
        // exception in the block is only logged, leaving the screen as far as setup got.
        super.onCreate(savedInstanceState);

        try {

            logEvent(ActBankDetailsForNotification.TAG);
            setContentView(R.layout.act_add_bank_details);
            // This binding object supplies every view field used elsewhere in the activity.
            binding = (BankDetailsBinding) DataBindingUtil.setContentView(this, R.layout.act_add_bank_details);
            context = this;


            loadClaimDetails();

            setClickListeners();

        } catch (Exception e) {

            AppLogger.logException(TAG, e);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar home arrow acts like back, including the exit animation.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    public void onSuccess(RequestType tag, String response) {

        // Every success path closes the loading dialog first, even one whose tag has no branch
        // below.
        LoadingDialogUtil.hide();


        if (tag == RequestType.GET_BANK_DETAILS) {
            Gson gson = new Gson();
            // Only the bank name and branch name are filled from ExtraData, and the user can still
            // edit them before saving.
            ResBankDetails bankDetails = gson.fromJson(response, ResBankDetails.class);
            binding.bankNameEdit.setText(bankDetails.getExtraData().getBankName());
            binding.branchNameEdit.setText(bankDetails.getExtraData().getBranchName());
        } else if (tag == RequestType.FLIGHT_CLAIM_REGISTRATION) {

            try {
                Gson gson = new Gson();
                // The reply is parsed twice: the Gson object supplies the claim number sent to the
                // next screen, and the JSONObject supplies the dialog text. A missing "Message",
                // "ExtraData" or "Claim_Number" throws JSONException, which is logged, and no
                // dialog appears.
                ResFlightClaimRegistration registration = gson.fromJson(response, ResFlightClaimRegistration.class);
                JSONObject jsonObject = new JSONObject(response);

                String message = jsonObject.getString("Message");
                JSONObject claimExtraInfo = jsonObject.getJSONObject("ExtraData");
                String claimNumber = claimExtraInfo.getString("Claim_Number");

                // The positive button only closes the dialog and stays on the form. The negative
                // button opens ActTravelDocumentNoti with the claim number and policy number.
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        Intent claimsIntent = new Intent(context, ActTravelDocumentNoti.class);
                        claimsIntent.putExtra("myClaim", registration.getExtraData().getClaimNumber());
                        claimsIntent.putExtra("policyNo", policyNumber);
                        startActivity(claimsIntent);
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    }
                }, "Success", message + "\n Claim No. : " + claimNumber + "\n Kindly Proceed to upload the boarding pass.", false);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (tag == RequestType.FLIGHT_CLAIM_REGISTRATION_FLASE) {

            try {
                // For this tag only "Message" is read. The negative button closes the dialog and
                // goes back.
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("Message");
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                }, "Success", message, false);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        }

    }
}
