/*
 * Runs a change-password form: it checks the typed passwords on the device, then posts the change
 * to a reset endpoint. A tap on the save button reaches submitPasswordChange. It compares the old
 * password with the "Password" preference, matches the new one against a regex from resources and
 * checks the confirmation. If all pass, it serializes a ReqResetPass with Gson and posts it
 * through ApiClient. The ApiListener callbacks show and hide a loading dialog. On success the new
 * password is stored in preferences and a dialog shows the server's message. The activity is
 * registered on the default EventBus while resumed, and its PasswordChanged subscriber only logs.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.drataro.activity.R;
import com.drataro.activity.eventbus.PasswordChanged;
import com.drataro.activity.model.request.ReqResetPass;
import com.drataro.activity.model.response.ResResetPass;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import app.core.activity.BaseActivity;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.core.prefs.AppPreferences;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActResetPassword extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActResetPassword.class.getSimpleName();

    //  Widget GUI
    public AppCompatEditText currentPassEdit;
    public AppCompatEditText newPassEdit;
    public AppCompatEditText confirmPassEdit;
    public AppCompatButton saveButton;

    //  Other Declarations
    public Context context;
    /**
     * Registration is keyed on context, which onCreate sets to this activity, so context must be
     * assigned before onResume first runs.
     */
    public final EventBus busRegistrar = EventBus.getDefault();
    /**
     * Event names are built as prefix plus "_L_" or "_T_" plus an id; for example, the creation
     * event becomes "ResetPwd_L_L_" followed by the id.
     */
    public String screenPrefix = "ResetPwd_L";

    //  Api Caller
    public ApiClient apiRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any setup step throws, the remaining steps are skipped and the exception is only
        // logged, so the screen can open partly initialized.
        try{
            prepareWindow();
            setContentView(R.layout.act_reset_pass);
            // Must come before initViews, because the ApiClient built there receives this context.
            context = this;
            initViews();
            setListeners();
            // Logged-in users are identified in the event by the stored NEW_EMAIL_ID, and everyone
            // else by getLoginId().
            if(isLoggedIn()) {
                AppUtils.logUserExperiorEvent(screenPrefix + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_RESETPASSWORD_");
            }else {
                AppUtils.logUserExperiorEvent(screenPrefix + "_L_" + getLoginId(), "IPO_RESETPASSWORD_");
            }

        }catch(Exception e){
            AppLogger.logException(TAG,e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus refuses a second
        // registration of the same subscriber, hence the check.
        if (!busRegistrar.isRegistered(context)) {
            busRegistrar.register(context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (busRegistrar.isRegistered(context)){
            busRegistrar.unregister(context);
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // The dialog shown here is hidden again by whichever of onSuccess, onFailure or onError
        // ends the request.
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String serverResponse) {
        LoadingDialogUtil.hide();
        showMessage(context, serverResponse);
    }

    @Override
    public void onError(RequestType requestType, String message) {
        showMessage(context, message);
        LoadingDialogUtil.hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen with the reverse slide animation, and the item
        // is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the save button is handled here; super.onClick runs first for anything BaseActivity
        // handles.
        switch (v.getId()) {
            case R.id.btnSave:
                submitPasswordChange();
                break;
        }
    }

    public final void initViews() {
        Toolbar toolBar = findViewById(R.id.toolbarMain);
        apiRequester = new ApiClient(this, context);
        setupToolbar(toolBar, getResources().getString(R.string.title_reset_pass));
        currentPassEdit =  findViewById(R.id.edtCurrentPass);
        newPassEdit =  findViewById(R.id.edtNewPass);
        confirmPassEdit =  findViewById(R.id.edtConfirmPass);
        saveButton =  findViewById(R.id.btnSave);
    }

    public final void setListeners() {
        saveButton.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order (old password, then the new password's pattern, then the
     * confirmation), and only the first failing check is reported. The old password is not
     * trimmed, unlike the other two, so " abc" does not match a stored "abc".
     */
    public final void submitPasswordChange() {
        String oldPassword = currentPassEdit.getText().toString();
        String newPassword = newPassEdit.getText().toString().trim();
        String confirmPassword = confirmPassEdit.getText().toString().trim();
        if(oldPassword.equals(AppPreferences.INSTANCE.getString("Password",""))){
            if (isValidPassword(newPassword)) {
                if(confirmPassword.equals(newPassword)) {
                    AppUtils.logUserExperiorEvent(screenPrefix + "_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_RESETPASSWORD_");
                    // The body carries the stored NEW_EMAIL_ID, the untrimmed old password and the
                    // trimmed new password.
                    ReqResetPass reqResetPass=new ReqResetPass(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""),oldPassword,newPassword);
                    String postBody = new Gson().toJson(reqResetPass);
                    apiRequester.postRequest(RequestType.RESET_PASS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/ResetPassword", postBody);
                }else{
                    // A mismatch is reported twice: as an alert dialog and as an inline error on
                    // the confirmation field.
                    AlertDialogManager.showAlert(
                            context,
                            "Failed",
                            "Please Enter Same New Password And Confirm New Password"
                    );
                    confirmPassEdit.setError("Enter confirm password same as new password.");
                    confirmPassEdit.requestFocus();
                }
            } else {
                newPassEdit.setError("Password Must be 6 to 20 Character long and at least contain 1 digit & 1 Special Character.");
                newPassEdit.requestFocus();
            }
        }else{
            currentPassEdit.setError("Please enter valid old password");
            currentPassEdit.requestFocus();
        }
    }

    //  Validate Password
    public final boolean isValidPassword(String passedPassword) {
        // The pattern is compiled from a string resource on every call, and an empty password is
        // rejected before matching is attempted.
        Pattern passwordPattern = Pattern.compile(getString(R.string.PASS_PATTERN_REGEX));
        return !passedPassword.isEmpty() && passwordPattern.matcher(passedPassword).matches();
    }

    @Override
    public void onSuccess(RequestType requestType, String serverResponse) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.RESET_PASS) {
            AppUtils.logUserExperiorEvent("IPO_RESETPASSWORD_RESETPASSWORD_SUCCESS" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_RESETPASSWORD_");
            ResResetPass resetPass = null;
            // A malformed body is only logged, which leaves resetPass null so that the raw
            // response text is shown instead.
            try {
                resetPass = new Gson().fromJson(serverResponse, ResResetPass.class);
            } catch (JsonParseException e) {
                AppLogger.logException(TAG, e);
            }
            // The message shown is the response's extra-data message when present; otherwise the
            // whole serverResponse string is displayed.
            String dialogMessage = (resetPass != null && resetPass.getExtraData() != null)
                    ? resetPass.getExtraData().getMessage() : serverResponse;
            // The stored password is updated from the field as it reads when the response arrives,
            // so the next change must quote this value as the old password.
            AppPreferences.INSTANCE.put("Password",newPassEdit.getText().toString().trim());
            // The positive button just closes the dialog and stays on the screen; the negative one
            // also leaves the screen through onBackPressed.
            new AlertDialogManager(this.getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    ActResetPassword.this.onBackPressed();
                }
            }, "", dialogMessage, false);

        }
    }

    /**
     * Delivered on the main thread while the activity is registered between onResume and
     * onDestroy; it only writes a log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void passwordChanged(PasswordChanged passwordChanged) {
        AppLogger.info(TAG,"passwordChanged");
    }

}
