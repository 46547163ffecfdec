/*
 * Runs the login screen, which offers a retail sign-in by mobile number and one-time password
 * (OTP) and a corporate sign-in by id and password. Every server call goes through ApiClient with
 * this activity as the listener, and onSuccess, onFailure and onError branch on the RequestType to
 * pick the next step. The retail path is: a HERE_APP_CHECK request, then an OTP request, then a
 * full-screen OTP dialog, then a verify request, and finally the dashboard, the sign-up screen or
 * a corporate policy link. An SMS receiver, registered in onStart and unregistered in onStop, can
 * fill in the OTP. Fields such as mobile, newUserFlag and the dialog views carry state from one
 * response handler to the next, and shared AppPreferences carry keys between the separate login
 * paths.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.drataro.activity.R;
import com.drataro.activity.callback.SmsBroadcastReceiver;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.LoginViaMobOPTVerification;
import com.drataro.activity.model.response.LoginViaMobSendOTP;
import com.drataro.activity.model.response.ResCorporateLogin;
import com.drataro.activity.model.response.ResHereAppCheck;
import com.drataro.activity.model.response.ResLogin;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;
import com.drataro.hei.activities.ActFillSignUpInfo;

import androidx.appcompat.app.AppCompatDialog;
import com.google.gson.Gson;
import app.core.activity.ForgotPasswordActivity;
import app.core.activity.BaseActivity;
import app.ui.binding.LoginRetailBindingBase;
import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.DeviceInfo2;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the screen buttons and ApiListener so it gets every
 * request's start, success, failure and error callback.
 */
public class ActLogin extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActLogin.class.getSimpleName();

    /**
     * Data-binding object for activity_login_new, assigned in onCreate; all form fields are read
     * through it, often again at response time rather than at request time.
     */
    public LoginRetailBindingBase viewBinding;
    public Context context;
    /**
     * The single OTP dialog, created once in setupDialogs and reused for every OTP request;
     * showOtpDialog only rebinds its views and shows it if it is hidden.
     */
    public AppCompatDialog dialog;
    /**
     * Client built in setupDialogs with this activity as listener, so its responses arrive in
     * onSuccess, onFailure or onError.
     */
    public ApiClient apiClient;

    /**
     * A new receiver is created on each onStart and the same instance is unregistered in onStop,
     * so the two calls must stay paired.
     */
    public SmsBroadcastReceiver smsReceiver;
    /**
     * Assigned only inside showOtpDialog, so it is null until the first OTP response arrives;
     * autoFillOtp relies on the dialog showing to know it is set.
     */
    public PinEntryEditText pinEntry;
    /**
     * Holds the latest 120-second OTP timer so that it can be cancelled before a new one starts or
     * when the activity is destroyed.
     */
    public CountDownTimer countDownTimer;
    public AppCompatTextView timerText;
    public LinearLayoutCompat resendOtpLayout;
    /**
     * Raw text of the phone field, captured when an OTP response arrives; showOtpDialog and
     * sendVerifyOtp both need it to be set, which holds because the OTP dialog is only opened from
     * those response branches.
     */
    public String mobile;
    /**
     * Display form of the number that keeps only its last three digits, for example "0123456789"
     * becomes "XXXXXXX789"; it stays empty for numbers of three characters or fewer.
     */
    public String maskedMobile = "";
    /**
     * Filled in asynchronously by onFcmTokenResult; until that listener has run it is null, and
     * sendVerifyOtp passes whatever value it holds at that moment.
     */
    public String fcmToken;
    /**
     * True when the launching intent carried the LINK_CORPPOLICY key; after OTP verification it
     * routes an existing user to linkCorporatePolicy instead of the dashboard.
     */
    public boolean isCorporateLinkPolicy = false;
    /**
     * Kept as a string from the OTP response and compared with "false" ignoring case; any other
     * value sends the user to the sign-up screen after verification.
     */
    public String newUserFlag = "false";

    /**
     * Success callback of the instance-id lookup started in onCreate; it only stores the token for
     * later verify requests.
     */
    private void onFcmTokenResult(InstanceIdResult result) {
        fcmToken = result.getToken();
    }

    /**
     * OK button handler of the HERE_APP dialog; it opens the link and leaves that dialog on
     * screen.
     */
    private void openHereAppLink(View view) {
        AppUtils.openUrl(context, "https://links.insurer.example/here-app");
    }

    /**
     * Calls the base class back handling directly, so the slide animation added in this class's
     * onBackPressed override is not run for the dialog's back arrow.
     */
    private void onBackClick(View view) {
        super.onBackPressed();
    }

    /**
     * Resend handler: it asks for a fresh OTP, whose success reopens the dialog through
     * showOtpDialog with the new response, then clears the typed pin and restarts the 120-second
     * timer.
     */
    private void onResendClick(View view) {
        AppUtils.hideKeyboard(this);
        requestLoginOtp();
        pinEntry.setText(null);
        cancelCountdown();
        startCountdown();
    }

    /**
     * Submit button path: the trimmed pin is stored in the response's extra data and verified only
     * when it has exactly 6 characters; for "12345" nothing is sent and no message is shown.
     */
    private void onSubmitOtpClick(LoginViaMobSendOTP response, View view) {
        AppLogger.info(TAG, "Pin entered");
        String pinCode = pinEntry.getText().toString().trim();
        if (pinCode.length() == 6) {
            response.getExtraData().setOTP(pinCode);
            sendVerifyOtp(response);
        }
    }

    /**
     * Pin-entry completion path: it hides the keyboard, then applies the same 6-character rule to
     * the entered sequence before verifying.
     */
    private void onOtpEntered(LoginViaMobSendOTP response, CharSequence sequence) {
        AppUtils.hideKeyboard(this);
        AppLogger.info(TAG, "Pin entered");
        String pinCode = String.valueOf(sequence);
        if (pinCode.length() == 6) {
            response.getExtraData().setOTP(pinCode);
            sendVerifyOtp(response);
        }
    }

    /**
     * Keyboard action path: only IME_ACTION_DONE is handled, and it applies the same 6-character
     * rule as the other two entry paths.
     */
    private boolean onOtpEditorAction(LoginViaMobSendOTP response, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppLogger.info(TAG, "Pin entered");
            String pinCode = pinEntry.getText().toString().trim();
            if (pinCode.length() == 6) {
                response.getExtraData().setOTP(pinCode);
                sendVerifyOtp(response);
            }
            // Returns true for DONE even when the pin is too short, which marks the action as
            // handled so that the editor does no default processing.
            return true;
        }
        return false;
    }

    /**
     * First request of the retail login; the response decides between the HERE_APP dialog and the
     * OTP request, and a failure of this request also falls back to the OTP request.
     */
    public final void checkHereApp() {
        JSONObject request = new JSONObject();
        try {
            request.put("mobileNo", viewBinding.edtEmailOrPhone.getText().toString());
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        // If building the JSON fails, the exception is only logged and the request is still sent
        // with whatever fields were added.
        apiClient.requestAuthenticated(RequestType.HERE_APP_CHECK,
                "https://api.insurer.example/iponativeAPI/ServiceAPI/GetHEIinfo", request.toString());
    }

    /**
     * Sends the retail user id together with the corporate credentials held in preferences; a
     * success comes back as CORPORATE_LINKPOLICY and goes to the dashboard.
     */
    public final void linkCorporatePolicy(String retailUserId, String loginId, String password) {
        JSONObject request = new JSONObject();
        try {
            request.put("LogginID", loginId);
            request.put("Password", password);
            request.put("RetailUserId", retailUserId);
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        apiClient.requestAuthenticated(RequestType.CORPORATE_LINKPOLICY,
                "https://api.insurer.example/iponativeAPI/ServiceAPI/LinkCorporatePolicy", request.toString());
    }

    /**
     * Asks the server to send an OTP to the number in the phone field; the response type
     * LOGIN_VIA_MOB_VAPT_WITH_MOB is handled in onSuccess, which stores the key and opens the OTP
     * dialog.
     */
    public final void requestLoginOtp() {
        JSONObject request = new JSONObject();
        try {
            // The number is encrypted with publicKeyEncryptor before it is put in the request,
            // while the plain field text is kept in mobile later, when the response arrives.
            request.put("MobileNo", publicKeyEncryptor.encrypt(viewBinding.edtEmailOrPhone.getText().toString()));
            request.put("app_version", "7.34");
            request.put("app_source", "Android");
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        apiClient.requestAuthenticated(RequestType.LOGIN_VIA_MOB_VAPT_WITH_MOB,
                "https://api.insurer.example/iponativeAPI/ServiceAPI/AuthenticationByOTP_VAPT_WithMobileNo",
                request.toString());
    }

    /**
     * Dismisses only when the dialog exists and is showing, so onDestroy and the verify handlers
     * can call it even when the dialog was never opened.
     */
    public final void dismissOtpDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Puts the first six-digit run found in the SMS text into the pin field, but only while the
     * OTP dialog is on screen.
     */
    public final void autoFillOtp(String message) {
        // The empty alternative in the group lets the match start anywhere, so for "Code 123456 is
        // valid" group(0) is "123456", and for a run such as "1234567" it takes the first six
        // digits, "123456".
        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = otpPattern.matcher(message);

        // dialog is created in onCreate, and pinEntry is assigned before the dialog is first
        // shown, so the isShowing check also ensures pinEntry exists.
        if (matcher.find() && dialog.isShowing()) {
            pinEntry.setText(matcher.group(0));
        }
    }

    /**
     * Builds the screen inside one try block; any exception during setup is logged, and the
     * activity stays open with whatever was set up before the failure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prepareWindow();
            setContentView(R.layout.activity_login_new);
            viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_new);
            // context must be set before setupDialogs, which passes it to the dialog builder and
            // to ApiClient.
            context = this;
            // Passing the activity scopes the success listener to this activity's lifecycle; the
            // token is stored in fcmToken when it arrives.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, this::onFcmTokenResult);
            setupDialogs();
            setupViews();
            AppUtils.logUserExperiorEvent("LoginLanding_L", " IPO_LOGINSCREEN_");
            // Starts the SMS User Consent listening so that a matching message can later reach the
            // receiver registered in onStart.
            requestSmsConsent();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Routes the form buttons to onClick and turns off text selection on the three input fields.
     */
    public final void setupViews() {
        viewBinding.tvForgotPass.setOnClickListener(this);
        viewBinding.btnLogin.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.llRetailButton.setOnClickListener(this);
        viewBinding.llCorporate.setOnClickListener(this);
        viewBinding.tvSkip.setOnClickListener(this);
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no copy, cut or paste menu appears for this field; the same callback is repeated
        // below for the corporate id and password fields.
        viewBinding.edtEmailOrPhone.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        // Disabling long click and selection together with the callback blocks the usual ways to
        // open the clipboard menu.
        viewBinding.edtEmailOrPhone.setLongClickable(false);
        viewBinding.edtEmailOrPhone.setTextIsSelectable(false);
        viewBinding.edtCorporateId.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        viewBinding.edtCorporateId.setLongClickable(false);
        viewBinding.edtCorporateId.setTextIsSelectable(false);
        viewBinding.edtPass.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        viewBinding.edtPass.setLongClickable(false);
        viewBinding.edtPass.setTextIsSelectable(false);
    }

    /**
     * Creates the reusable OTP dialog, reads the launch extras and builds the API client.
     */
    public final void setupDialogs() {
        Bundle bundle = getIntent().getExtras();
        dialog = AlertDialogManager.createFullScreenDialog(context, R.layout.custom_dialog_otp);
        // A non-cancelable dialog is not closed by the back key or by outside touches; it closes
        // only through dismissOtpDialog or its own back arrow.
        dialog.setCancelable(false);
        if (bundle != null) {
            // An isApply extra shows a corporate-login warning whose negative button only
            // dismisses it and whose positive button does nothing.
            if (bundle.containsKey("isApply"))
                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, getString(R.string.app_name), getString(R.string.corporate_login_warning), false);

            // Only the presence of the key matters, not its value.
            isCorporateLinkPolicy = bundle.containsKey("LINK_CORPPOLICY");
        }
        // Built last, after the extras are read; every request method in this class needs it
        // before it can run.
        apiClient = new ApiClient(this, context);
    }

    /**
     * Registers a receiver for the Play services SMS-retrieved broadcast; a new listener is
     * attached on each onStart.
     */
    public final void registerSmsReceiver() {
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.setListener(new SmsBroadcastReceiver.Listener() {
            @Override
            public void onSmsReceived(Intent intent) {
                // Launches the intent that the receiver delivers and waits for its result; request
                // code 34 is the value that onActivityResult checks.
                startActivityForResult(intent, 34);
            }

            @Override
            public void onTimeout() {

            }
        });

        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Passing SmsRetriever.SEND_PERMISSION means only senders holding that permission can
        // deliver this broadcast to the receiver.
        registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Shown when the HERE_APP check returns status "1"; the OTP flow does not continue from here,
     * so the user has to tap login again after cancelling.
     */
    public final void showHereAppDialog() {
        AppCompatDialog hereAppDialog = AlertDialogManager.createTopDialogUnsized(context, R.layout.custom_dialog_here_app);
        Button okButton = hereAppDialog.findViewById(R.id.btn_ok);
        Button cancelButton = hereAppDialog.findViewById(R.id.btn_cancel);
        // Only the cancel button dismisses this dialog; it is also made non-cancelable below, so
        // outside touches and the back key leave it open.
        okButton.setOnClickListener(this::openHereAppLink);
        cancelButton.setOnClickListener(v -> hereAppDialog.dismiss());
        hereAppDialog.setCancelable(false);
        hereAppDialog.show();
    }

    /**
     * Runs before every request type, and each success, failure and error handler hides the
     * loading dialog first.
     */
    @Override
    public void onRequestStart(RequestType type) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    /**
     * Fills and shows the OTP dialog for one OTP response; every entry listener captures that
     * response, so the OTP typed in and its JOBID travel together into sendVerifyOtp.
     */
    public final void showOtpDialog(LoginViaMobSendOTP response) {
        AppCompatImageView backButton = dialog.findViewById(R.id.ivBack);
        AppCompatTextView titleView = dialog.findViewById(R.id.tvTitle);
        AppCompatTextView subTitleView = dialog.findViewById(R.id.tvSubTitle);
        AppCompatTextView otpSentView = dialog.findViewById(R.id.tvOtpSend);
        String txt = "6 Digit OTP Verification";
        titleView.setText(txt);
        String txt1 = "Please enter 6 digit OTP to continue";
        subTitleView.setText(txt1);
        otpSentView.setVisibility(View.VISIBLE);
        // Recomputes the same mask as onSuccess; because mobile.substring needs more than three
        // characters, shorter numbers keep the previous maskedMobile value.
        if (mobile.length() > 3) {
            maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
        }
        otpSentView.setText(getString(R.string.otp_sent) + " " + maskedMobile);
        timerText = dialog.findViewById(R.id.tvOtpTime);
        timerText.setVisibility(View.VISIBLE);
        // The placeholder text is replaced by the countdown's first tick, which comes right after
        // startCountdown.
        timerText.setText("0:120");
        // Any previous timer is stopped before the new 120-second one starts, so that two timers
        // never write to timerText at once.
        cancelCountdown();
        startCountdown();
        pinEntry = dialog.findViewById(R.id.txtPinEntry);
        MaterialButton submitButton = dialog.findViewById(R.id.btnSubmit);
        resendOtpLayout = dialog.findViewById(R.id.llResendOtp);
        // The resend option stays hidden until the countdown's onFinish makes it visible again.
        resendOtpLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this::onBackClick);
        resendOtpLayout.setOnClickListener(this::onResendClick);
        // All three entry paths below need exactly 6 characters and then call sendVerifyOtp with
        // this same response object.
        submitButton.setOnClickListener(v -> onSubmitOtpClick(response, v));
        pinEntry.setOnPinEnteredListener(v -> onOtpEntered(response, v));
        pinEntry.setOnEditorActionListener((v, actionId, event) -> onOtpEditorAction(response, v, actionId, event));
        // When the dialog is already open, only its contents and listeners are refreshed, as
        // happens after a resend.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows the server message for every type, adds a toast for the three verify types, and for
     * the HERE_APP check goes on to the OTP request anyway.
     */
    @Override
    public void onFailure(RequestType type, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
        if (type == RequestType.VERIFY_LOGIN) {
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        } else if (type == RequestType.VERIFY_LOGIN_VAPT) {
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        } else if (type == RequestType.VERIFY_LOGIN_VAPT_WITH_MOBNO) {
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        } else if (type == RequestType.HERE_APP_CHECK) {
            // This fallback exists only here; onError for the same type shows a toast and stops.
            requestLoginOtp();
        }
    }

    /**
     * With a null sender, the consent request accepts a matching message from any sender; both
     * result listeners are empty, so a failure here goes unnoticed and SMS autofill just does not
     * happen.
     */
    public final void requestSmsConsent() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(aVoid -> {
        });

        task.addOnFailureListener(e -> {
        });
    }

    /**
     * Counts down 120000 ms in 1000 ms ticks; for example, with 45500 ms left the text shows
     * "Seconds remaining : 45" because of integer division.
     */
    public final void startCountdown() {
        countDownTimer = new CountDownTimer(120000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText("Seconds remaining : " + millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                // On finish, the resend option is made visible, which is the only way it becomes
                // visible once showOtpDialog has hidden it.
                timerText.setText(getString(R.string.done));
                resendOtpLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            // Runs the finish handler so the resend option shows before the timer stops
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Cancels the timer directly instead of through cancelCountdown, so its finish handler does
     * not run on a destroyed screen; the OTP dialog is dismissed as well, so it does not outlive
     * the activity window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dismissOtpDialog();
    }

    /**
     * Checks the corporate id first, then the password, and moves focus to the first empty field;
     * when both are filled it sends them encrypted.
     */
    public final void submitCorporateLogin() {
        String corporateId = viewBinding.edtCorporateId.getText().toString().trim();
        String password = viewBinding.edtPass.getText().toString().trim();
        if (!TextUtils.isEmpty(corporateId)) {
            if (!TextUtils.isEmpty(password)) {
                JSONObject request = new JSONObject();
                try {
                    // Only the local copies are encrypted; the onSuccess branches read the fields
                    // again and so store the text as typed.
                    corporateId = publicKeyEncryptor.encrypt(corporateId.trim());
                    password = publicKeyEncryptor.encrypt(password.trim());
                    request.put("EmailId", corporateId);
                    request.put("SecurityCode", password);
                    request.put("app_version", "7.34");
                    request.put("app_source", "Android");
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
                apiClient.requestAuthenticated(RequestType.CORPORATE_LOGIN_VAPT,
                        "https://api.insurer.example/iponativeAPI/ServiceAPI/GetUserAuthentication_VAPT",
                        request.toString());
            } else {
                viewBinding.edtPass.requestFocus();
                showMessage(context, getString(R.string.error_password));
            }
        } else {
            viewBinding.edtCorporateId.requestFocus();
            showMessage(context, getString(R.string.error_corporate_id));
        }
    }

    /**
     * Needs a trimmed number longer than 6 characters; for "12345" the field gets focus and the
     * phone error message is shown instead of a request.
     */
    public final void submitRetailLogin() {
        String mobileNumber = viewBinding.edtEmailOrPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() > 6) {
            checkHereApp();
        } else {
            viewBinding.edtEmailOrPhone.requestFocus();
            showMessage(context, getString(R.string.error_phone));
        }
    }

    /**
     * Like onFailure, except that a HERE_APP_CHECK error only shows a toast and does not fall back
     * to the OTP request.
     */
    @Override
    public void onError(RequestType type, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
        if (type == RequestType.VERIFY_LOGIN) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else if (type == RequestType.VERIFY_LOGIN_VAPT) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else if (type == RequestType.VERIFY_LOGIN_VAPT_WITH_MOBNO) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else if (type == RequestType.HERE_APP_CHECK) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the verify request from the OTP response that showOtpDialog bound, and the response
     * is handled in the VERIFY_LOGIN_VAPT_WITH_MOBNO branch of onSuccess.
     */
    public final void sendVerifyOtp(LoginViaMobSendOTP response) {
        // Stopping the countdown here also runs its finish handler, as cancelCountdown notes.
        cancelCountdown();
        AppUtils.hideKeyboard(this);
        AppLogger.info(TAG, "Verifying OTP");
        String otp = response.getExtraData().getOTP();
        String jobId = response.getExtraData().getJOBID();
        // The key comes from ENCRYPTION_KEY_API, which the OTP response branch stored earlier; if
        // that step never ran, the empty default is sent.
        ReqVerifyOtp verifyRequest = new ReqVerifyOtp(publicKeyEncryptor.encrypt(mobile), "", otp,
                jobId, DeviceInfo2.getAndroidId(this), AppPreferences.INSTANCE.getString("ENCRYPTION_KEY_API", ""),
                fcmToken, "Android");
        String json = new Gson().toJson(verifyRequest);
        // A separate client instance, but it also uses this activity as listener, so its callbacks
        // reach the same handlers.
        ApiClient client = new ApiClient(this, context);
        client.requestAuthenticated(RequestType.VERIFY_LOGIN_VAPT_WITH_MOBNO,
                "https://api.insurer.example/iponativeAPI/ServiceAPI/VerifyUserLoginOTP_VAPT_WithMobileNo", json);
    }

    /**
     * Handles the result of the SMS consent screen launched with request code 34; the message is
     * passed to autoFillOtp only when the user accepted and data came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 34) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                autoFillOtp(message);
            }
        }
    }

    /**
     * Adds the left-to-right exit animation after the base back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * The first three checks are separate if statements, and the last three form one else-if
     * chain; an id matches at most one branch either way.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvForgotPass) {
            startActivity(new Intent(context, ForgotPasswordActivity.class));
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }
        if (viewId == R.id.tvSkip) {
            startActivity(new Intent(context, ActDashboard.class));
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        }
        // The retail and corporate branches swap which field group and which switch button are
        // visible, and clear all three inputs so values do not carry over between modes.
        if (viewId == R.id.llRetail) {
            viewBinding.llCorporate.setVisibility(View.VISIBLE);
            viewBinding.llRetailFields.setVisibility(View.VISIBLE);
            viewBinding.rlCorpFields.setVisibility(View.GONE);
            viewBinding.llRetailButton.setVisibility(View.GONE);
            viewBinding.edtEmailOrPhone.setText("");
            viewBinding.edtCorporateId.setText("");
            viewBinding.edtPass.setText("");
        }
        if (viewId == R.id.llCorporate) {
            viewBinding.llRetailFields.setVisibility(View.GONE);
            viewBinding.rlCorpFields.setVisibility(View.VISIBLE);
            viewBinding.llCorporate.setVisibility(View.GONE);
            viewBinding.llRetailButton.setVisibility(View.VISIBLE);
            viewBinding.edtEmailOrPhone.setText("");
            viewBinding.edtCorporateId.setText("");
            viewBinding.edtPass.setText("");
        } else if (viewId == R.id.btnLogin) {
            // The mode is read from which input layout is on screen: a visible phone field means
            // retail, anything else means corporate.
            if (viewBinding.tilInputPhone.isShown()) {
                submitRetailLogin();
            } else {
                submitCorporateLogin();
            }
        } else if (viewId == R.id.ivBack) {
            finish();
        }
    }

    /**
     * Registered in onStart and removed in onStop, so an SMS broadcast is received only while the
     * activity is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(smsReceiver);
    }

    /**
     * Central response router: each RequestType branch parses the JSON into its own model, updates
     * preferences or screen state, and then either sends the next request or leaves for another
     * screen.
     */
    @Override
    public void onSuccess(RequestType type, String response) {
        LoadingDialogUtil.hide();
        // Stores the returned profile and the keys under which other screens look up the session;
        // the mobile number is written only when the response contains one.
        if (type == RequestType.LOGIN) {
            ResLogin loginResponse = new Gson().fromJson(response, ResLogin.class);

            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.put("DEVICE_TOKEN_ID", loginResponse.getExtraData().getDeviceTokenID());
            preferences.put("NEW_EMAIL_ID", loginResponse.getExtraData().getEmailId().trim());
            preferences.put("FIRST_NAME", loginResponse.getExtraData().getFirstName());
            preferences.put("IMEI_NO", loginResponse.getExtraData().getImeiNo());
            preferences.put("IS_GIONEE", loginResponse.getExtraData().getIsGionee());
            preferences.put("LAST_NAME", loginResponse.getExtraData().getLastName());
            preferences.put("MODEL_NO", loginResponse.getExtraData().getModelNo());
            preferences.put("Password", loginResponse.getExtraData().getPassword());
            preferences.put("USER_NAME", loginResponse.getExtraData().getUserName());
            preferences.put("USER_TYPE", loginResponse.getExtraData().getUserType());
            preferences.put("O_AUTHKEY", loginResponse.getExtraData().getoAuthkey());
            preferences.put("sys_password", loginResponse.getExtraData().getSysPassword());
            preferences.put("appUserType", "normal");
            preferences.put("isQuickLogin", "0");
            if (loginResponse.getExtraData().getMobileNo() != null) {
                preferences.put("mobile", loginResponse.getExtraData().getMobileNo());
            }
            AppUtils.logUserExperiorEvent("Login_Success_Retail", " IPO_LOGINSCREEN_");
            Intent intent = new Intent(context, ActDashboard.class);
            // These three flags clear the task, so the login screen is not kept below the
            // dashboard and the back key cannot return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        } else if (type == RequestType.CORPORATE_LOGIN) {
            AppUtils.logUserExperiorEvent("Login_Success_CORP", " IPO_LOGINSCREEN_");
            // The credentials are read from the fields again now, so what gets stored is the typed
            // text, not the encrypted copies that were sent.
            String corporateId = viewBinding.edtCorporateId.getText().toString().trim();
            String password = viewBinding.edtPass.getText().toString().trim();
            ResCorporateLogin corporateResponse = new Gson().fromJson(response, ResCorporateLogin.class);
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.put("CRP_EMAIL_ID", corporateId);
            preferences.put("IS_GIONEE", corporateResponse.getExtraData().getIsGionee());
            // CRP_Password and new_loginId saved here are what the OTP verify branches later read
            // as corpId and corpPass when a policy link is needed.
            preferences.put("CRP_Password", password);
            preferences.put("O_AUTHKEY", corporateResponse.getExtraData().getoAuthCode());
            preferences.put("appUserType", "corporate");
            preferences.put("new_loginId", corporateId);
            preferences.put("isGuest", Boolean.FALSE);
            if (!preferences.getString("isQuickLogin", "0").equals("1")) {
                preferences.put("isQuickLogin", "0");
            }
            Intent intent = new Intent(context, ActDashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        } else if (type == RequestType.CORPORATE_LOGIN_VAPT) {
            AppUtils.logUserExperiorEvent("Login_Success_CORP", " IPO_LOGINSCREEN_");
            String corporateId = viewBinding.edtCorporateId.getText().toString().trim();
            String password = viewBinding.edtPass.getText().toString().trim();
            ResCorporateLogin corporateResponse = new Gson().fromJson(response, ResCorporateLogin.class);
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.put("CRP_EMAIL_ID", corporateId);
            preferences.put("IS_GIONEE", corporateResponse.getExtraData().getIsGionee());
            preferences.put("CRP_Password", password);
            preferences.put("O_AUTHKEY", corporateResponse.getExtraData().getoAuthCode());
            preferences.put("appUserType", "corporate");
            preferences.put("new_loginId", corporateId);
            preferences.put("isGuest", Boolean.FALSE);
            if (preferences.getString("isQuickLogin", "0").equals("1")) {
                preferences.put("isQuickLogin", "0");
            }
            Intent intent = new Intent(context, ActDashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        } else if (type == RequestType.LOGIN_VIA_MOB) {
            // OTP sent: it records the number, the new-user flag and the masked number, then opens
            // the dialog bound to this response.
            LoginViaMobSendOTP otpResponse = new Gson().fromJson(response, LoginViaMobSendOTP.class);
            mobile = viewBinding.edtEmailOrPhone.getText().toString();
            newUserFlag = otpResponse.getExtraData().getIsNewUser();
            if (mobile.length() > 3) {
                maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
            }
            showOtpDialog(otpResponse);
        } else if (type == RequestType.LOGIN_VIA_MOB_VAPT) {
            LoginViaMobSendOTP otpResponse = new Gson().fromJson(response, LoginViaMobSendOTP.class);
            mobile = viewBinding.edtEmailOrPhone.getText().toString();
            // The key stored here is read by sendVerifyOtp and decrypted by the verify branches to
            // check the isVerify field.
            AppPreferences.INSTANCE.put("ENCRYPTION_KEY_API", otpResponse.getExtraData().getKey());
            newUserFlag = otpResponse.getExtraData().getIsNewUser();
            if (mobile.length() > 3) {
                maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
            }
            showOtpDialog(otpResponse);
        } else if (type == RequestType.LOGIN_VIA_MOB_VAPT_WITH_MOB) {
            LoginViaMobSendOTP otpResponse = new Gson().fromJson(response, LoginViaMobSendOTP.class);
            // Response to requestLoginOtp, the OTP request this screen sends; it matches the
            // branch above.
            mobile = viewBinding.edtEmailOrPhone.getText().toString();
            AppPreferences.INSTANCE.put("ENCRYPTION_KEY_API", otpResponse.getExtraData().getKey());
            newUserFlag = otpResponse.getExtraData().getIsNewUser();
            if (mobile.length() > 3) {
                maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
            }
            showOtpDialog(otpResponse);
        } else if (type == RequestType.HERE_APP_CHECK) {
            ResHereAppCheck hereAppCheck = new Gson().fromJson(response, ResHereAppCheck.class);
            // Status "1" stops at the HERE_APP dialog; any other status continues with the OTP
            // request.
            if (hereAppCheck.getExtraData().getStatus().equals("1")) {
                showHereAppDialog();
            } else {
                requestLoginOtp();
            }
        } else if (type == RequestType.VERIFY_LOGIN) {
            dismissOtpDialog();
            LoginViaMobOPTVerification verification = new Gson().fromJson(response, LoginViaMobOPTVerification.class);
            if (newUserFlag.equalsIgnoreCase("false")) {
                AppPreferences preferences = AppPreferences.INSTANCE;
                // The corporate credentials are read before anything is written, and this branch
                // never overwrites them, so they stay available for linkCorporatePolicy.
                String corpId = preferences.getString("new_loginId", "");
                String corpPass = preferences.getString("CRP_Password", "");
                setGuestMode(false);
                preferences.put("NEW_EMAIL_ID", verification.getExtraData().getLoginDetails().getEmailId().trim());
                preferences.put("FIRST_NAME", verification.getExtraData().getLoginDetails().getFirstName());
                preferences.put("LAST_NAME", verification.getExtraData().getLoginDetails().getLastName());
                preferences.put("USER_TYPE", "RETAIL");
                preferences.put("O_AUTHKEY", verification.getExtraData().getLoginDetails().getOAuthkey());
                preferences.put("appUserType", "normal");
                preferences.put("isQuickLogin", "0");
                preferences.put("mobile", verification.getExtraData().getLoginDetails().getMobileNo());
                preferences.put("sessionID", verification.getExtraData().getLoginDetails().getSessionId());
                preferences.put("isGuest", Boolean.FALSE);
                if (isCorporateLinkPolicy) {
                    showMessage(this, "Please wait we are linking your policy.");
                    linkCorporatePolicy(verification.getExtraData().getLoginDetails().getEmailId().trim(), corpId, corpPass);
                } else {
                    // With no link pending, new_loginId is cleared so that a later OTP login does
                    // not pick up old corporate credentials.
                    preferences.put("new_loginId", "");
                    Intent intent = new Intent(context, ActDashboard.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    finish();
                }
            } else {
                Intent intent = new Intent(context, ActFillSignUpInfo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The verification object is passed as an intent extra, so its class has to be
                // Serializable or Parcelable; MOBILE is the raw text of the phone field.
                intent.putExtra("RESPONSE", verification);
                intent.putExtra("MOBILE", viewBinding.edtEmailOrPhone.getText().toString());
                intent.putExtra("isCorporateLinkPolicy", isCorporateLinkPolicy);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                finish();
            }
        } else if (type == RequestType.VERIFY_LOGIN_VAPT) {
            dismissOtpDialog();
            LoginViaMobOPTVerification verification = new Gson().fromJson(response, LoginViaMobOPTVerification.class);
            if (newUserFlag.equalsIgnoreCase("false")) {
                AppPreferences preferences = AppPreferences.INSTANCE;
                String corpId = preferences.getString("new_loginId", "");
                String corpPass = preferences.getString("CRP_Password", "");
                setGuestMode(false);
                preferences.put("NEW_EMAIL_ID", publicKeyEncryptor.decrypt(verification.getExtraData().getLoginDetails().getEmailId().trim()));
                preferences.put("FIRST_NAME", verification.getExtraData().getLoginDetails().getFirstName());
                preferences.put("LAST_NAME", verification.getExtraData().getLoginDetails().getLastName());
                preferences.put("USER_TYPE", "RETAIL");
                preferences.put("O_AUTHKEY", verification.getExtraData().getLoginDetails().getOAuthkey());
                preferences.put("appUserType", "normal");
                preferences.put("isQuickLogin", "0");
                preferences.put("mobile", publicKeyEncryptor.decrypt(verification.getExtraData().getLoginDetails().getMobileNo()));
                preferences.put("sessionID", verification.getExtraData().getLoginDetails().getSessionId());
                preferences.put("isGuest", Boolean.FALSE);
                // ENCRYPTION_KEY_API is stored in encrypted form and is decrypted first; isVerify
                // is then decrypted with that key and must read "true", ignoring case.
                String encKey = publicKeyEncryptor.decrypt(preferences.getString("ENCRYPTION_KEY_API", ""));
                if (publicKeyEncryptor.decryptWithKey(verification.getExtraData().getIsVerify(), encKey).equalsIgnoreCase("true")) {
                    if (isCorporateLinkPolicy) {
                        showMessage(this, "Please wait we are linking your policy.");
                        linkCorporatePolicy(verification.getExtraData().getLoginDetails().getEmailId().trim(), corpId, corpPass);
                    } else {
                        preferences.put("new_loginId", "");
                        Intent intent = new Intent(context, ActDashboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                        finish();
                    }
                } else {
                    // On a failed check the user stays on this screen with the OTP dialog already
                    // dismissed, and the preference writes above remain in place.
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            } else {
                Intent intent = new Intent(context, ActFillSignUpInfo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("RESPONSE", verification);
                intent.putExtra("MOBILE", viewBinding.edtEmailOrPhone.getText().toString());
                intent.putExtra("isCorporateLinkPolicy", isCorporateLinkPolicy);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                finish();
            }
        } else if (type == RequestType.VERIFY_LOGIN_VAPT_WITH_MOBNO) {
            dismissOtpDialog();
            LoginViaMobOPTVerification verification = new Gson().fromJson(response, LoginViaMobOPTVerification.class);
            if (newUserFlag.equalsIgnoreCase("false")) {
                AppPreferences preferences = AppPreferences.INSTANCE;
                String corpId = preferences.getString("new_loginId", "");
                String corpPass = preferences.getString("CRP_Password", "");
                setGuestMode(false);
                preferences.put("NEW_EMAIL_ID", publicKeyEncryptor.decrypt(verification.getExtraData().getLoginDetails().getEmailId().trim()));
                preferences.put("FIRST_NAME", verification.getExtraData().getLoginDetails().getFirstName());
                preferences.put("LAST_NAME", verification.getExtraData().getLoginDetails().getLastName());
                preferences.put("USER_TYPE", "RETAIL");
                preferences.put("O_AUTHKEY", verification.getExtraData().getLoginDetails().getOAuthkey());
                preferences.put("appUserType", "normal");
                preferences.put("isQuickLogin", "0");
                preferences.put("mobile", publicKeyEncryptor.decrypt(verification.getExtraData().getLoginDetails().getMobileNo()));
                preferences.put("sessionID", verification.getExtraData().getLoginDetails().getSessionId());
                preferences.put("isGuest", Boolean.FALSE);
                // The isVerify value can only be read with the key saved by the OTP response
                // branch, so the verify request has to follow an OTP request in the same flow.
                String encKey = publicKeyEncryptor.decrypt(preferences.getString("ENCRYPTION_KEY_API", ""));
                if (publicKeyEncryptor.decryptWithKey(verification.getExtraData().getIsVerify(), encKey).equalsIgnoreCase("true")) {
                    if (isCorporateLinkPolicy) {
                        showMessage(this, "Please wait we are linking your policy.");
                        linkCorporatePolicy(verification.getExtraData().getLoginDetails().getEmailId().trim(), corpId, corpPass);
                    } else {
                        preferences.put("new_loginId", "");
                        Intent intent = new Intent(context, ActDashboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                        finish();
                    }
                } else {
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            } else {
                Intent intent = new Intent(context, ActFillSignUpInfo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("RESPONSE", verification);
                intent.putExtra("MOBILE", viewBinding.edtEmailOrPhone.getText().toString());
                // The link flag is passed on so that the sign-up screen knows a corporate policy
                // link was asked for.
                intent.putExtra("isCorporateLinkPolicy", isCorporateLinkPolicy);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                finish();
            }
        } else if (type == RequestType.CORPORATE_LINKPOLICY) {
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.put("new_loginId", "");
            Intent intent = new Intent(context, ActDashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        }
    }
}
