/*
 * Runs the sign-up screen: it collects first name, last name, email and phone, validates them,
 * requests a one-time password, then checks the code typed into a full-screen dialog before moving
 * on to password creation. Control goes from the sign-up button through submitRegistration to an
 * API request, and the result returns through the ApiListener callbacks. A RESEND_OTP success
 * opens the OTP dialog, and a confirmed VERIFY_OTP success starts CreatePasswordActivity with the
 * collected values. The fields email, mobile, firstName, lastName, otp and jobId carry state
 * between these steps, and a two-minute CountDownTimer controls when the resend row appears.
 * Between onResume and onDestroy the activity is registered on the event bus, so incoming SMS
 * events can fill in the pin.
 */
package app.core.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.MessageReceived;
import com.drataro.activity.model.request.ReqResendOTP;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.ResReSendOTP;
import com.drataro.activity.model.response.ResRegisterUser;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import androidx.appcompat.app.AppCompatDialog;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpActivity extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = SignUpActivity.class.getSimpleName();
    public AppCompatButton signUpButton;
    public AppCompatEditText firstNameInput;
    public AppCompatEditText lastNameInput;
    public AppCompatEditText emailInput;
    public AppCompatEditText phoneInput;
    public AppCompatImageView backButton;
    public Context context;
    public CountDownTimer countDownTimer;
    public AppCompatDialog otpDialog;
    public PinEntryEditText pinEntry;
    public AppCompatTextView timerText;
    public LinearLayoutCompat resendLayout;
    /**
     * Both start as empty strings, so the masking in showOtpDialog and the event strings built
     * before a successful submit never concatenate or measure null.
     */
    public String email = "", mobile = "";
    public String otp;
    public String jobId;
    public String lastName;
    public String firstName;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Stays empty unless mobile has more than three characters. For example, "9876543210" becomes
     * "XXXXXXX210".
     */
    public String maskedMobile = "";
    /**
     * Prefix for every user-experience event name logged here. For example, the OTP resend event
     * becomes "RegistrationOTP_RESEND" followed by the email.
     */
    public String flowName = "Registration";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prepareWindow();
            setContentView(R.layout.activity_sign_up);
            // context must be set before bindViews, because bindViews passes it to
            // createFullScreenDialog to build the OTP dialog. Any exception in this setup is
            // logged instead of rethrown, so the screen may stay partly bound.
            context = this;
            bindViews();
            setListeners();
            AppUtils.logUserExperiorEvent(flowName + "_L_" + getLoginId(), " IPO_SIGNUP_");
        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }

    }

    /**
     * The event-bus registration is removed after the timer and dialog are released. Errors are
     * logged so that teardown still finishes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
        }
        try {
            // The subscriber registered in onResume is context, which is this activity, so the
            // same object is checked and removed here.
            if (eventBus.isRegistered(context)) {
                eventBus.unregister(context);
            }
        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }

    }

    // Fills the pin entry with the digits read from an incoming OTP SMS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceived messageReceived) {
        try {
            // Only messages whose sender number contains the fixed marker are read. Everything up
            // to the first '.' is kept, and then all non-digits are removed. For example, "Your
            // OTP is 123456. Do not share" gives "Your OTP is 123456" and then "123456". A message
            // with no '.' makes indexOf return -1, substring throws, and the error is only logged.
            if (messageReceived.getNumber().contains("HDFC")) {
                String msg = messageReceived.getMsg();
                msg = msg.substring(0, msg.indexOf("."));
                String otpPin = msg.replaceAll("[^0-9]", "");
                pinEntry.setText(otpPin);
            }

        } catch (Exception ex) {
            AppLogger.error(TAG, ""+ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The check keeps repeated resumes from registering the same subscriber twice.
            // Registration lasts until onDestroy, not onPause, so messages can still arrive while
            // the screen is in the background.
            if (!eventBus.isRegistered(context)) {
                eventBus.register(context);
            }
        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The back icon closes the screen with the same reverse slide animation that onBackPressed
        // uses.
        if (id == R.id.ivBack) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);

        } else if (id == R.id.btnSignUp) {
            submitRegistration();
        }
    }

    public final void setListeners() {
        backButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
    }

    public final void bindViews() {
        signUpButton = findViewById(R.id.btnSignUp);
        firstNameInput = findViewById(R.id.edtFirstName);
        lastNameInput = findViewById(R.id.edtLastName);
        emailInput = findViewById(R.id.edtEmail);
        phoneInput = findViewById(R.id.edtPhone);
        backButton = findViewById(R.id.ivBack);

        Intent intent = getIntent();
        // Extra keys include the trailing ';'. They must match exactly the keys written in
        // LoginChooseActivity.handleSignInResult, or the fields stay empty.
        if (intent.hasExtra("signFirstName;")) {
            String fName = intent.getStringExtra("signFirstName;");
            firstNameInput.setText(fName);
        }
        if (intent.hasExtra("signLastName;")) {
            String lName = intent.getStringExtra("signLastName;");
            lastNameInput.setText(lName);
        }
        if (intent.hasExtra("signEmail;")) {
            String uEmail = intent.getStringExtra("signEmail;");
            emailInput.setText(uEmail);
        }

        // The OTP dialog is built once here and reused for every send and resend. Because it is
        // not cancelable, it can only be left through its own back icon (showExitDialog) or by
        // moving on after verification.
        otpDialog = AlertDialogManager.createFullScreenDialog(context, R.layout.custom_dialog_otp);
        otpDialog.setCancelable(false);

    }

    /**
     * Fills in and shows the OTP dialog for a send response. The listeners are attached again on
     * every call, and each of the three entry paths stores the pin into req's extra data before
     * calling verifyOtp.
     */
    public final void showOtpDialog(ResReSendOTP req) {
        AppUtils.logUserExperiorEvent(flowName + "OTP_L" + email, " IPO_SIGNUP_");
        final AppCompatImageView backBtn = otpDialog.findViewById(R.id.ivBack);
        final AppCompatTextView titleText = otpDialog.findViewById(R.id.tvTitle);
        final AppCompatTextView subTitle = otpDialog.findViewById(R.id.tvSubTitle);

        titleText.setText("6 Digit OTP");
        subTitle.setText("Please enter 6 digit OTP for create new pin");

        final AppCompatTextView otpLabel = otpDialog.findViewById(R.id.tvOtpSend);
        otpLabel.setVisibility(View.VISIBLE);

        // With three or fewer characters in mobile, maskedMobile keeps its earlier value, which is
        // "" on the first send.
        if (mobile.length() > 3) {
            maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
        }
        otpLabel.setText(getString(R.string.otp_sent) + " " + maskedMobile + " and " + email);

        timerText = otpDialog.findViewById(R.id.tvOtpTime);
        timerText.setVisibility(View.VISIBLE);
        timerText.setText("0:" + 120);

        // A timer left over from an earlier send is stopped before a new two-minute one starts. On
        // the first call countDownTimer is null, so cancelCountdown does nothing. On later calls,
        // timerText is already rebound above and resendLayout still holds the same dialog view, so
        // the onFinish that cancelCountdown triggers has views to update.
        cancelCountdown();
        startCountdown();

        pinEntry = otpDialog.findViewById(R.id.txtPinEntry);
        final AppCompatButton submitPin = otpDialog.findViewById(R.id.btnSubmit);
        resendLayout = otpDialog.findViewById(R.id.llResendOtp);
        // Hidden after the timer restarts, so any onFinish triggered by cancelCountdown above
        // cannot leave the resend row showing. It reappears only when the new countdown ends.
        resendLayout.setVisibility(View.GONE);

        backBtn.setOnClickListener(view -> {
            showExitDialog(view);
        });

        resendLayout.setOnClickListener(view -> {
            resendOtp(view);
        });

        submitPin.setOnClickListener(view -> {
            submitPin(req, view);
        });

        pinEntry.setOnPinEnteredListener(value -> {
            onPinEntered(req, value);
        });

        pinEntry.setOnEditorActionListener((v, actionId, event) -> onPinEditorAction(req, v, actionId, event));

        if (otpDialog != null && !otpDialog.isShowing()) {
            otpDialog.show();
        }
    }

    /**
     * Handles the keyboard's Done action. It returns true for Done even when the pin is not six
     * digits, so the action is consumed and nothing is sent. Other actions return false and go to
     * the default handling.
     */
    private boolean onPinEditorAction(ResReSendOTP req, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppLogger.info(TAG, "Pin length : " + pinEntry.getText().toString().trim().length());
            String pinNo = pinEntry.getText().toString().trim();
            if (pinNo.length() == 6) {
                req.getExtraData().setOTP(pinNo);
                verifyOtp(req);
            }
            return true;
        }
        return false;
    }

    /**
     * Called by the pin widget with the entered value. Only a value of exactly six characters is
     * stored and sent for verification.
     */
    private void onPinEntered(ResReSendOTP req, CharSequence enteredPin) {
        AppUtils.hideKeyboard(SignUpActivity.this);
        AppLogger.info(TAG, "Pin length : " + pinEntry.getText().toString().trim().length());
        String pinNo = String.valueOf(enteredPin);
        if (pinNo.length() == 6) {
            req.getExtraData().setOTP(pinNo);
            verifyOtp(req);
        }
    }

    /**
     * Submit-button path. It reads the current text, trimmed, and sends it only when it is exactly
     * six characters long.
     */
    private void submitPin(ResReSendOTP req, View view) {
        AppLogger.info(TAG, "Pin length : " + pinEntry.getText().toString().trim().length());
        String pinNo = pinEntry.getText().toString().trim();
        if (pinNo.length() == 6) {
            req.getExtraData().setOTP(pinNo);
            verifyOtp(req);
        }
    }


    public final void startCountdown() {

        // Runs for 120000 ms and ticks every 1000 ms, so the label counts down "Seconds remaining
        // : 119" and so on. Only onFinish makes the resend row visible.
        countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                timerText.setText("Seconds remaining : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                timerText.setText("Done");
                resendLayout.setVisibility(View.VISIBLE);
            }

        }.start();

    }

    /**
     * onFinish is called directly before cancel, so stopping the timer also sets the label to
     * "Done" and shows the resend row, just as if the countdown had run out. This requires
     * timerText and resendLayout to be non-null whenever a timer exists.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    ////////////////// Events ///////////////////////////

    private void resendOtp(View v) {
        AppUtils.logUserExperiorEvent(flowName + "OTP_RESEND" + email, " IPO_SIGNUP_");
        try {
            // The analytics string holds plain email and mobile. It is built and logged
            // separately, and any failure there is only logged, so the resend request below still
            // goes out.
            String params = "kEvent:SendOTP-Resend,kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:Registration,kCurrentTime:" + AppUtils.getTimestamp();
            logEvent(params);
        } catch (Exception e) {
            AppLogger.error(TAG, ""+e);
        }

        AppUtils.hideKeyboard(SignUpActivity.this);
        Gson parser = new Gson();
        // Builds the same request body as submitRegistration, with email and mobile passed through
        // publicKeyEncryptor. A success comes back as RESEND_OTP and reopens the dialog through
        // onSuccess.
        String params = parser.toJson(new ReqResendOTP(publicKeyEncryptor.encrypt(email), publicKeyEncryptor.encrypt(mobile), "CustomerRegistration"));
        ApiClient apiClient = new ApiClient(SignUpActivity.this, context);
        apiClient.requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", params);
        // The typed pin is cleared and the countdown restarted right away, without waiting for the
        // server's response.
        pinEntry.setText(null);
        cancelCountdown();
        startCountdown();
    }

    public final void submitRegistration() {

        // All carried state is reset first, so if validation fails the old values from an earlier
        // attempt cannot go forward into verification or password creation.
        email = "";
        mobile = "";
        firstName = "";
        lastName = "";
        otp = "";
        jobId = "";

        final String fName = firstNameInput.getText().toString().trim();
        final String lName = lastNameInput.getText().toString().trim();
        final String emailStr = emailInput.getText().toString().trim();
        final String phone = phoneInput.getText().toString().trim();

        // Checks run in field order and stop at the first failure, which gets focus and an error
        // message. An empty email is rejected by the pattern check rather than by an isEmpty test.
        if (TextUtils.isEmpty(fName)) {
            firstNameInput.requestFocus();
            showMessage(context, getString(R.string.error_fname));
            return;
        }
        if (TextUtils.isEmpty(lName)) {
            lastNameInput.requestFocus();
            showMessage(context, getString(R.string.error_lname));
            return;
        }
        if (!AppUtils.isEmailPattern(emailStr)) {
            emailInput.requestFocus();
            showMessage(context, getString(R.string.error_email));
            return;
        }

        if (TextUtils.isEmpty(phone) || !AppUtils.isValidPhone(phone)) {
            phoneInput.requestFocus();
            showMessage(context, getString(R.string.error_phone));
            return;
        }

        // Values are stored only after every check passes. verifyOtp and onSuccess later read
        // these fields.
        email = emailStr;
        firstName = fName;
        lastName = lName;
        mobile = phone;

        try {
            releaseResources();
            String params = "kEvent:SendOTP,kEmailId:" + emailStr + ",kMobileNo:" + mobile + ",kModule:Registration,kCurrentTime:" + AppUtils.getTimestamp();
            logEvent(params);
        } catch (Exception e) {
            AppLogger.error(TAG, ""+e);
        }

        AppUtils.hideKeyboard(SignUpActivity.this);

        Gson parser = new Gson();
        String params = parser.toJson(new ReqResendOTP(publicKeyEncryptor.encrypt(emailStr), publicKeyEncryptor.encrypt(phone), "CustomerRegistration"));
        ApiClient apiClient = new ApiClient(SignUpActivity.this, context);
        // Sent as RESEND_OTP even for the first send, so the first send and later resends share
        // the same onRequestStart, onSuccess and failure branches.
        apiClient.requestAuthenticated(RequestType.RESEND_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", params);

        AppUtils.logUserExperiorEvent(flowName + "_SEND_OTP_T" + emailStr, " IPO_SIGNUP_");

    }

    /**
     * Called with the response from the last send after the pin has been written into its extra
     * data. otp and jobId are copied into fields here because onSuccess passes them to
     * CreatePasswordActivity. Calling cancelCountdown shows the resend row while the check is
     * running.
     */
    public final void verifyOtp(ResReSendOTP resendOTP) {

        AppUtils.logUserExperiorEvent(flowName + "OTP_VERIFY_T" + email, " IPO_SIGNUP_");
        cancelCountdown();
        AppUtils.hideKeyboard(SignUpActivity.this);
        AppLogger.info(TAG, "Verifying OTP");
        otp = resendOTP.getExtraData().getOTP();
        jobId = resendOTP.getExtraData().getJobId();

        try {
            String params = "kEvent:VerifyOTP,kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:Registration,kCurrentTime:" + AppUtils.getTimestamp();
            logEvent(params);
        } catch (Exception e) {
            AppLogger.error(TAG, ""+e);
        }

        Gson parser = new Gson();
        // Unlike the send request, this body is built from the stored mobile and email without
        // passing them through publicKeyEncryptor.
        String params = parser.toJson(new ReqVerifyOtp(mobile, email, otp, jobId));
        ApiClient apiClient = new ApiClient(SignUpActivity.this, context);
        apiClient.requestAuthenticated(RequestType.VERIFY_OTP, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/VerifyOTP", params);

    }


    @Override
    public void onRequestStart(RequestType type) {
        // Verification and registration show the verify-OTP text on the loading dialog. Every
        // other request, including sends, shows the generic loading text. The first argument false
        // is passed to every call.
        if (type == RequestType.VERIFY_OTP || type == RequestType.REGISTER_USER) {
            LoadingDialogUtil.show(context, false, getString(R.string.verify_otp));
        } else {
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        }

    }

    /**
     * In this class, onFailure is treated as a failure outcome: a VERIFY_OTP response here is
     * logged with isSuccess:FAILURE. Successful payloads are parsed in onSuccess.
     */
    @Override
    public void onFailure(RequestType type, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);

        // A failed registration offers two choices: the positive button only closes the dialog,
        // and the negative button also leaves the screen through onBackPressed.
        if (type == RequestType.REGISTER_USER) {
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
            }, "FAILED", response,false);
        } else if (type == RequestType.VERIFY_OTP) {
            try {
                String params = "kEvent:VerifyOTPAPIResponse,kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:Registration,isSuccess:FAILURE,kCurrentTime:" + AppUtils.getTimestamp();
                logEvent(params);
            } catch (Exception e) {
                AppLogger.error(TAG, ""+e);
            }

            // The dialog's currently focused view is used both to hide the keyboard and to anchor
            // the field error. If nothing in the dialog has focus, null is passed to both.
            AppUtils.hideKeyboardFor(SignUpActivity.this, otpDialog.getCurrentFocus());
            showFieldError(context, otpDialog.getCurrentFocus(), response);

        }


    }

    @Override
    public void onError(RequestType type, String error) {
        LoadingDialogUtil.hide();
        showMessage(context, error);

        if (type == RequestType.VERIFY_OTP) {
            // Focus is moved to the pin entry first, so the dialog's current focus, used on the
            // next two lines, refers to it.
            pinEntry.requestFocus();
            AppUtils.hideKeyboardFor(SignUpActivity.this, otpDialog.getCurrentFocus());
            showFieldError(context, otpDialog.getCurrentFocus(), error);
        }
    }

    @Override
    public void onSuccess(RequestType type, String response) {
        LoadingDialogUtil.hide();

        // Goes to CreatePasswordActivity with the same extras as the verified-OTP branch below.
        // The extra keys include the trailing ';' and must be read back with exactly these spelled
        // keys.
        if (type == RequestType.REGISTER_USER) {
            final ResRegisterUser resRegisterUser = new Gson().fromJson(response, ResRegisterUser.class);
            Intent in = new Intent(SignUpActivity.this, CreatePasswordActivity.class);
            in.putExtra("regEmail;", email);
            in.putExtra("regMobile;", mobile);
            in.putExtra("regOTP;", otp);
            in.putExtra("signFirstName;", firstName);
            in.putExtra("signLastName;", lastName);
            in.putExtra("regJobId;", jobId);
            in.putExtra("eduTitle", "Create Password");
            startActivity(in);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

        } else if (type == RequestType.RESEND_OTP) {
            // A send or resend response is parsed and passed in whole to showOtpDialog. Its extra
            // data later carries the entered OTP, and its job id is read in verifyOtp.
            ResReSendOTP resendStatus = new Gson().fromJson(response, ResReSendOTP.class);
            showOtpDialog(resendStatus);

        }
        else if (type == RequestType.VERIFY_OTP) {
            final ResVerifyOtp verifyOTP = new Gson().fromJson(response, ResVerifyOtp.class);
            // A successful HTTP response can still mean a wrong code. Only isVerify decides
            // whether to move on; otherwise the server's message is shown in a dialog and the OTP
            // dialog stays open for another attempt.
            if (verifyOTP.getExtraData().isVerify()) {
                AppUtils.logUserExperiorEvent(" IPO_SIGNUP_SIGNUP_OTP_SUCCESS_EVENTWITHOUT_LOGIN_", " IPO_SIGNUP_");

                try {
                    String params = "kEvent:VerifyOTPAPIResponse,kEmailId:" + email + ",kMobileNo:" + mobile + ",kModule:Registration,isSuccess:SUCCESS,kCurrentTime:" + AppUtils.getTimestamp();
                    logEvent(params);
                } catch (Exception e) {
                    AppLogger.error(TAG, ""+e);
                }

                // Stops the countdown before leaving, so its ticks do not keep updating the dialog
                // after the next screen starts.
                cancelCountdown();

                Intent in = new Intent(SignUpActivity.this, CreatePasswordActivity.class);
                in.putExtra("regEmail;", email);
                in.putExtra("regMobile;", mobile);
                in.putExtra("regOTP;", otp);
                in.putExtra("signFirstName;", firstName);
                in.putExtra("signLastName;", lastName);
                in.putExtra("regJobId;", jobId);
                in.putExtra("eduTitle", "Create Password");
                startActivity(in);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            } else {
                try {
                    String params = "kEvent:VerifyOTPAPIResponse,kEmailId:" + email + ",kMobileNo :" + mobile + ",kModule:Registration,isSuccess:FAILURE,kCurrentTime :" + AppUtils.getTimestamp();
                    logEvent(params);
                } catch (Exception e) {
                    AppLogger.error(TAG, ""+e);
                }

                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "FAILED", verifyOTP.getExtraData().getSuccessMessage(),false);

            }
        }
    }

    /**
     * Back icon inside the OTP dialog. Confirming exit with the negative button opens
     * LoginChooseActivity with NEW_TASK and CLEAR_TASK, which removes this activity and the rest
     * of the task's back stack. The positive button only closes the prompt and keeps the user in
     * the OTP step.
     */
    private void showExitDialog(final View view) {
        new AlertDialogManager(getLifecycle()).showSimpleDialog(SignUpActivity.this, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(SignUpActivity.this, LoginChooseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
            }
        }, "Exit", "Your registration process not completed yet. Are you sure you want to exit ? ", true);
    }
}
