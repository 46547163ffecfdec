/*
 * Collects first name, last name, email and phone for registration, validates them in order, and
 * requests an OTP as RESEND_OTP with the purpose "CustomerRegistration". The RESEND_OTP reply
 * fills a reusable full-screen OTP dialog, restarts a 120-second countdown and attaches back,
 * resend, submit and PIN handlers, each built from that reply. verifyOtp posts VERIFY_OTP with the
 * stored email and mobile plus the OTP and job id taken from the reply. A verified result opens
 * ActCreatePassForSignUp with those values as extras. The email, mobile, name, otp and jobId
 * fields hold state between steps, and an EventBus subscription from onResume lets an incoming
 * message fill the PIN box.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqResendOTP;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.ResReSendOTP;
import com.drataro.activity.model.response.ResRegisterUser;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import e.j.a.a.OtpBackClickHandler;
import e.j.a.a.OtpResendClickHandler;
import e.j.a.a.OtpSubmitClickHandler;
import e.j.a.a.OtpPinEnteredHandler;
import e.j.a.a.OtpEditorActionHandler;
import e.j.a.a.OtpCountDownTimer;
import e.j.a.a.OtpFailureDialogCallback;
import e.j.a.a.RegisterFailureDialogCallback;
import app.api.request.RequestType;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import com.drataro.activity.eventbus.MessageReceived;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActSignUp extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = "ActSignUp";

    public LinearLayoutCompat resendLayout;
    public TextView timerText;
    public Context context;

    public ImageView backButton;
    public Button signUpButton;
    public EditText firstNameField, lastNameField, emailField, phoneField;

    /**
     * Created once in bindViews and reused for every OTP round. It is made non-cancelable, so it
     * closes only through its own controls or onDestroy.
     */
    public AppCompatDialog otpDialog;
    public PinEntryEditText pinEntry;

    /**
     * Stays "" when the mobile number has three characters or fewer.
     */
    public String maskedMobile = "";

    public CountDownTimer timer;
    public EventBus eventBus = EventBus.getDefault();

    /**
     * email and mobile start as "", while the names, otp and jobId are null until the first
     * submission resets them to "".
     */
    public String email = "", mobile = "", firstName, lastName, otp, jobId, moduleName = "Registration";

    public final void setClickListeners() {
        backButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
    }

    public final void bindViews() {
        signUpButton = findViewById(R.id.btnSignUp);

        firstNameField = findViewById(R.id.edtFirstName);
        lastNameField = findViewById(R.id.edtLastName);
        emailField = findViewById(R.id.edtEmail);
        phoneField = findViewById(R.id.edtPhone);

        backButton = findViewById(R.id.ivBack);

        // Prefills the form from semicolon-suffixed extras, the same key names this screen sends
        // to ActCreatePassForSignUp for the names.
        Intent intent = getIntent();
        if (intent.hasExtra("signFirstName;")) {
            String fName = intent.getStringExtra("signFirstName;");
            firstNameField.setText(fName);
        }
        if (intent.hasExtra("signLastName;")) {
            String lName = intent.getStringExtra("signLastName;");
            lastNameField.setText(lName);
        }
        if (intent.hasExtra("signEmail;")) {
            String signEmail = intent.getStringExtra("signEmail;");
            emailField.setText(signEmail);
        }
        // Reads context, so onCreate must assign context before calling bindViews.
        otpDialog = AlertDialogManager.createFullScreenDialog(context, R.layout.custom_dialog_otp);
        otpDialog.setCancelable(false);
    }

    public final void startTimer() {
        // The timer runs 120000 ms with 1000 ms ticks, so 120 ticks. It is built with this
        // activity, and start() returns the running timer, which is kept for cancelling.
        timer = new OtpCountDownTimer(this, 120000L, 1000L).start();
    }

    public final void cancelOtpTimer() {
        if (timer != null) {
            // onFinish is called directly because cancel alone stops a CountDownTimer without ever
            // calling onFinish. This way the finish work runs at once.
            timer.onFinish();
            timer.cancel();
        }
    }

    public final void submitRegistration() {
        // The local email shadows the field, so the field is written through this.email.
        String email, fName, lName, phone;
        // Resetting first means a submission that fails validation leaves these fields empty, not
        // holding an earlier attempt's values.
        this.email = "";
        mobile = "";
        firstName = "";
        lastName = "";
        otp = "";
        jobId = "";

        fName = firstNameField.getText().toString().trim();
        lName = lastNameField.getText().toString().trim();
        email = emailField.getText().toString().trim();
        phone = phoneField.getText().toString().trim();

        // Checks stop at the first failure, which focuses that field and shows one message. An
        // empty first name together with a bad email shows only error_fname.
        if (TextUtils.isEmpty(fName)) {
            firstNameField.requestFocus();
            showMessage(context, getString(R.string.error_fname));
        } else if (TextUtils.isEmpty(lName)) {
            lastNameField.requestFocus();
            showMessage(context, getString(R.string.error_lname));
        } else if (!AppUtils.isValidEmail(email)) {
            emailField.requestFocus();
            showMessage(context, getString(R.string.error_email));
        } else if (TextUtils.isEmpty(phone) || !AppUtils.isValidPhone(phone)) {
            phoneField.requestFocus();
            showMessage(context, getString(R.string.error_phone));
        } else {
            this.email = email;
            this.firstName = fName;
            this.lastName = lName;
            this.mobile = phone;
            try {
                releaseResources();
                logEvent(
                        "kEvent:SendOTP,kEmailId:"
                                + email
                                + ",kMobileNo:"
                                + mobile
                                + ",kModule:"
                                + "Registration"
                                + ",kCurrentTime:"
                                + AppUtils.getTimestamp());
            } catch (Exception ex) {
                AppLogger.error(ActSignUp.TAG, "" + ex);
            }
            AppUtils.hideKeyboard(this);
            Gson mapper = new Gson();
            // Sent as RESEND_OTP, so the reply is handled by the RESEND_OTP branch of onSuccess,
            // which opens the OTP dialog.
            ReqResendOTP regReq = new ReqResendOTP(email, mobile, "CustomerRegistration");
            String request = mapper.toJson(regReq);

            new ApiClient(this, context).requestAuthenticated(RequestType.RESEND_OTP,
                    "https://api.insurer.example/iponativeapi/ServiceAPI/SendOTP", request);
            // The email is joined straight after "_SEND_OTP_T" with no separator.
            AppUtils.logUserExperiorEvent(
                    moduleName
                            + "_SEND_OTP_T"
                            + email,
                    " IPO_SIGNUP_");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;

            case R.id.btnSignUp:
                submitRegistration();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prepareWindow();
            setContentView(R.layout.activity_sign_up);
            context = this;
            bindViews();
            setClickListeners();
            AppUtils.logUserExperiorEvent(moduleName
                            + "_L_"
                            + getLoginId(),
                    " IPO_SIGNUP_");
        } catch (Exception ex) {
            AppLogger.logException(ActSignUp.TAG, ex);
        }
    }

    /**
     * Cancels the countdown and dismisses a showing OTP dialog, so no ticks or window outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (timer != null) {
            timer.cancel();
        }
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
        }
        try {
            // Mirrors the registration in onResume. context is this activity, and the try block
            // lets destruction finish even if unregistering fails.
            if (eventBus.isRegistered(context)) {
                eventBus.unregister(context);
            }
        } catch (Exception ex) {
            AppLogger.logException(ActSignUp.TAG, ex);
        }
    }

    /**
     * Delivered on the main thread, so pinEntry can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceived event) {
        try {
            // Only messages whose sender number contains the fixed marker are used. The text
            // before the first "." is kept and its non-digits are removed: "Your code is 482913.
            // Valid" gives "482913". With no "." the substring call throws, which is caught and
            // logged, as is a null pinEntry before the dialog has ever been shown.
            if (event.getNumber().contains("HDFC")) {
                String message = event.getMsg();
                int index = message.indexOf(".");
                message = message.substring(0, index);
                message = message.replaceAll("[^0-9]", "");
                pinEntry.setText(message);
            }
        } catch (Exception ex) {
            AppLogger.error(ActSignUp.TAG, "" + ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registration happens on every resume but unregistration only in onDestroy. The
            // isRegistered check stops EventBus from rejecting a second registration of the same
            // subscriber.
            if (!eventBus.isRegistered(context)) {
                eventBus.register(context);
            }
        } catch (Exception ex) {
            AppLogger.logException(ActSignUp.TAG, ex);
        }
    }

    // Accessors used by the listener and timer classes
    public static String getEmail(ActSignUp up) {
        return up.email;
    }

    public static String getMobile(ActSignUp up) {
        return up.mobile;
    }

    public static Context getContext(ActSignUp up) {
        return up.context;
    }

    public static PinEntryEditText getPinEntry(ActSignUp up) {
        return up.pinEntry;
    }

    public static void stopOtpTimer(ActSignUp up) {
        up.cancelOtpTimer();
    }

    public static void startOtpTimer(ActSignUp up) {
        up.startTimer();
    }

    public static TextView getTimerText(ActSignUp up) {
        return up.timerText;
    }

    public static LinearLayoutCompat getResendLayout(ActSignUp up) {
        return up.resendLayout;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Lets a caller holding only the activity and an OTP reply start verification.
     */
    public static void verifyOtp(ActSignUp up, ResReSendOTP response) {
        up.verifyOtp(response);
    }

    /**
     * Sends the OTP verification request.
     */
    public final void verifyOtp(ResReSendOTP response) {
        AppUtils.logUserExperiorEvent(moduleName + "OTP_VERIFY_T" + email, " IPO_SIGNUP_");
        // The countdown is stopped before verification starts.
        cancelOtpTimer();
        AppUtils.hideKeyboard(this);
        // otp and jobId are taken from the OTP reply's extra data and stored in fields, so the
        // success branches can forward them as extras.
        otp = response.getExtraData().getOTP();
        jobId = response.getExtraData().getJobId();
        try {
            logEvent(
                    "kEvent:VerifyOTP,kEmailId:"
                            + email
                            + ",kMobileNo:"
                            + mobile
                            + ",kModule:"
                            + "Registration"
                            + ",kCurrentTime:"
                            + AppUtils.getTimestamp());
        } catch (Exception ex) {
            AppLogger.error(ActSignUp.TAG, "" + ex);
        }
        Gson mapper = new Gson();
        ReqVerifyOtp reqVerifyOtp = new ReqVerifyOtp(mobile, email, otp, jobId);
        String request = mapper.toJson(reqVerifyOtp);

        // VERIFY_OTP makes onRequestStart show the verify_otp loading text, not the generic one.
        new ApiClient(this, context).requestAuthenticated(RequestType.VERIFY_OTP,
                "https://api.insurer.example/iponativeapi/ServiceAPI/VerifyOTP", request);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        // The loading dialog shown in onRequestStart is hidden for every request type before
        // branching.
        LoadingDialogUtil.hide();
        // This branch forwards the same extras as the verified VERIFY_OTP branch.
        if (requestType == RequestType.REGISTER_USER) {
            Gson mapper = new Gson();

            ResRegisterUser signUpData = mapper.fromJson(response, ResRegisterUser.class);

            Intent createPassActivity = new Intent(ActSignUp.this,
                    ActCreatePassForSignUp.class);
            // Keys end in a semicolon, except "eduTitle", and the receiving screen must use the
            // same spelling.
            createPassActivity.putExtra("regEmail;", email);
            createPassActivity.putExtra("regMobile;", mobile);
            createPassActivity.putExtra("regOTP;", otp);
            createPassActivity.putExtra("signFirstName;", firstName);
            createPassActivity.putExtra("signLastName;", lastName);
            createPassActivity.putExtra("regJobId;", jobId);
            createPassActivity.putExtra("eduTitle", "Create Password");

            startActivity(createPassActivity);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

        } else if (requestType == RequestType.RESEND_OTP) {
            Gson mapper = new Gson();
            ResReSendOTP otpData = mapper.fromJson(response, ResReSendOTP.class);
            showOtpDialog(otpData);

        } else if (requestType == RequestType.VERIFY_OTP) {
            Gson mapper = new Gson();
            ResVerifyOtp otpVerifyData = mapper.fromJson(response, ResVerifyOtp.class);
            // isVerify chooses the path: true logs success and moves to password creation, false
            // logs failure and shows a dialog.
            if (otpVerifyData.getExtraData().isVerify()) {
                AppUtils.logUserExperiorEvent(
                        " IPO_SIGNUP_SIGNUP_OTP_SUCCESS_EVENTWITHOUT_LOGIN_",
                        " IPO_SIGNUP_");
                try {
                    logEvent(
                            "kEvent:VerifyOTPAPIResponse,kEmailId:"
                                    + email
                                    + ",kMobileNo:"
                                    + mobile
                                    + ",kModule:"
                                    + "Registration"
                                    + ",isSuccess:SUCCESS"
                                    + ",kCurrentTime:"
                                    + AppUtils.getTimestamp());
                } catch (Exception ex) {
                    AppLogger.error(ActSignUp.TAG, "" + ex);
                }

                // The countdown is stopped again before leaving for the next screen.
                cancelOtpTimer();
                Intent createPassActivity = new Intent(ActSignUp.this,
                        ActCreatePassForSignUp.class);
                createPassActivity.putExtra("regEmail;", email);
                createPassActivity.putExtra("regMobile;", mobile);
                createPassActivity.putExtra("regOTP;", otp);
                createPassActivity.putExtra("signFirstName;", firstName);
                createPassActivity.putExtra("signLastName;", lastName);
                createPassActivity.putExtra("regJobId;", jobId);
                createPassActivity.putExtra("eduTitle", "Create Password");


                startActivity(createPassActivity);

                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            } else {
                try {
                    logEvent(
                            "kEvent:VerifyOTPAPIResponse,kEmailId:"
                                    + email
                                    + ",kMobileNo :"
                                    + mobile
                                    + ",kModule:"
                                    + "Registration"
                                    + ",isSuccess:FAILURE"
                                    + ",kCurrentTime :"
                                    + AppUtils.getTimestamp());
                } catch (Exception ex) {
                    AppLogger.error(ActSignUp.TAG, "" + ex);
                }

                // The dialog body is the reply's success message field, and
                // OtpFailureDialogCallback receives this activity.
                new AlertDialogManager(getLifecycle())
                        .showSimpleDialog(
                                context,
                                new OtpFailureDialogCallback(this),
                                "FAILED",
                                otpVerifyData.getExtraData().getSuccessMessage(),
                                false);
            }
        }
    }

    /**
     * Looks up the dialog's views on each call and rebuilds every listener with the given reply,
     * so a resend round uses the newest OTP data.
     */
    public final void showOtpDialog(ResReSendOTP response) {
        AppUtils.logUserExperiorEvent(
                moduleName
                        + "OTP_L"
                        + email,
                " IPO_SIGNUP_");
        ImageView ivBack = otpDialog.findViewById(
                R.id.ivBack);
        TextView tvTitle = otpDialog.findViewById(
                R.id.tvTitle);
        TextView tvSubTitle = otpDialog.findViewById(
                R.id.tvSubTitle);
        TextView tvHeader = otpDialog.findViewById(
                R.id.tvOtpSend);

        tvTitle.setText("6 Digit OTP");
        tvSubTitle.setText("Please enter 6 digit OTP for create new pin");
        tvHeader.setVisibility(View.VISIBLE);
        // Seven X characters replace all but the last three digits whatever the length:
        // "9876543210" becomes "XXXXXXX210".
        if (mobile.length() > 3)
            maskedMobile =
                    "XXXXXXX"
                            + (mobile.substring(mobile.length() - 3));
        tvHeader.setText(
                getString(R.string.otp_sent)
                        + " "
                        + maskedMobile + " and " + email);

        timerText = otpDialog
                .findViewById(R.id.tvOtpTime);
        timerText.setVisibility(View.VISIBLE);
        // This text shows until the first timer tick replaces it.
        timerText.setText("0:120");

        // Cancelling first stops a resend from leaving two timers running at once.
        cancelOtpTimer();
        startTimer();

        pinEntry = otpDialog
                .findViewById(R.id.txtPinEntry);
        Button btnPinSubmit = otpDialog.findViewById(
                R.id.btnSubmit);

        resendLayout = otpDialog
                .findViewById(R.id.llResendOtp);
        // The resend link is hidden each time the dialog is filled.
        resendLayout.setVisibility(View.GONE);

        ivBack.setOnClickListener(new OtpBackClickHandler(this));

        resendLayout.setOnClickListener(new OtpResendClickHandler(this));

        btnPinSubmit.setOnClickListener(new OtpSubmitClickHandler(this, response));

        pinEntry.setOnPinEnteredListener(new OtpPinEnteredHandler(this, response));

        pinEntry.setOnEditorActionListener(new OtpEditorActionHandler(this, response));

        if (otpDialog != null) {
            // A resend while the dialog is already open only refreshes it; show is called only
            // when the dialog is hidden.
            if (!otpDialog.isShowing()) {
                otpDialog.show();
            }
        }
    }

    /**
     * Every request type hides the loader and shows the message. VERIFY_OTP also marks the error
     * on the dialog's focused view.
     */
    @Override
    public void onError(RequestType requestType, String failureMessage) {
        LoadingDialogUtil.hide();
        showMessage(context, failureMessage);
        if (requestType == RequestType.VERIFY_OTP) {
            // Focusing pinEntry first makes it the dialog's current focus, which the keyboard
            // hiding and the field error below both use.
            pinEntry.requestFocus();
            AppUtils.hideKeyboardFor(
                    this, otpDialog.getCurrentFocus());

            showFieldError(
                    context,
                    otpDialog.getCurrentFocus(),
                    failureMessage);

        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // VERIFY_OTP and REGISTER_USER show the verify_otp text, and every other type shows
        // ld_Loading.
        if (requestType == RequestType.VERIFY_OTP
                || requestType == RequestType.REGISTER_USER) {
            LoadingDialogUtil.show(context, false,
                    getString(R.string.verify_otp));
        } else
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String failureMessage) {
        LoadingDialogUtil.hide();
        showMessage(context, failureMessage);
        // REGISTER_USER shows an action dialog built with RegisterFailureDialogCallback in
        // addition to the plain message.
        if (requestType == RequestType.REGISTER_USER) {
            new AlertDialogManager(getLifecycle()).showActionDialog(context, new RegisterFailureDialogCallback(this),
                    "FAILED", failureMessage, false);

        } else if (requestType == RequestType.VERIFY_OTP) {
            try {
                logEvent(
                        "kEvent:VerifyOTPAPIResponse,kEmailId:"
                                + email
                                + ",kMobileNo:"
                                + mobile
                                + ",kModule:" + "Registration"
                                + ",isSuccess:FAILURE"
                                + ",kCurrentTime:"
                                + AppUtils.getTimestamp());
            } catch (Exception ex) {
                AppLogger.error(ActSignUp.TAG, "" + ex);
            }

            // Unlike onError, nothing is focused first, so these calls use whichever dialog view
            // already has focus.
            AppUtils.hideKeyboardFor(
                    this, otpDialog.getCurrentFocus());

            showFieldError(
                    context,
                    otpDialog.getCurrentFocus(),
                    failureMessage);
        }
    }
}
