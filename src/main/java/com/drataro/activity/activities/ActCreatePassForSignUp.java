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
import e.j.a.a.BackButtonExitListener;
import e.j.a.a.BackPressExitListener;
import e.j.a.a.BaseActivity;
import e.j.a.a.TokenSuccessListener;
import e.j.a.i.ApiCallback;
import e.j.a.i.ApiHelper;
import e.j.a.i.ApiRequestType;
import e.j.a.o.AppLogger;
import e.j.a.o.AnalyticsHelper;
import e.j.a.o.PrefUtils;
import e.j.a.o.ProgressHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActCreatePassForSignUp extends BaseActivity implements View.OnClickListener, ApiCallback
{
    public static final String TAG = ActCreatePassForSignUp.class.getSimpleName();
    public ImageView backImage;
    public TextView titleText;
    public EditText confirmPasswordField, newPasswordField;
    public Button doneButton;
    public Context context;
    public String referralCode = "", title = "", email, mobile, firstName, lastName, otp, jobId;

    public String moduleName = "CreatePwd";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setScreenName(TAG);
            setContentView(R.layout.act_create_pass_sign_up);
            initViews();
            context = this;
            setClickListeners();
            registerReceivers();
            AnalyticsHelper.logEvent(moduleName + "_L_" + getDeviceId(), "IPO_CREATEPASSWORD_");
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
        unregisterReceivers();
    }

    public final void setClickListeners()
    {
        backImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    public final void initViews()
    {
        Intent intent = getIntent();
        email = intent.getStringExtra("regEmail;");
        mobile = intent.getStringExtra("regMobile;");
        firstName = intent.getStringExtra("signFirstName;");
        lastName = intent.getStringExtra("signLastName;");
        otp = intent.getStringExtra("regOTP;");
        jobId = intent.getStringExtra("regJobId;");
        title = intent.getStringExtra("eduTitle");

        newPasswordField = findViewById(R.id.edtNewPass);
        confirmPasswordField = findViewById(R.id.edtConfirmPass);
        doneButton = findViewById(R.id.btnDone);
        backImage = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);

        titleText.setText(title);
        FirebaseInstanceId.b().c().addOnSuccessListener(this, new TokenSuccessListener(ActCreatePassForSignUp.this));
    }

    public final void submitPassword()
    {
        String newPass = newPasswordField.getText().toString().trim();
        String confirmPass = confirmPasswordField.getText().toString().trim();

        if (isValidPassword(newPass))
        {
            if (confirmPass.equals(newPass))
            {
                if (title.equalsIgnoreCase("Reset Password"))
                {
                    ObjCusProfile objCusProfile = new ObjCusProfile("false", email, mobile, newPass, "", otp, jobId);
                    ReqCreatePass reqModel = new ReqCreatePass(objCusProfile);
                    Gson mapper = new Gson();
                    String param = mapper.a(reqModel);
                    ApiHelper requestor = new ApiHelper(this, this);
                    requestor.sendLoginRequest(ApiRequestType.CREATE_PASS, "https://api.acmehealth.example/iponativeapi/ServiceAPI/CreatePasswordQuickLogin", param);
                }
                else
                {
                    ReqRegisterUser register_obj = new ReqRegisterUser(mobile, firstName, lastName, email, "", "", "Android", referralCode);
                    Gson mapper = new Gson();
                    String param = mapper.a(register_obj);
                    AppLogger.logDebug("JSON", "" + param);
                    ApiHelper apiHelper = new ApiHelper(this, context);
                    apiHelper.sendRequest(ApiRequestType.REGISTER_USER, "https://api.acmehealth.example/iponativeapi/ServiceAPI/CustomerRegistration", param);
                }
            }
            else
            {
                AlertDialogManager.showAlert(this, "Please Enter Same New Password And Confirm New Password", "Failed");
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
    public void onApiStart(ApiRequestType apiRequestType)
    {
        ProgressHelper.show(this, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onApiError(ApiRequestType apiRequestType, String message)
    {
        ProgressHelper.dismiss();
        showErrorMessage(context, message);
    }

    @Override
    public void onApiSuccess(ApiRequestType apiRequestType, String response)
    {
        ProgressHelper.dismiss();
        if (apiRequestType == ApiRequestType.REGISTER_USER)
        {
            AnalyticsHelper.logEvent(moduleName + "_Registration_" + getDeviceId(), "IPO_CREATEPASSWORD_");
            String newPass = newPasswordField.getText().toString().trim();
            ObjCusProfile objCusProfile = new ObjCusProfile("false", email, mobile, newPass, "", otp, jobId);
            ReqCreatePass reqModel = new ReqCreatePass(objCusProfile);
            Gson mapper = new Gson();
            String param = mapper.a(reqModel);
            ApiHelper requestor = new ApiHelper(this, this);
            requestor.sendLoginRequest(ApiRequestType.CREATE_PASS, "https://api.acmehealth.example/iponativeapi/ServiceAPI/CreatePasswordQuickLogin", param);
        }
        else if (apiRequestType == ApiRequestType.CREATE_PASS)
        {
            AnalyticsHelper.logEvent(moduleName + "_CREATE_PASSWORD_" + getDeviceId(), "IPO_CREATEPASSWORD_");
            Gson mapper = new Gson();
            ResLogin register_res = mapper.a(response, ResLogin.class);
            PrefUtils.putString(context, "DEVICE_TOKEN_ID", register_res.getExtraData().getDeviceTokenID());
            PrefUtils.putString(context, "EMAIL_ID", register_res.getExtraData().getEmailId().trim());
            PrefUtils.putString(context, "FIRST_NAME", register_res.getExtraData().getFirstName());
            PrefUtils.putString(context, "IMEI_NO", register_res.getExtraData().getImeiNo());
            PrefUtils.putString(context, "IS_GIONEE", register_res.getExtraData().getIsGionee());
            PrefUtils.putString(context, "LAST_NAME", register_res.getExtraData().getLastName());
            PrefUtils.putString(context, "MODEL_NO", register_res.getExtraData().getModelNo());
            PrefUtils.putString(context, "Password", register_res.getExtraData().getPassword());
            PrefUtils.putString(context, "USER_NAME", register_res.getExtraData().getUserName());
            PrefUtils.putString(context, "USER_TYPE", register_res.getExtraData().getUserType());
            PrefUtils.putString(context, "O_AUTHKEY", register_res.getExtraData().getoAuthkey());
            PrefUtils.putString(context, "sys_password", register_res.getExtraData().getSysPassword());
            PrefUtils.putString(context, "appUserType", "normal");
            PrefUtils.putString(context, "isQuickLogin", "0");
            if (register_res.getExtraData().getMobileNo() != null)
            {
                PrefUtils.putString(context, "mobile", register_res.getExtraData().getMobileNo());
            }

            Intent intent = new Intent(context, ActHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        }
    }

    @Override
    public void onApiFailure(ApiRequestType apiRequestType, String failureMessage)
    {
        ProgressHelper.dismiss();
        showErrorMessage(context, failureMessage);
        AppLogger.logDebug(TAG, "" + failureMessage);
    }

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
        new AlertDialogManager(getLifecycle()).showConfirmDialog(ActCreatePassForSignUp.this, new BackPressExitListener(ActCreatePassForSignUp.this), "Exit", "Set Password process not completed yet. Are you sure you want to exit ? ", true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivBack:
                new AlertDialogManager(getLifecycle()).showConfirmDialog(ActCreatePassForSignUp.this, new BackButtonExitListener(ActCreatePassForSignUp.this), "Exit", "Set Password process not completed yet. Are you sure you want to exit ?  ", true);
                break;
            case R.id.btnDone:
                submitPassword();
                break;
        }
    }
}
