/*
 * Drives a password-reset flow that asks a server for a one-time code, shows a full-screen dialog
 * for the six-digit code, and verifies it before opening CreatePasswordActivity. sendOtp checks
 * the email and posts an encrypted request, and onSuccess handles the reply. For RESEND_OTP,
 * onSuccess stores the mobile number from the reply and calls showOtpDialog. For VERIFY_OTP, it
 * either moves on or shows a failure alert. The email, mobile, otp and jobId fields carry the
 * user's details between these steps, and a 120-second CountDownTimer decides when the resend link
 * appears. SMS messages posted on the EventBus can fill the code field automatically.
 */
package app.core.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.MessageReceived;
import com.drataro.activity.model.request.ReqResendOTP;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.ResReSendOTPForgotPassword;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, ApiListener {
    
    public static final String TAG = ForgotPasswordActivity.class.getSimpleName();
    /**
     * Shared default bus; this activity subscribes while resumed so onMessageReceived can fill the
     * code from incoming SMS events.
     */
    public final EventBus eventBus = EventBus.getDefault();
    public Context context;
    public AppCompatImageView ivBack;
    public AppCompatEditText edtEmail, edtPhone;
    public AppCompatButton btnSend;
    /**
     * Built once in findViews and reused for every send and resend, so showOtpDialog rebinds its
     * views and listeners on each successful RESEND_OTP reply.
     */
    public AppCompatDialog otpDialog;
    /**
     * Holds only the latest timer; startCountdown replaces it, so cancelCountdown must run first
     * or an older timer keeps ticking into the same text view.
     */
    public CountDownTimer countDownTimer;
    public AppCompatTextView timerText;
    public LinearLayoutCompat resendOtpLayout;
    public PinEntryEditText pinEntry;
    /**
     * email is set by sendOtp, mobile by the RESEND_OTP reply, and otp and jobId by verifyOtp; all
     * four are then sent on to CreatePasswordActivity.
     */
    public String email, mobile, otp, jobId, maskedMobile = "";
    public String eventPrefix = "ForgotPwd";
    
    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured. Always followed by
     * onStart().
     *
     * @param savedInstanceState a reference to a Bundle object that is passed into the onCreate()
     *                           method of every Android Activity. Activities have the ability, under special circumstances, to restore
     *                           themselves to a previous state using the data stored in this Bundle object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while building the screen is logged and swallowed, leaving the activity open
        // with whatever views were set up.
        try {
            prepareWindow();
            setContentView(R.layout.activity_forgot_pass);
            context = ForgotPasswordActivity.this;
            findViews();
            bindClickListeners();
            // Tags the analytics event with the login id from the base class and the prefix, for
            // example ForgotPwd_L_ followed by the id.
            AppUtils.logUserExperiorEvent(eventPrefix + "_L_" + getLoginId(), " IPO_FORGOTPASSWORD_");
            
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }
    
    /**
     * Find All Views
     */
    public final void findViews() {
        ivBack = findViewById(R.id.ivBack);
        edtEmail = findViewById(R.id.edtEmail);
        edtPhone = findViewById(R.id.edtPhone);
        btnSend = findViewById(R.id.btnSend);
        // The OTP dialog is inflated here but only shown after the server confirms that a code was
        // sent.
        otpDialog = AlertDialogManager.createFullScreenDialog(context, R.layout.custom_dialog_otp);
        // Not cancelable, so back or outside taps cannot close it; the only way out is the back
        // arrow, which goes through showExitDialog.
        otpDialog.setCancelable(false);
    }
    
    /**
     * Bind Click Methods
     */
    public final void bindClickListeners() {
        ivBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }
    
    /**
     * Handling Click events of all Views
     *
     * @param v View being clicked
     */
    @Override
    public void onClick(View v) {
        
        // Only the back arrow and the send button are registered, so other ids fall through with
        // no effect.
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
            
        } else if (id == R.id.btnSend) {
            sendOtp();
        }
    }
    
    /**
     * This method will allow user to enter OTP received on his email & mobile number
     */
    public final void showOtpDialog(ResReSendOTPForgotPassword resendRes) {
        ImageView backButton;
        Button btnSubmit;
        final AppCompatTextView tvSendOTP, tvTitle, tvSubTitle;
        
        backButton = otpDialog.findViewById(R.id.ivBack);
        tvTitle = otpDialog.findViewById(R.id.tvTitle);
        tvTitle.setText("Forgot Password OTP");
        tvSubTitle = otpDialog.findViewById(R.id.tvSubTitle);
        tvSubTitle.setText("6 digit OTP sent on your registered e-mail id or mobile number");
        tvSendOTP = otpDialog.findViewById(R.id.tvOtpSend);
        tvSendOTP.setVisibility(View.VISIBLE);
        // Keeps only the last three digits, e.g. 9876543210 becomes XXXXXXX210; a number of three
        // characters or fewer leaves maskedMobile at its previous value, initially empty.
        if (mobile.length() > 3) {
            maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
        }
        tvSendOTP.setText(getString(com.drataro.activity.R.string.otp_sent) + " " + maskedMobile + " and " + email);
        timerText = otpDialog.findViewById(R.id.tvOtpTime);
        timerText.setVisibility(View.VISIBLE);
        // Placeholder until the first tick of the new timer, about one second later, replaces it.
        timerText.setText("0:120");
        
        // Stops any timer from an earlier send before a fresh 120-second one starts; on the first
        // call countDownTimer is still null, so nothing runs.
        cancelCountdown();
        startCountdown();
        
        pinEntry =  otpDialog.findViewById(R.id.txtPinEntry);
        btnSubmit = otpDialog.findViewById(R.id.btnSubmit);
        resendOtpLayout =  otpDialog.findViewById(R.id.llResendOtp);
        resendOtpLayout.setVisibility(View.GONE);
        
        // The back arrow asks for confirmation instead of simply closing the dialog.
        backButton.setOnClickListener(v -> showExitDialog(v));
        
        resendOtpLayout.setOnClickListener(v -> resendOtp(v));
        
        // Each pin listener captures this reply object, so the OTP is written into it and its
        // jobId is reused when verifying; a resend rebinds the listeners to the newer reply.
        btnSubmit.setOnClickListener(v -> submitPinFromButton(resendRes,v));
    
        // Fires when the pin field is full; the length check below still guards against any other
        // length.
        pinEntry.setOnPinEnteredListener(str -> onPinEntered(resendRes,str));
    
        // Lets the keyboard's Done key submit the same way as the button.
        pinEntry.setOnEditorActionListener((v, actionId, event) -> onPinEditorAction(resendRes,v,actionId,event));
        
        // The dialog is reused, so show is skipped when a resend arrives while it is already on
        // screen.
        if (otpDialog != null && !otpDialog.isShowing())
            otpDialog.show();
    }
    
    private void showExitDialog(View view){
        new AlertDialogManager(getLifecycle()).showSimpleDialog(ForgotPasswordActivity.this,
            new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }
    
                @Override
                public void onNegative(DialogInterface dialog) {
                    // The negative button is the confirm-exit choice: it closes the OTP dialog and
                    // restarts at LoginChooseActivity.
                    if (otpDialog != null) {
                        otpDialog.dismiss();
                    }
                    Intent intent = new Intent(ForgotPasswordActivity.this, LoginChooseActivity.class);
                    // Clearing the task removes this screen and any earlier ones, so back from the
                    // login chooser does not return to the reset flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(com.drataro.activity.R.anim.enter_left, com.drataro.activity.R.anim.exit_right);
                }
            }, "Exit", "Your Forgot Password process not completed yet. Are you sure you want to exit ? ", true);
    }
    
    /**
     * Sends the code again with the same encrypted email and mobile; the reply comes back through
     * onSuccess as RESEND_OTP and calls showOtpDialog again.
     */
    private void resendOtp(View view){
        try {
            String str = "kEvent" + ":" + "SendOTP" + "-" + "Resend"
                + ',' + "kEmailId" + ":" + email
                + ',' + "kMobileNo" + ":" + mobile
                + ',' + "kAttrModule" + ":" + "ForgotPassword"
                + ',' + "kAttrCurrentTime" + ":" + AppUtils.getTimestamp();
    
            logEvent(str);
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
        // The purpose string matches the one used in sendOtp, so both requests are built the same
        // way.
        String body = new Gson().toJson(new ReqResendOTP(publicKeyEncryptor.encrypt(email), publicKeyEncryptor.encrypt(mobile), "CreatePasswordQuickLogin"));
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", body);
    
        // Clears the old code so a stale pin cannot be submitted against the new request.
        pinEntry.setText(null);
        // cancelCountdown runs onFinish before cancelling, so the resend link becomes visible and
        // the text reads Done until the restarted timer's first tick.
        cancelCountdown();
        startCountdown();
    }
    
    /**
     * Submits only when the trimmed field holds exactly six characters; otherwise the tap does
     * nothing and shows no message.
     */
    private void submitPinFromButton(ResReSendOTPForgotPassword resendRes,View view){
        AppLogger.info(TAG, "Pin length : " + pinEntry.getText().toString().trim().length());
        String pin = pinEntry.getText().toString().trim();
        if(pin.length() == 6) {
            resendRes.getExtraData().setOTP(pin);
            verifyOtp(resendRes);
        }
    }
    
    /**
     * Uses the pin handed in by the listener rather than re-reading the field; the field is only
     * read for the log line.
     */
    private void onPinEntered(ResReSendOTPForgotPassword resendRes,CharSequence enteredPin){
        AppUtils.hideKeyboard(this);
        AppLogger.info(TAG, "Pin length : " + pinEntry.getText().toString().trim().length());
        String pin = String.valueOf(enteredPin);
        if(pin.length() == 6) {
            resendRes.getExtraData().setOTP(pin);
            verifyOtp(resendRes);
        }
    }
    
    /**
     * Returning true for Done consumes the action even when the pin is too short, so the keyboard
     * does not run its default action; other actions return false.
     */
    private boolean onPinEditorAction(ResReSendOTPForgotPassword resendRes,TextView v,int actionId,KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppLogger.info(TAG, "Pin length : " + pinEntry.getText().toString().trim().length());
            String pin = pinEntry.getText().toString().trim();
            if(pin.length() == 6) {
                resendRes.getExtraData().setOTP(pin);
                verifyOtp(resendRes);
            }
            return true;
        }
        return false;
    }
    
    /**
     * This Method will start a timer to accept Otp for 120 seconds
     * and it will display remaining time
     */
    public final void startCountdown() {
        
        // Counts down 120000 ms with a tick every 1000 ms, so the resend link stays hidden for
        // about two minutes.
        countDownTimer = new CountDownTimer(120 * 1000, 1000) {
            
            @Override
            public void onTick(long millisUntilFinished) {
                
                // Integer division truncates the remaining time, so 119500 ms shows as 119.
                timerText.setText("Seconds remaining : " + millisUntilFinished / 1000);
            }
            
            @Override
            public void onFinish() {
                
                timerText.setText("Done");
                
                // Reveals the resend link once the wait ends; resendOtpLayout must already be
                // bound by showOtpDialog before this runs.
                resendOtpLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }
    
    /**
     * This method will cancel the timer which was started for 120 seconds
     * against quick login OTP request
     */
    public final void cancelCountdown() {
        
        if (countDownTimer != null) {
            // Calling onFinish directly sets the text to Done and shows the resend link at once;
            // cancel then stops the timer so its own onFinish never fires.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }
    
    /**
     * This method is being used to send OTP to user's mail & mobile for verifying his Identity
     */
    public final void sendOtp() {
        // Clears the details from any earlier attempt, so a failed check below leaves no stale
        // email or job id.
        email = "";
        mobile = "";
        otp = "";
        jobId = "";
        String enteredEmail = edtEmail.getText().toString().trim();
        String enteredPhone = edtPhone.getText().toString().trim();
        
        // Only the email is validated; the phone text is sent as typed, even when empty.
        if (!AppUtils.isEmailPattern(enteredEmail)) {
            edtEmail.requestFocus();
            showMessage(context, getString(com.drataro.activity.R.string.error_email));
            return;
        }
    
        // mobile stays empty here; it is filled from the server's RESEND_OTP reply.
        email = enteredEmail;
    
        try {
            releaseResources();
            String s = "kEvent" + ":" + "SendOTP"
                + ',' + "kEmailId" + ":" + enteredEmail
                + ',' + "kModule" + ":" + "ForgotPassword"
                + ',' + "kCurrentTime" + ":" + AppUtils.getTimestamp();
            AppLogger.error("leng", "" + s.length());
            logEvent(s);
        
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
    
        AppUtils.logUserExperiorEvent(eventPrefix + "_T_" + enteredEmail, " IPO_FORGOTPASSWORD_");
    
        // Both identifiers are encrypted with the public key before being serialized into the
        // request body.
        String body = new Gson().toJson(new ReqResendOTP(publicKeyEncryptor.encrypt(enteredEmail), publicKeyEncryptor.encrypt(enteredPhone), "CreatePasswordQuickLogin"));
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", body);
    }
    
    /**
     * This method will verify OTP received by user against resent request
     */
    public final void verifyOtp(ResReSendOTPForgotPassword resendRes) {
        
        // cancel timer
        cancelCountdown();
        
        // getting OTP entered by user
        AppUtils.hideKeyboard(ForgotPasswordActivity.this);
        AppLogger.info(TAG, "Verifying OTP");
        // Reads back the OTP that the pin listeners stored on the reply, plus the job id the
        // server issued with the code.
        otp = resendRes.getExtraData().getOTP();
        jobId = resendRes.getExtraData().getJobId();
    
        try {
            String timestamp = AppUtils.getTimestamp();
        
            String s = "kEvent" + ':' + "VerifyOTP" + ','
                + "kEmailId" + ":" + email + ','
                + "kMobileNo" + ':' + mobile
                + ',' + "kModule" + ':' + "ForgotPassword"
                + ',' + "kCurrentTime" + ":" + timestamp;
        
            logEvent(s);
        
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
    
        // The verify body serializes mobile, email, otp and jobId as they are, without the
        // encryption used for the send request.
        String body = new Gson().toJson(new ReqVerifyOtp(mobile, email, otp, jobId));
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.requestAuthenticated(RequestType.VERIFY_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/VerifyOTP", body);
    
    }
    
    @Override
    public void onRequestStart(RequestType requestType) {
        // Shows the verifying text for code checks and the generic loading text for send and
        // resend.
        if (requestType == RequestType.VERIFY_OTP) {
            LoadingDialogUtil.show(context, false, getString(com.drataro.activity.R.string.verify_otp));
            
        } else {
            LoadingDialogUtil.show(context, false, getString(com.drataro.activity.R.string.ld_Loading));
        }
        
    }
    
    @Override
    public void onFailure(RequestType requestType, String response) {
    
        try {
            String s = "kEventSendOtp" + ':' + "VerifyOTPAPIResponse"
                + ',' + "kEmailId" + " :" + email + ','
                + "kMobileNo" + ':' + mobile
                + ',' + "kModule" + ':' + "ForgotPassword"
                + ',' + "isSuccess" + ':' + "FAILURE"
                + ',' + "kCurrentTime" + ":" + AppUtils.getTimestamp();
        
            logEvent(s);
        
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
        // The loading dialog from onRequestStart must be hidden on every outcome, or it stays on
        // screen with cancel disabled.
        LoadingDialogUtil.hide();
        showMessage(context, response);
        // For a failed verification, the error is also attached to the focused view inside the OTP
        // dialog, which the pin field has just taken.
        if (requestType == RequestType.VERIFY_OTP) {
            pinEntry.requestFocus();
            AppUtils.hideKeyboardFor(ForgotPasswordActivity.this, otpDialog.getCurrentFocus());
            showFieldError(context, otpDialog.getCurrentFocus(), response);
            
        }
    }
    
    @Override
    public void onError(RequestType requestType, String response) {
        // Errors hide the loader and show the message only, with no logging and no change to the
        // dialog.
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the backward slide animation used across these screens.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Cancels without onFinish, so no views are touched while the activity is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
        }
        // Unregisters the same object that onResume registered, so the bus no longer delivers SMS
        // events here.
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }
    
    /**
     * @Subscribe annotation to the method which will be handling one
     * specific message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceived event) {
        //received message over here
        try {
            // Only messages whose sender number contains this fixed text are used.
            if (event.getNumber().contains("HDFC")) {
                String result = "";
                String msg = event.getMsg();
                // Keeps the text before the first period and strips every non-digit, e.g. "Your
                // OTP is 123456. Valid" gives 123456; a message with no period makes substring
                // throw, which the empty catch ignores.
                result = msg.substring(0, msg.indexOf("."));
                result = result.replaceAll("[^0-9]", "");
                pinEntry.setText(result);
            }
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration when the activity resumes more than
        // once.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
    }
    
    @Override
    public void onSuccess(RequestType requestType, String encResponse) {
        LoadingDialogUtil.hide();
        // One reply type serves both the first send and every resend.
        if (requestType == RequestType.RESEND_OTP) {
            ResReSendOTPForgotPassword resendRes = new Gson().fromJson(encResponse,ResReSendOTPForgotPassword.class);
            // The server's mobile number replaces the typed one and is the value used for masking,
            // verifying and the next screen.
            mobile = resendRes.getExtraData().getMobileNO();
            if (mobile.length() > 3) {
                maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
            }
            // Masking is repeated inside showOtpDialog with the same rule, so both give the same
            // result.
            showOtpDialog(resendRes);
            
        } else if (requestType == RequestType.VERIFY_OTP) {
            ResVerifyOtp verifyRes = new Gson().fromJson(encResponse,ResVerifyOtp.class);
            // A reply with isVerify false is a rejected code and is shown as a FAILED alert;
            // transport failures arrive through onFailure instead.
            if (verifyRes.getExtraData().isVerify()) {
                
                try {
                    String timestamp = AppUtils.getTimestamp();
    
                    String s = "kEvent" + ':' + "VerifyOTPAPIResponse"
                        + ',' + "kEmailId" + ":" + email + ','
                        + "kMobileNo" + ':' + mobile
                        + ',' + "kModule" + ':' + "ForgotPassword"
                        + ',' + "isSuccess" + ':' + "SUCCESS"
                        + ',' + "kCurrentTime" + ":" + timestamp;
    
                    logEvent(s);
    
                } catch (Exception e) {
                    AppLogger.error(TAG, "" + e);
                }
                
                AppUtils.logUserExperiorEvent(" IPO_FORGOTPASSWORD_"+ "FORGOTPASSWORD_SUCCESS_EVENT" + "WITHOUT_LOGIN" + "_", " IPO_FORGOTPASSWORD_");
                
                Intent intent = new Intent(ForgotPasswordActivity.this, CreatePasswordActivity.class);
                // The extra keys include a trailing semicolon, so the receiving screen has to read
                // them with exactly these strings.
                intent.putExtra("regEmail;", email);
                intent.putExtra("regMobile;", mobile);
                intent.putExtra("regOTP;", otp);
                intent.putExtra("regJobId;", jobId);
                intent.putExtra("eduTitle", "Reset Password");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                // Cancelling here also runs onFinish, which shows the resend link on the OTP
                // dialog that stays behind the new screen.
                cancelCountdown();
            } else {
                try {
                    String timestamp = AppUtils.getTimestamp();
    
                    String s = "kEventSendOtp" + ':' + "VerifyOTPAPIResponse"
                        + ',' + "kEmailId" + ":" + email + ','
                        + "kMobileNo" + ':' + mobile
                        + ',' + "kModule" + ':' + "ForgotPassword"
                        + ',' + "isSuccess" + ':' + "FAILURE"
                        + ',' + "kCurrentTime" + ":" + timestamp;
    
                    logEvent(s);
    
                } catch (Exception e) {
                    AppLogger.error(TAG, "" + e);
                }
                
                // Both buttons only close the alert, so the OTP dialog stays open for another
                // attempt; the timer was already stopped in verifyOtp.
                AlertDialogManager alert = new AlertDialogManager(getLifecycle());
                alert.showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                    
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "FAILED", verifyRes.getExtraData().getSuccessMessage(), false);
            }
            
        }
    }
    
    
}
