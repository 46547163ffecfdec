/*
 * Runs the password-reset OTP flow: it checks the entered email, asks the server to send an OTP,
 * shows a full-screen OTP dialog with a two-minute countdown, submits the six-digit code for
 * verification and, on success, opens the password-creation screen. The activity is the
 * ApiListener for both requests, and onSuccess branches on the RequestType to move from the send
 * step to the verify step. The fields email, mobile, otp and jobId carry state between the steps:
 * email is set before sending, mobile comes from the send response, and otp and jobId are read
 * when verifying. The dialog is built once, but its views and listeners are looked up again on
 * every showOtpDialog call, so pinEntry, timerText and resendLayout stay null until the first send
 * succeeds. An EventBus subscription made in onResume lets incoming SMS text fill the PIN field.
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
import com.drataro.activity.model.response.ResReSendOTPForgotPassword;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.utility.AlertDialogManager;

import android.content.DialogInterface;
import app.core.util.OnDialogClickListener;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import com.drataro.activity.eventbus.MessageReceived;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActForgotPass extends BaseActivity implements View.OnClickListener, ApiListener {
    private static final String TAG = ActForgotPass.class.getSimpleName();
    ImageView backView;
    EditText emailEdit, phoneEdit;
    Button sendButton;
    Context context;
    /**
     * These four values belong to one reset attempt and go on to the next screen. requestOtp
     * blanks all four before each send, so a resend never reuses an old OTP or job id.
     * maskedMobile starts empty and keeps its last value when a new number has three or fewer
     * characters.
     */
    private String email, mobile, otp, jobId, maskedMobile = "";
    /**
     * Built once in initViews and reused for every send and resend. Because it is not cancelable,
     * only its own back icon closes it.
     */
    private AppCompatDialog dialog;
    CountDownTimer timer;
    TextView timerText;
    /**
     * Prefix for analytics event names: it takes "_L_" plus the login id when the screen opens and
     * "_T_" plus the email when an OTP is requested.
     */
    String moduleName = "ForgotPwd";
    EventBus eventBus = EventBus.getDefault();
    PinEntryEditText pinEntry;
    LinearLayoutCompat resendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prepareWindow();
            setContentView(R.layout.activity_forgot_pass);
            // Must be set before initViews, which passes context to the dialog factory; setting it
            // later would pass null.
            context = ActForgotPass.this;
            initViews();
            bindClickListeners();
            AppUtils.logUserExperiorEvent(moduleName + "_L_" + getLoginId(), " IPO_FORGOTPASSWORD_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    private void bindClickListeners() {
        backView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.ivBack);
        emailEdit = (EditText) findViewById(R.id.edtEmail);
        phoneEdit = (EditText) findViewById(R.id.edtPhone);
        sendButton = (Button) findViewById(R.id.btnSend);
        dialog = AlertDialogManager.createFullScreenDialog(context, R.layout.custom_dialog_otp);
        dialog.setCancelable(false);
    }

    /**
     * Counts down 120000 ms (two minutes) in one-second ticks, writing m:ss into timerText, and
     * reveals the resend link when time runs out. Each call creates a new timer and overwrites the
     * field, so callers stop the old one first.
     */
    private void startTimer() {
        timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                try {
                    // Example: 65000 ms left gives 65 s, so minutes is 1 and seconds is 5, padded
                    // to "1:05".
                    long minutes = (millisUntilFinished / 1000) / 60;
                    long seconds = (millisUntilFinished / 1000) % 60;
                    if (timerText != null) timerText.setText("" + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFinish() {
                resendLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * onFinish is called by hand because cancel alone does not run it. This shows the resend link
     * as soon as the countdown is stopped, whether for a new dialog, a verify attempt or success.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSend:
                requestOtp();
                break;
        }
    }

    /**
     * Only the email is validated; the phone text is sent as typed, even when empty. The locals
     * shadow the fields, so the field mobile stays empty until the send response supplies the
     * registered number.
     */
    private void requestOtp() {
        email = mobile = otp = jobId = "";
        String email = emailEdit.getText().toString().trim();
        String mobile = phoneEdit.getText().toString().trim();

        if (!AppUtils.isValidEmail(email)) {
            emailEdit.requestFocus();
            showMessage(context, getString(R.string.error_email));
            return;
        }
        this.email = email;
        // Analytics runs in its own try so that a logging failure does not block the OTP request
        // below.
        try {
            releaseResources();
            String kCurrentTime = AppUtils.getTimestamp();
            String forgotpwdOtpRequestedEvent = "kEvent:SendOTP" + ",kEmailId:" + email + ",kModule:ForgotPassword" + ",kCurrentTime:" + kCurrentTime;
            AppLogger.error("leng", forgotpwdOtpRequestedEvent.length() + "");
            logEvent(forgotpwdOtpRequestedEvent);
        } catch (Exception e) {
            AppLogger.error(TAG, e + "");
        }
        AppUtils.logUserExperiorEvent(moduleName + "_T_" + email, " IPO_FORGOTPASSWORD_");

        // The body carries the email, the typed phone and a fixed purpose string, and the reply
        // reaches onSuccess as RESEND_OTP. The dialog's resend link also comes here, re-reading
        // both text fields.
        String request = new Gson().toJson(
                new ReqResendOTP(
                        email,
                        mobile, "CreatePasswordQuickLogin"));
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.requestAuthenticated(RequestType.RESEND_OTP, "https://api.insurer.example/iponativeapi/ServiceAPI/SendOTP", request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.VERIFY_OTP) {
            LoadingDialogUtil.show(context, false, getString(R.string.verify_otp));
        } else LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        try {
            String VerifyOTPAPIResponseEvent = "kEventSendOtp:VerifyOTPAPIResponse" + ",kEmailId :" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",isSuccess:" + "FAILURE" + ",kCurrentTime:" + AppUtils.getTimestamp();
            logEvent(VerifyOTPAPIResponseEvent);
        } catch (Exception e) {
            AppLogger.error(TAG, e + "");
        }
        LoadingDialogUtil.hide();
        showMessage(context, response);
        if (requestType == RequestType.VERIFY_OTP) {
            pinEntry.requestFocus();
            AppUtils.hideKeyboardFor(ActForgotPass.this, dialog.getCurrentFocus());
            showFieldError(context, dialog.getCurrentFocus(), response);
        }
    }

    @Override
    public void onError(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.RESEND_OTP) {
            ResReSendOTPForgotPassword reSendOTPResponse = new Gson().fromJson(response, ResReSendOTPForgotPassword.class);
            // The registered number from the response replaces the typed one and is sent again
            // when verifying.
            mobile = reSendOTPResponse.getExtraData().getMobileNO();
            // Only the last three digits of the mobile number are shown
            if (!TextUtils.isEmpty(mobile)) {
                // Example: "1234567890" becomes "XXXXXXX890".
                if (mobile.length() > 3)
                    maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
            }
            // The response is passed on so that verifyOtp can read its job id.
            showOtpDialog(reSendOTPResponse);
        }
        if (requestType == RequestType.VERIFY_OTP) {
            final ResVerifyOtp responseMsg = new Gson().fromJson(response, ResVerifyOtp.class);
            // Both outcomes log an event. Only a true isVerify moves on; otherwise the server's
            // message is shown in an alert.
            if (responseMsg.getExtraData().isVerify()) {
                try {
                    String VerifyOTPAPIResponseEvent = "kEvent:VerifyOTPAPIResponse" + ",kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",isSuccess:" + "SUCCESS" + ",kCurrentTime:" + AppUtils.getTimestamp();
                    logEvent(VerifyOTPAPIResponseEvent);
                } catch (Exception e) {
                    AppLogger.error(TAG, e + "");
                }
                AppUtils.logUserExperiorEvent(" IPO_FORGOTPASSWORD_FORGOTPASSWORD_SUCCESS_EVENTWITHOUT_LOGIN_", " IPO_FORGOTPASSWORD_");
                // The next screen receives the reset data under keys that end in a semicolon, and
                // it must read them with exactly these names.
                Intent rForgotPass = new Intent(this, ActCreatePassForSignUp.class);
                rForgotPass.putExtra("regEmail;", email);
                rForgotPass.putExtra("regMobile;", mobile);
                rForgotPass.putExtra("regOTP;", otp);
                rForgotPass.putExtra("regJobId;", jobId);
                rForgotPass.putExtra("eduTitle", "Reset Password");
                startActivity(rForgotPass);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                // The activity is not finished, so pressing back on the next screen returns here.
                stopTimer();
            } else {
                try {
                    String VerifyOTPAPIResponseEvent = "kEventSendOtp:VerifyOTPAPIResponse" + ",kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",isSuccess:" + "FAILURE" + ",kCurrentTime:" + AppUtils.getTimestamp();
                    logEvent(VerifyOTPAPIResponseEvent);
                } catch (Exception e) {
                    AppLogger.error(TAG, e + "");
                }
                // dialog1 is this alert and dialog is the OTP dialog. Positive just closes the
                // alert, while negative closes it and shows the OTP dialog again for a retry.
                new AlertDialogManager(getLifecycle()).showSimpleDialog(ActForgotPass.this, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog1) {
                        dialog1.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog1) {
                        dialog1.dismiss();
                        dialog.show();
                    }
                }, "FAILED", responseMsg.getExtraData().getSuccessMessage(), false);
            }
        }
    }

    /**
     * Stops the countdown, which reveals the resend link, reads the PIN and takes the job id from
     * the send response that built the current dialog. It then posts these with mobile and email,
     * and the reply arrives as VERIFY_OTP. Callers check the six-character length first.
     */
    private void verifyOtp(ResReSendOTPForgotPassword resReSendOTP) {
        stopTimer();
        AppUtils.hideKeyboard(this);
        otp = pinEntry.getText().toString();
        jobId = resReSendOTP.getExtraData().getJobId();
        try {
            String kCurrentTime = AppUtils.getTimestamp();
            String forgotpwdSubmitOtpRequestedEvent = "kEvent:VerifyOTP" + ",kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",kCurrentTime:" + kCurrentTime;
            logEvent(forgotpwdSubmitOtpRequestedEvent);
        } catch (Exception e) {
            AppLogger.error(TAG, e + "");
        }
        String request = new Gson().toJson(
                new ReqVerifyOtp(
                        mobile, email,
                        otp, jobId));
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.requestAuthenticated(RequestType.VERIFY_OTP, "https://api.insurer.example/iponativeapi/ServiceAPI/VerifyOTP", request);
    }

    /**
     * Rebinds every dialog view and listener on each call, replacing those from an earlier send,
     * so the lambdas always capture the newest response and its job id.
     */
    private void showOtpDialog(ResReSendOTPForgotPassword resReSendOTP) {
        ImageView ivBack = (ImageView) dialog.findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText("Forgot Password OTP");
        TextView tvSubTitle = (TextView) dialog.findViewById(R.id.tvSubTitle);
        tvSubTitle.setText("6 digit OTP send on your register e-mail id or mobile number");
        TextView txtTitle = (TextView) dialog.findViewById(R.id.tvOtpSend);
        txtTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() > 3)
                maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
        }
        txtTitle.setText(getString(R.string.otp_sent) + " " + maskedMobile + " and " + email);
        timerText = (TextView) dialog.findViewById(R.id.tvOtpTime);
        timerText.setVisibility(View.VISIBLE);
        // Starts at "2:00" so the label matches the 120000 ms countdown before the first tick.
        timerText.setText("2:00");
        // stopTimer may make the resend link visible through onFinish, so hiding resendLayout must
        // come after this call.
        stopTimer();
        startTimer();

        pinEntry = (PinEntryEditText) dialog.findViewById(R.id.txtPinEntry);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        resendLayout = (LinearLayoutCompat) dialog.findViewById(R.id.llResendOtp);
        resendLayout.setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> dialog.dismiss());
        resendLayout.setOnClickListener(view -> {
            requestOtp();
        });
        btnSubmit.setOnClickListener(v -> {

            // The submit button, a completed PIN and the keyboard action all require exactly six
            // characters before verifying.
            if (pinEntry.getText().toString().length() != 6) {
                pinEntry.requestFocus();

                showFieldError(context, pinEntry, getString(R.string.error_otp));
            } else if (pinEntry.getText().toString().length() == 6) {
                verifyOtp(resReSendOTP);
            } else {
                pinEntry.requestFocus();
                showFieldError(context, pinEntry, "Please Enter 6 Digit OTP");
            }
        });
        // On a wrong length the field is cleared so the user can type the code again.
        pinEntry.setOnPinEnteredListener(str -> {
            if (str.length() == 6) {
                verifyOtp(resReSendOTP);
            } else {
                showMessage(context, getString(R.string.error_otp));
                pinEntry.setText("");
                pinEntry.setFocusable(true);
            }
        });
        // Returning false leaves the default editor-action handling in place.
        pinEntry.setOnEditorActionListener((v, actionId, event) -> {

            if (pinEntry.getText().toString().length() == 6) {
                verifyOtp(resReSendOTP);
            } else {
                pinEntry.requestFocus();
                showFieldError(context, pinEntry, getString(R.string.error_otp));
            }


            return false;
        });
        // Shown only when not already up, so a resend while the dialog is open reuses it as it is.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    //=========================================================================================================================
    // region EventBus

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration on each resume. Because unregistering
        // happens only in onDestroy, events also arrive while the activity is paused.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no tick or finish callback touches views after the activity is gone.
        if (timer != null) timer.cancel();
        releaseResources();
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }

    // Fills the OTP field from an incoming SMS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceived event) {
        try {
            // Only messages whose sender contains the fixed marker are used, and the code is the
            // digits before the first period: "Your OTP is 123456. Do not share" becomes "123456".
            // A message with no period makes substring throw, and that exception is swallowed, as
            // is a null pinEntry before the dialog exists.
            if (event.getNumber().contains("HDFC")) {
                String code = event.getMsg();
                int index = code.indexOf(".");
                code = code.substring(0, index);
                code = code.replaceAll("[^0-9]", "");
                pinEntry.setText(code);
            }
        } catch (Exception ignored) {
        }
    }
}
