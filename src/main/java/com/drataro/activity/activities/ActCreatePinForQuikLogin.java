/*
 * Lets a user set a four-digit quick-login PIN and, once the server accepts it, stores the
 * returned profile and opens the dashboard. onCreate inflates the layout, reads the registration
 * extras and wires the PIN box, submit button and back arrow, all of which funnel into submitPin.
 * submitPin posts a CREATE_PASS request with this activity as listener, so onRequestStart,
 * onSuccess, onFailure and onError all land here. A successful CREATE_PASS triggers a follow-up
 * QUICK_PIN post, saves the profile to AppPreferences and clears the task in favour of
 * ActDashboard, while leaving asks for confirmation first.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.ObjCusProfile;
import com.drataro.activity.model.request.QuickPin;
import com.drataro.activity.model.request.ReqCreatePass;
import com.drataro.activity.model.response.ResLogin;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;

import app.core.activity.LoginChooseActivity;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

public class ActCreatePinForQuikLogin extends BaseActivity implements View.OnClickListener, ApiListener {

    public AppCompatButton submitButton;
    public PinEntryEditText pinEntry;
    public AppCompatImageView backButton;
    public Context context;
    public static final String TAG = ActCreatePinForQuikLogin.class.getSimpleName();
    /**
     * loginFlow is fixed and only used as a prefix for the analytics event names logged on load
     * and on submit.
     */
    public String mobile, email, otp, loginFlow = "QuickLogin", jobId;

    /**
     * Read intent extras and find views
     */
    public final void bindViews() {
        // The four extras become the profile fields sent with the PIN; an extra that is absent
        // leaves its field null.
        Intent startingIntent = getIntent();
        email = startingIntent.getStringExtra("regEmail;");
        mobile = startingIntent.getStringExtra("regMobile;");
        otp = startingIntent.getStringExtra("regOTP;");
        jobId = startingIntent.getStringExtra("regJobId;");

        // Must run after setContentView, or findViewById finds nothing.
        pinEntry = findViewById(R.id.txtPinEntry);
        submitButton = findViewById(R.id.btnSubmit);
        backButton = findViewById(R.id.ivBack);
    }

    /**
     * Set listeners
     */
    public final void setListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Fires once the PIN box is full, so the PIN is submitted without tapping the button;
        // context is read when the callback runs, after onCreate has set it.
        pinEntry.setOnPinEnteredListener(str -> {
            AppUtils.hideKeyboard((Activity) context);
            submitPin();
        });
        // The keyboard Done action also submits; returning true marks the action as handled, and
        // other actions fall through to default handling.
        pinEntry.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPin();
                return true;
            }
            return false;
        });
    }

    public final void submitPin() {
        String pinValue = pinEntry.getText().toString().trim();
        // Only a trimmed PIN of exactly four characters is sent; any other length silently does
        // nothing, with no request and no message.
        if (pinValue.length() == 4) {

            // The PIN goes in alongside the intent's email, mobile, OTP and job id; the literal
            // "true" and empty string are passed as they stand.
            final ObjCusProfile objCusProfile = new ObjCusProfile("true", email, mobile, pinValue, "", otp, jobId);
            final ReqCreatePass createPass = new ReqCreatePass(objCusProfile);

            Gson gson = new Gson();
            final String data = gson.toJson(createPass);

            // Passing this as the listener routes the request's start, success, failure and error
            // callbacks back to this activity.
            new ApiClient(ActCreatePinForQuikLogin.this, this).postRequest(RequestType.CREATE_PASS,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/CreatePasswordQuickLogin", data);
            AppUtils.logUserExperiorEvent(loginFlow + "_T_" + getLoginId(), " IPO_QUICKPIN_");
        }
    }

    // API response
    @Override
    public void onRequestStart(RequestType requestType) {
        // Only CREATE_PASS shows the loading dialog, so the later QUICK_PIN post runs without one.
        if (requestType == RequestType.CREATE_PASS) {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));
        }
    }

    @Override
    public void onFailure(RequestType requestType, String data) {
        // Hides the dialog for any request type, including the QUICK_PIN follow-up.
        LoadingDialogUtil.hide();
        showMessage(context, data);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Only CREATE_PASS is acted on; a QUICK_PIN success just hides the dialog.
        if (requestType == RequestType.CREATE_PASS) {
            AppUtils.logUserExperiorEvent(" IPO_QUICKPIN_CREATEPIN_SUCCESS_EVENT_WITHOUT_LOGIN_", " IPO_QUICKPIN_");
            AppPreferences p = AppPreferences.INSTANCE;
            final String email = p.getString("NEW_EMAIL_ID", this.email);

            // Post user login data after successful pin creation
            final QuickPin quickPin = new QuickPin(email, "Android");
            Gson gson = new Gson();
            final String data = gson.toJson(quickPin);

            // context is this activity, so QUICK_PIN callbacks also arrive here, possibly after
            // finish has run.
            new ApiClient(ActCreatePinForQuikLogin.this, context).postRequest(RequestType.QUICK_PIN,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/PostUserLoginData", data);

            // Every stored value comes from getExtraData, so a response without extra data fails
            // at the first put.
            ResLogin resLogin = new Gson().fromJson(response, ResLogin.class);

            p.put("DEVICE_TOKEN_ID", resLogin.getExtraData().getDeviceTokenID());
            p.put("NEW_EMAIL_ID", resLogin.getExtraData().getEmailId().trim());
            p.put("FIRST_NAME", resLogin.getExtraData().getFirstName());
            p.put("IMEI_NO", resLogin.getExtraData().getImeiNo());
            p.put("IS_GIONEE", resLogin.getExtraData().getIsGionee());
            p.put("LAST_NAME", resLogin.getExtraData().getLastName());
            p.put("MODEL_NO", resLogin.getExtraData().getModelNo());
            p.put("Password", resLogin.getExtraData().getPassword());
            p.put("USER_NAME", resLogin.getExtraData().getUserName());
            p.put("USER_TYPE", resLogin.getExtraData().getUserType());
            p.put("O_AUTHKEY", resLogin.getExtraData().getoAuthkey());
            p.put("sys_password", resLogin.getExtraData().getSysPassword());
            p.put("appUserType", "normal");
            p.put("isQuickLogin", "1");
            // The entered PIN is saved alongside isQuickLogin "1".
            p.put("quickPin", pinEntry.getText().toString().trim());

            final Intent intent = new Intent(context, ActDashboard.class);
            // Clearing the task makes the dashboard the only activity, so back cannot return to
            // this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        }
    }

    @Override
    public void onError(RequestType requestType, String error) {
        LoadingDialogUtil.hide();
        showMessage(context, error);
    }

    // Back pressed
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly: the positive button keeps
        // the user here, and the negative button restarts at LoginChooseActivity in a fresh task.
        new AlertDialogManager(getLifecycle()).showSimpleDialog(this, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                final Intent intent = new Intent(ActCreatePinForQuikLogin.this, LoginChooseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
            }
        }, "Exit", "Your Quick login process not completed yet. Are you sure you want to exit ? ", true);
    }

    // Click listeners
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            // Same confirmation as onBackPressed, so the on-screen arrow and the system back key
            // behave alike.
            new AlertDialogManager(getLifecycle()).showSimpleDialog(this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    final Intent intent = new Intent(ActCreatePinForQuikLogin.this, LoginChooseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                }
            }, "Exit", "Your Quick login process not completed yet. Are you sure you want to exit ? ", true);
        } else if (id == R.id.btnSubmit) {
            // The button path applies the same four-character check as the auto-submit.
            submitPin();
        }
    }

    // Super Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Layout first, then views, then context, then listeners; any exception is logged
            // rather than thrown, which can leave the screen partly wired.
            setContentView(R.layout.act_create_pin_quick_login);
            bindViews();
            context = this;
            setListeners();

            prepareWindow();
            AppUtils.logUserExperiorEvent(loginFlow + "_L_" + getLoginId(), " IPO_QUICKPIN_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown.
        releaseResources();
    }
}
