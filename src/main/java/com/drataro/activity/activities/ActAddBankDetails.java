/*
 * Lets the user enter bank account details, look up a bank's name and branch from its IFSC code,
 * and keep the result in AppPreferences under BANK_DETAIL. onCreate inflates the data-binding
 * layout, sets context, prefills the fields from previously saved details and only then attaches
 * click listeners. The lookup is the only network call: it posts the IFSC code, and the response
 * fills the bank and branch fields. Saving checks the fields locally and stores them as JSON
 * without any request, and the toolbar delete action empties the stored value after a confirmation
 * dialog.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqBankDetails;
import com.drataro.activity.model.request.ReqBankIFSCDetails;
import com.drataro.activity.model.response.ResBankDetails;
import com.drataro.activity.utility.AlertDialogManager;

import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.ui.binding.BankDetailsBinding;
import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

public class ActAddBankDetails extends BaseActivity implements View.OnClickListener {
    public static final String TAG = ActAddBankDetails.class.getSimpleName();
    public String screenName = "Travel_AddBankDetails";
    public Context context;
    public BankDetailsBinding binding;

    /**
     * Must run after the binding is created in onCreate, since both buttons come from it.
     */
    public final void bindListeners() {
        binding.getBankDetailsButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Every request type shows the loading dialog here; the callbacks below always hide it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Only the bank name and branch come from the lookup; the account number, holder name and
        // IFSC fields keep what the user typed.
        if (requestType == RequestType.GET_BANK_DETAILS) {
            ResBankDetails resBankDetails = new Gson().fromJson(response, ResBankDetails.class);
            binding.bankNameEdit.setText(resBankDetails.getExtraData().getBankName());
            binding.branchNameEdit.setText(resBankDetails.getExtraData().getBranchName());

        }
    }

    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onFailure(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The keyboard is hidden before either branch, so it closes even when a check fails. The
        // cast holds because context is this activity.
        AppUtils.hideKeyboard((Activity) context);
        if (id == R.id.btnGetBankDetails) {
            String ifscCode = binding.ifscCodeEdit.getText().toString().trim();
            // An empty IFSC code stops the lookup before any ApiClient is created, so no request
            // or loading dialog starts.
            if (ifscCode.isEmpty()) {
                showMessage(context, "Please enter bank IFSC code.");
                binding.ifscCodeEdit.requestFocus();
            } else {
                ReqBankIFSCDetails reqBankIFSCDetails = new ReqBankIFSCDetails(ifscCode);
                ApiClient apiClient = new ApiClient(this, context);
                String postData = new Gson().toJson(reqBankIFSCDetails);
                // The result comes back to onSuccess tagged GET_BANK_DETAILS.
                apiClient.requestAuthenticated(RequestType.GET_BANK_DETAILS, "https://api.insurer.example/iponativeAPI/ServiceAPI/GetBankDetails", postData);
            }
        } else if (id == R.id.btnSave) {
            String accountNo = binding.accountNoEdit.getText().toString().trim();
            String accountName = binding.holderNameEdit.getText().toString().trim();
            String branchName = binding.branchNameEdit.getText().toString().trim();
            String ifscCode = binding.ifscCodeEdit.getText().toString().trim();
            String bankName = binding.bankNameEdit.getText().toString().trim();
            // Checks run in a fixed order, and only the first empty field is reported and focused.
            // For example, with both the account number and the IFSC blank, only the account
            // number message shows.
            if (accountNo.isEmpty()) {
                showMessage(context, "Please enter Account number.");
                binding.accountNoEdit.requestFocus();
            } else if (accountName.isEmpty()) {
                showMessage(context, "Please enter Account name.");
                binding.holderNameEdit.requestFocus();
            } else if (branchName.isEmpty()) {
                showMessage(context, "Please enter Branch name.");
                binding.branchNameEdit.requestFocus();
            } else if (ifscCode.isEmpty()) {
                showMessage(context, "Please enter bank IFSC code.");
                binding.ifscCodeEdit.requestFocus();
            } else if (bankName.isEmpty()) {
                showMessage(context, "Please enter Bank name.");
                binding.bankNameEdit.requestFocus();
            } else {
                AppUtils.logUserExperiorEvent(screenName + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_ADDBANKDETAILS_");
                ReqBankDetails reqBankDetails = new ReqBankDetails(ifscCode, accountNo, branchName, accountName, bankName);
                String postData = new Gson().toJson(reqBankDetails);
                // The saved value is the JSON of ReqBankDetails. populateFields reads saved
                // details back as JSON with the keys accountNo, accountHolderName, bankIFSCcode,
                // bankName and bankBranch.
                AppPreferences.INSTANCE.put("BANK_DETAIL", postData);
                showMessage(context, getString(R.string.bank_details_saved));
                // Leaving right after saving returns to the previous screen with the exit
                // animation set in onBackPressed.
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            binding = (BankDetailsBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.act_add_bank_details);
            context = this;
            // Prefill runs before the listeners are bound, so the fields are filled before either
            // button can be used.
            populateFields();
            bindListeners();
            AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_ADDBANKDETAILS_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void populateFields() {
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_add_bank_details));
        // Prefill happens only when saved details exist. A parse error or a missing key is logged,
        // and fields set before the failure keep their values while the rest stay empty.
        if (hasBankDetails()) {
            try {
                JSONObject bankDetailsObj = new JSONObject(getSavedBankDetails());
                binding.accountNoEdit.setText(bankDetailsObj.getString("accountNo"));
                binding.holderNameEdit.setText(bankDetailsObj.getString("accountHolderName"));
                binding.ifscCodeEdit.setText(bankDetailsObj.getString("bankIFSCcode"));
                binding.bankNameEdit.setText(bankDetailsObj.getString("bankName"));
                binding.branchNameEdit.setText(bankDetailsObj.getString("bankBranch"));
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bank_detail, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        // The delete action is offered only when saved details exist, so a screen with nothing
        // saved shows no delete item.
        if (hasBankDetails()) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_delete) {
            // Deletion goes through two dialogs. The negative-button handler of the first empties
            // BANK_DETAIL and opens a notice whose negative button leaves the screen. The positive
            // handler of the first only dismisses it, leaving the details stored.
            AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
            alertDialogManager.showActionDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    // Clearing writes an empty string rather than removing the key.
                    AppPreferences.INSTANCE.put("BANK_DETAIL", "");
                    AlertDialogManager alertDialogManagerObj = new AlertDialogManager(getLifecycle());
                    alertDialogManagerObj.showActionDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }, getString(R.string.app_name), "Bank Details Deleted Successfully!!!", false);
                }
            }, getString(R.string.app_name), "Are you sure want to delete your bank details?", true);
        }
        return super.onOptionsItemSelected(item);
    }
}
