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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqResendOTP;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.ResReSendOTPForgotPassword;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import e.j.a.a.BaseActivity;
import e.j.a.i.ApiCallback;
import e.j.a.i.ApiHelper;
import e.j.a.i.ApiRequestType;
import e.j.a.o.AnalyticsHelper;
import e.j.a.o.AppLogger;
import e.j.a.o.ProgressHelper;
import e.j.a.g.SmsReceivedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActForgotPass extends BaseActivity implements View.OnClickListener, ApiCallback {
    private static final String TAG = ActForgotPass.class.getSimpleName();
    ImageView backView;
    EditText emailEdit, phoneEdit;
    Button sendButton;
    Context context;
    private String email, mobile, otp, jobId, maskedMobile = "";
    private AppCompatDialog dialog;
    CountDownTimer timer;
    TextView timerText;
    String moduleName = "ForgotPwd";
    EventBus eventBus = EventBus.a();
    PinEntryEditText pinEntry;
    LinearLayout resendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prepareWindow();
            setContentView(R.layout.activity_forgot_pass);
            context = ActForgotPass.this;
            initViews();
            bindClickListeners();
            AnalyticsHelper.trackEvent(moduleName + "_L_" + getAnalyticsSuffix(), " IPO_FORGOTPASSWORD_");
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
        dialog = AlertDialogManager.createDialog(context, R.layout.custom_dialog_otp);
        dialog.setCancelable(false);
    }

    private void startTimer() {
        timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                try {
                    long minutes = (millisUntilFinished / 1000) / 60;
                    long seconds = (millisUntilFinished / 1000) % 60;
                    if (timerText != null) timerText.setText("" + minutes + ":" + seconds);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFinish() {
                resendLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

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

    private void requestOtp() {
        email = mobile = otp = jobId = "";
        String email = emailEdit.getText().toString().trim();
        String mobile = phoneEdit.getText().toString().trim();

        if (!AnalyticsHelper.isValidEmail(email)) {
            emailEdit.requestFocus();
            showMessage(context, getString(R.string.error_email));
            return;
        }
        this.email = email;
        try {
            hideKeyboard();
            String kCurrentTime = AnalyticsHelper.getCurrentTime();
            String forgotpwdOtpRequestedEvent = "kEvent:SendOTP" + ",kEmailId:" + email + "kModule:ForgotPassword" + ",kCurrentTime:" + kCurrentTime;
            AppLogger.logError("leng", forgotpwdOtpRequestedEvent.length() + "");
            logEvent(forgotpwdOtpRequestedEvent);
        } catch (Exception e) {
            AppLogger.logError(TAG, e + "");
        }
        AnalyticsHelper.trackEvent(moduleName + "_T_" + email, " IPO_FORGOTPASSWORD_");

        String request = new Gson().a(
                new ReqResendOTP(
                        email,
                        mobile, "CreatePasswordQuickLogin"));
        ApiHelper apiHelper = new ApiHelper(this, context);
        apiHelper.sendRequest(ApiRequestType.RESEND_OTP, "https://api.insurer.example/iponativeapi/ServiceAPI/SendOTP", request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


    @Override
    public void onApiStart(ApiRequestType requestType) {
        if (requestType == ApiRequestType.VERIFY_OTP) {
            ProgressHelper.show(context, false, getString(R.string.verify_otp));
        } else ProgressHelper.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onApiFailure(ApiRequestType requestType, String response) {
        try {
            String VerifyOTPAPIResponseEvent = "kEventSendOtp:VerifyOTPAPIResponse" + ",kEmailId :" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",isSuccess:" + "FAILURE" + ",kCurrentTime:" + AnalyticsHelper.getCurrentTime();
            logEvent(VerifyOTPAPIResponseEvent);
        } catch (Exception e) {
            AppLogger.logError(TAG, e + "");
        }
        ProgressHelper.dismiss();
        showMessage(context, response);
        if (requestType == ApiRequestType.VERIFY_OTP) {
            pinEntry.requestFocus();
            AnalyticsHelper.showSoftInput(ActForgotPass.this, dialog.getCurrentFocus());
            showFieldError(context, dialog.getCurrentFocus(), response);
        }
    }

    @Override
    public void onApiError(ApiRequestType requestType, String response) {
        ProgressHelper.dismiss();
        showMessage(context, response);
    }

    @Override
    public void onApiSuccess(ApiRequestType requestType, String response) {
        ProgressHelper.dismiss();
        if (requestType == ApiRequestType.RESEND_OTP) {
            ResReSendOTPForgotPassword reSendOTPResponse = new Gson().a(response, ResReSendOTPForgotPassword.class);
            mobile = reSendOTPResponse.getExtraData().getMobileNO();
            // Only the last three digits of the mobile number are shown
            if (!TextUtils.isEmpty(mobile)) {
                if (mobile.length() > 3)
                    maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
            }
            showOtpDialog(reSendOTPResponse);
        }
        if (requestType == ApiRequestType.VERIFY_OTP) {
            final ResVerifyOtp responseMsg = new Gson().a(response, ResVerifyOtp.class);
            if (responseMsg.getExtraData().isVerify()) {
                try {
                    String VerifyOTPAPIResponseEvent = "kEvent:VerifyOTPAPIResponse" + ",kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",isSuccess:" + "SUCCESS" + ",kCurrentTime:" + AnalyticsHelper.getCurrentTime();
                    logEvent(VerifyOTPAPIResponseEvent);
                } catch (Exception e) {
                    AppLogger.logError(TAG, e + "");
                }
                AnalyticsHelper.trackEvent(" IPO_FORGOTPASSWORD_FORGOTPASSWORD_SUCCESS_EVENTWITHOUT_LOGIN_", " IPO_FORGOTPASSWORD_");
                Intent rForgotPass = new Intent(this, ActCreatePassForSignUp.class);
                rForgotPass.putExtra("regEmail;", email);
                rForgotPass.putExtra("regMobile;", mobile);
                rForgotPass.putExtra("regOTP;", otp);
                rForgotPass.putExtra("regJobId;", jobId);
                rForgotPass.putExtra("eduTitle", "Reset Password");
                startActivity(rForgotPass);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                stopTimer();
            } else {
                try {
                    String VerifyOTPAPIResponseEvent = "kEventSendOtp:VerifyOTPAPIResponse" + ",kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",isSuccess:" + "FAILURE" + ",kCurrentTime:" + AnalyticsHelper.getCurrentTime();
                    logEvent(VerifyOTPAPIResponseEvent);
                } catch (Exception e) {
                    AppLogger.logError(TAG, e + "");
                }
                new AlertDialogManager(getLifecycle()).showAlert(ActForgotPass.this, (dialog1, which) -> dialog.show(), "FAILED", responseMsg.getExtraData().getSuccessMessage(), false);
            }
        }
    }

    private void verifyOtp(ResReSendOTPForgotPassword resReSendOTP) {
        stopTimer();
        AnalyticsHelper.hideSoftInput(this);
        otp = resReSendOTP.getExtraData().getOTP();
        jobId = resReSendOTP.getExtraData().getJobId();
        try {
            String kCurrentTime = AnalyticsHelper.getCurrentTime();
            String forgotpwdSubmitOtpRequestedEvent = "kEvent:VerifyOTP" + ",kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:ForgotPassword" + ",kCurrentTime:" + kCurrentTime;
            logEvent(forgotpwdSubmitOtpRequestedEvent);
        } catch (Exception e) {
            AppLogger.logError(TAG, e + "");
        }
        String request = new Gson().a(
                new ReqVerifyOtp(
                        mobile, email,
                        otp, jobId));
        ApiHelper apiHelper = new ApiHelper(this, context);
        apiHelper.sendRequest(ApiRequestType.VERIFY_OTP, "https://api.insurer.example/iponativeapi/ServiceAPI/VerifyOTP", request);
    }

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
        timerText.setText("0:120");
        stopTimer();
        startTimer();

        pinEntry = (PinEntryEditText) dialog.findViewById(R.id.txtPinEntry);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        resendLayout = (LinearLayout) dialog.findViewById(R.id.llResendOtp);
        resendLayout.setVisibility(View.GONE);
        ivBack.setOnClickListener(v -> dialog.dismiss());
        resendLayout.setOnClickListener(view -> {
            requestOtp();
        });
        btnSubmit.setOnClickListener(v -> {

            if (pinEntry.getText().toString().length() != 6) {
                pinEntry.requestFocus();

                showFieldError(context, pinEntry, getString(R.string.error_otp));
            } else if (pinEntry.getText().toString().equals(resReSendOTP.getExtraData().getOTP())) {
                verifyOtp(resReSendOTP);
            } else {
                pinEntry.requestFocus();
                showFieldError(context, pinEntry, "Please Enter 6 Digit OTP");
            }
        });
        pinEntry.setOnPinEnteredListener(str -> {
            if (str.toString().equals(resReSendOTP.getExtraData().getOTP())) {
                verifyOtp(resReSendOTP);
            } else {
                showMessage(context, getString(R.string.error_otp));
                pinEntry.setText("");
                pinEntry.setFocusable(true);
            }
        });
        pinEntry.setOnEditorActionListener((v, actionId, event) -> {

            if (pinEntry.getText().toString().equals(resReSendOTP.getExtraData().getOTP())) {
                verifyOtp(resReSendOTP);
            } else {
                pinEntry.requestFocus();
                showFieldError(context, pinEntry, getString(R.string.error_otp));
            }


            return false;
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    //=========================================================================================================================
    // region EventBus

    @Override
    protected void onResume() {
        super.onResume();
        if (!eventBus.a(context)) {
            eventBus.c(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        if (eventBus.a(context)) {
            eventBus.d(context);
        }
    }

    // Fills the OTP field from an incoming SMS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(SmsReceivedEvent event) {
        try {
            if (event.getSender().contains("HDFC")) {
                String code = event.getMessage();
                int index = code.indexOf(".");
                code = code.substring(0, index);
                code = code.replaceAll("[^0-9]", "");
                pinEntry.setText(code);
            }
        } catch (Exception ignored) {
        }
    }
}
