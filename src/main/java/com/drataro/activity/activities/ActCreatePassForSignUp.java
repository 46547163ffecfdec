/*
 * Final step of sign-up or password reset, where the user enters a new password and confirms it.
 * The intent supplies the email, mobile number, names, OTP, job id and screen title, and the title
 * decides the flow. For "Reset Password", submitPassword posts CREATE_PASS directly. Otherwise it
 * first sends a REGISTER_USER request, and its onSuccess chains the same CREATE_PASS call. A
 * successful CREATE_PASS stores the returned profile in AppPreferences and opens ActHome with the
 * back stack cleared.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.drataro.activity.R;
import com.drataro.activity.model.ObjCusProfile;
import com.drataro.activity.model.request.ReqCreatePass;
import com.drataro.activity.model.request.ReqRegisterUser;
import com.drataro.activity.model.response.ResLogin;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import e.j.a.a.BackPressExitListener;
import app.core.activity.BaseActivity;
import e.j.a.a.TokenSuccessListener;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActCreatePassForSignUp extends BaseActivity implements View.OnClickListener, ApiListener
{
    public static final String TAG = ActCreatePassForSignUp.class.getSimpleName();
    public ImageView backImage;
    public TextView titleText;
    public EditText confirmPasswordField, newPasswordField;
    public Button doneButton;
    public Context context;
    /**
     * deviceToken starts as an empty string; ReqRegisterUser sends whatever value it holds at the
     * moment Done is pressed.
     */
    public String deviceToken = "", title = "", email, mobile, firstName, lastName, otp, jobId;

    public String moduleName = "CreatePwd";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            logEvent(TAG);
            setContentView(R.layout.act_create_pass_sign_up);
            // initViews does not use the context field, so it can run before context is assigned.
            // setClickListeners must follow it, because it uses the views found there.
            initViews();
            context = this;
            setClickListeners();
            prepareWindow();
            // Only getLoginId() tags this event; the screen does not check login state.
            AppUtils.logUserExperiorEvent(moduleName + "_L_" + getLoginId(), "IPO_CREATEPASSWORD_");
        }
        catch (Exception e)
        {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        releaseResources();
    }

    public final void setClickListeners()
    {
        backImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    public final void initViews()
    {
        Intent intent = getIntent();
        // Extra keys are read verbatim, trailing semicolons included, so the sender must use
        // exactly these strings.
        email = intent.getStringExtra("regEmail;");
        mobile = intent.getStringExtra("regMobile;");
        firstName = intent.getStringExtra("signFirstName;");
        lastName = intent.getStringExtra("signLastName;");
        otp = intent.getStringExtra("regOTP;");
        jobId = intent.getStringExtra("regJobId;");
        // Callers must pass eduTitle: it becomes the heading and selects the flow in
        // submitPassword.
        title = intent.getStringExtra("eduTitle");

        newPasswordField = findViewById(R.id.edtNewPass);
        confirmPasswordField = findViewById(R.id.edtConfirmPass);
        doneButton = findViewById(R.id.btnDone);
        backImage = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);

        titleText.setText(title);
        // The token arrives asynchronously through TokenSuccessListener once the Firebase instance
        // id task succeeds.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new TokenSuccessListener(ActCreatePassForSignUp.this));
    }

    /**
     * Checks run in order: first the password format, then whether the confirmation matches; only
     * then is a request sent. Each failure marks the relevant field and focuses it.
     */
    public final void submitPassword()
    {
        // Both inputs are trimmed, so leading and trailing spaces never count toward length or
        // matching.
        String newPass = newPasswordField.getText().toString().trim();
        String confirmPass = confirmPasswordField.getText().toString().trim();

        if (isValidPassword(newPass))
        {
            if (confirmPass.equals(newPass))
            {
                // Compared ignoring case, so "reset password" also takes the reset branch.
                if (title.equalsIgnoreCase("Reset Password"))
                {
                    // The profile is built from the intent values plus the new password and
                    // wrapped in ReqCreatePass for the JSON body.
                    ObjCusProfile objCusProfile = new ObjCusProfile("false", email, mobile, newPass, "", otp, jobId);
                    ReqCreatePass reqModel = new ReqCreatePass(objCusProfile);
                    Gson mapper = new Gson();
                    String param = mapper.toJson(reqModel);
                    ApiClient requestor = new ApiClient(this, this);
                    requestor.postRequest(RequestType.CREATE_PASS, "https://api.acmehealth.example/iponativeapi/ServiceAPI/CreatePasswordQuickLogin", param);
                }
                else
                {
                    // Registration sends the names, contact details, "Android" and the current
                    // device token; the password itself is not part of this request.
                    ReqRegisterUser register_obj = new ReqRegisterUser(mobile, firstName, lastName, email, "", "", "Android", deviceToken);
                    Gson mapper = new Gson();
                    String param = mapper.toJson(register_obj);
                    AppLogger.info("JSON", "" + param);
                    ApiClient apiClient = new ApiClient(this, context);
                    // Registration goes through requestAuthenticated, while both password calls
                    // use postRequest.
                    apiClient.requestAuthenticated(RequestType.REGISTER_USER, "https://api.acmehealth.example/iponativeapi/ServiceAPI/CustomerRegistration", param);
                }
            }
            else
            {
                // A mismatch both shows a dialog and marks the confirm field.
                AlertDialogManager.showAlert(this, "Failed", "Please Enter Same New Password And Confirm New Password");
                confirmPasswordField.setError("Enter confirm password same as new password.");
                confirmPasswordField.requestFocus();
            }
        }
        else
        {
            String msg = "Password Must be 6 to 20 Character long and at least contain 1 digit & 1 Special Character.";
            newPasswordField.setError(msg);
            newPasswordField.requestFocus();
        }

    }

    @Override
    public void onRequestStart(RequestType apiRequestType)
    {
        // Uses this rather than the context field; both refer to the same activity once onCreate
        // has run.
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(RequestType apiRequestType, String message)
    {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onSuccess(RequestType apiRequestType, String response)
    {
        LoadingDialogUtil.hide();
        if (apiRequestType == RequestType.REGISTER_USER)
        {
            AppUtils.logUserExperiorEvent(moduleName + "_Registration_" + getLoginId(), "IPO_CREATEPASSWORD_");
            // The password is read from the field again at response time, not kept from
            // submitPassword.
            String newPass = newPasswordField.getText().toString().trim();
            ObjCusProfile objCusProfile = new ObjCusProfile("false", email, mobile, newPass, "", otp, jobId);
            ReqCreatePass reqModel = new ReqCreatePass(objCusProfile);
            Gson mapper = new Gson();
            String param = mapper.toJson(reqModel);
            ApiClient requestor = new ApiClient(this, this);
            requestor.postRequest(RequestType.CREATE_PASS, "https://api.acmehealth.example/iponativeapi/ServiceAPI/CreatePasswordQuickLogin", param);
        }
        else if (apiRequestType == RequestType.CREATE_PASS)
        {
            AppUtils.logUserExperiorEvent(moduleName + "_CREATE_PASSWORD_" + getLoginId(), "IPO_CREATEPASSWORD_");
            Gson mapper = new Gson();
            // The response is parsed as ResLogin, and its ExtraData values are copied into
            // AppPreferences under fixed keys.
            ResLogin register_res = mapper.fromJson(response, ResLogin.class);
            AppPreferences.INSTANCE.put("DEVICE_TOKEN_ID", register_res.getExtraData().getDeviceTokenID());
            AppPreferences.INSTANCE.put("NEW_EMAIL_ID", register_res.getExtraData().getEmailId().trim());
            AppPreferences.INSTANCE.put("FIRST_NAME", register_res.getExtraData().getFirstName());
            AppPreferences.INSTANCE.put("IMEI_NO", register_res.getExtraData().getImeiNo());
            AppPreferences.INSTANCE.put("IS_GIONEE", register_res.getExtraData().getIsGionee());
            AppPreferences.INSTANCE.put("LAST_NAME", register_res.getExtraData().getLastName());
            AppPreferences.INSTANCE.put("MODEL_NO", register_res.getExtraData().getModelNo());
            AppPreferences.INSTANCE.put("Password", register_res.getExtraData().getPassword());
            AppPreferences.INSTANCE.put("USER_NAME", register_res.getExtraData().getUserName());
            AppPreferences.INSTANCE.put("USER_TYPE", register_res.getExtraData().getUserType());
            AppPreferences.INSTANCE.put("O_AUTHKEY", register_res.getExtraData().getoAuthkey());
            AppPreferences.INSTANCE.put("sys_password", register_res.getExtraData().getSysPassword());
            AppPreferences.INSTANCE.put("appUserType", "normal");
            AppPreferences.INSTANCE.put("isQuickLogin", "0");
            // Only the mobile number is null-checked; when it is null, any value stored earlier
            // under "mobile" stays.
            if (register_res.getExtraData().getMobileNo() != null)
            {
                AppPreferences.INSTANCE.put("mobile", register_res.getExtraData().getMobileNo());
            }

            Intent intent = new Intent(context, ActHome.class);
            // Clearing the task makes ActHome the only screen left, so back cannot return to the
            // sign-up steps.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        }
    }

    @Override
    public void onFailure(RequestType apiRequestType, String failureMessage)
    {
        LoadingDialogUtil.hide();
        showMessage(context, failureMessage);
        AppLogger.info(TAG, "" + failureMessage);
    }

    /**
     * Requires at least one digit and at least one of @ # $ % !, and the whole string must be 6 to
     * 20 characters long, since matches() anchors both ends. Example: "abc12!" passes; "abcdef!"
     * fails (no digit); "a1!" fails (too short); "abc12&" fails, because & is not among the five
     * allowed symbols. An empty string returns false before the regex runs.
     */
    public final boolean isValidPassword(final String password)
    {
        Pattern pattern;
        Matcher matcher;
        final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[@#$%!]).{6,20})";
        pattern = Pattern.compile(PASSWORD_PATTERN);

        if (password.isEmpty())
        {
            return false;
        }
        else
        {
            matcher = pattern.matcher(password);
            return matcher.matches();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back never leaves directly; it asks for confirmation, and the confirmation is handled by
        // BackPressExitListener.
        new AlertDialogManager(getLifecycle()).showSimpleDialog(ActCreatePassForSignUp.this, new BackPressExitListener(ActCreatePassForSignUp.this), "Exit", "Set Password process not completed yet. Are you sure you want to exit ? ", true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivBack:
                // The on-screen back arrow opens the same confirmation dialog as the system back
                // key.
                new AlertDialogManager(getLifecycle()).showSimpleDialog(ActCreatePassForSignUp.this, new BackPressExitListener(ActCreatePassForSignUp.this), "Exit", "Set Password process not completed yet. Are you sure you want to exit ?  ", true);
                break;
            case R.id.btnDone:
                submitPassword();
                break;
        }
    }
}
