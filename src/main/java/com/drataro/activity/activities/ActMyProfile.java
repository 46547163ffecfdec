/*
 * Loads the signed-in customer's profile into name, mobile and email fields, and saves edits only
 * after a one-time password (OTP) round trip. initViews first fills the fields from AppPreferences
 * and then sends GET_CUSTOMER_DETAILS_VAPT, whose reply overwrites them. Save leads through
 * validateAndSendOtp to a RESEND_OTP request, whose success opens the OTP dialog; six digits then
 * go to verifyOtp, and a verified reply triggers UPDATE_PROFILE. Every reply comes back through
 * onRequestStart, onSuccess, onFailure or onError, which branch on RequestType. The mobile and
 * email fields, otpDialog, pinEntry and countDownTimer carry state between these steps.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.MessageReceived;
import com.drataro.activity.eventbus.ProfileUpdated;
import com.drataro.activity.model.request.ReqMyPolicy;
import com.drataro.activity.model.request.ReqResendOTP;
import com.drataro.activity.model.request.ReqUpdateProfile;
import com.drataro.activity.model.request.ReqVerifyOtp;
import com.drataro.activity.model.response.ResGetCustomerDetails;
import com.drataro.activity.model.response.ResReSendOTP;
import com.drataro.activity.model.response.ResUpdateProfile;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the ApiListener for each request it sends and the click listener for the save
 * button, so each reply and each save click lands in its own override methods below.
 */
public class ActMyProfile extends BaseActivity implements View.OnClickListener, ApiListener {

    private static final String TAG = ActMyProfile.class.getSimpleName();
    public AppCompatEditText edtFirstName, edtLastName, edtMobile, edtEmail;
    public AppCompatButton btnSave;
    private AppCompatTextView tvOtpTime;
    public CountDownTimer countDownTimer;
    /**
     * mobile and email are captured by validateAndSendOtp and later reused for masking, resending
     * and verifying. maskedMobile keeps its previous value, "" at first, when mobile has three
     * characters or fewer.
     */
    public String mobile = "", maskedMobile = "", firstName, lastName, email = "";

    private Context context;
    /**
     * Created once in initViews and reused for every OTP send; showOtpDialog looks up its views
     * and replaces their listeners on each call.
     */
    private AppCompatDialog otpDialog;
    private PinEntryEditText pinEntry;
    private LinearLayoutCompat llResendOtp;
    /**
     * This shared client sends GET_CUSTOMER_DETAILS_VAPT and UPDATE_PROFILE; the OTP requests each
     * build a fresh client with this activity as listener.
     */
    public ApiClient apiClient;

    /**
     * Joined with "_L_" on load or "_T_" on a valid save, plus the stored email, to form event
     * names.
     */
    public String requestPrefix = "UpdateProfile";
    /**
     * Overwritten before each log call, so it only ever holds the latest request's status text.
     */
    private String statusMessage = "";
    public final EventBus eventBus = EventBus.getDefault();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged; the steps after the failing one in this block
        // are skipped.
        try {
            prepareWindow();
            setContentView(R.layout.act_my_profile);
            context = this;
            // Must run before setListeners, because btnSave is only assigned inside initViews.
            initViews();
            setListeners();
            AppUtils.logUserExperiorEvent(requestPrefix + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPROFILE_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check lets repeated resumes skip a second register call, which EventBus
        // rejects with an exception. Unregistering happens only in onDestroy, so events still
        // arrive while the screen is paused.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
    }

    /**
     * Used as a click listener for the read-only mobile field; the View parameter exists only to
     * match the OnClickListener signature.
     */
    private void showMobileNotEditable(View v) {
        showMessage(this, "You can not edit your Mobile number.");
    }

    private void showEmailNotEditable(View v) {
        showMessage(this, "You can not edit your Email ID.");
    }

    /**
     * Only btnSave is routed to this activity's onClick; the mobile and email fields get their own
     * listeners in initViews.
     */
    public final void setListeners() {
        btnSave.setOnClickListener(this);
    }

    /**
     * Cached preference values are shown at once; the customer-details reply then replaces them in
     * onSuccess.
     */
    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_my_profile));

        edtFirstName = findViewById(R.id.edtFName);
        edtFirstName.setText(AppPreferences.INSTANCE.getString("FIRST_NAME", ""));
        edtLastName = findViewById(R.id.edtLName);
        edtLastName.setText(AppPreferences.INSTANCE.getString("LAST_NAME", ""));
        edtMobile = findViewById(R.id.edtMobile);
        edtMobile.setText(AppPreferences.INSTANCE.getString("mobile", ""));
        edtEmail = findViewById(R.id.edtEmail);
        edtEmail.setText(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
        btnSave = findViewById(R.id.btnSave);
        apiClient = new ApiClient(this, context);
        // The stored email is encrypted before it is wrapped in ReqMyPolicy for the details
        // request.
        String emailId = publicKeyEncryptor.encrypt(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
        statusMessage = "GetCustomerDetails_VAPT :Calling";
        AppUtils.logMessageWithMember(context, statusMessage);
        apiClient.postRequest(RequestType.GET_CUSTOMER_DETAILS_VAPT, "https://api.insurer.example/iponativeAPI/ServiceAPI/GetCustomerDetails_VAPT", new Gson().toJson(new ReqMyPolicy(emailId)));

        // The dialog is built here but only filled and shown later, by showOtpDialog.
        otpDialog = AlertDialogManager.createBottomDialog(context, R.layout.custom_dialog_otp_small);

        edtMobile.setOnClickListener(this::showMobileNotEditable);
        edtEmail.setOnClickListener(this::showEmailNotEditable);
    }


    /**
     * Receives the parsed send-OTP reply. Every listener below keeps this object, writes the typed
     * OTP into its extraData, and hands it to verifyOtp, which reads that OTP along with the
     * reply's JobId.
     */
    public final void showOtpDialog(ResReSendOTP otp) {
        otpDialog.setCancelable(false);
        AppCompatImageView ivBack = otpDialog.findViewById(R.id.ivBack);
        AppCompatTextView tvTitle = otpDialog.findViewById(R.id.tvTitle);
        tvTitle.setText("6 Digit OTP");
        AppCompatTextView tvDesc = otpDialog.findViewById(R.id.tvSubTitle);
        tvDesc.setText("Please enter 6 digit OTP to update profile details");

        AppCompatTextView tvOtpSend = otpDialog.findViewById(R.id.tvOtpSend);
        tvOtpSend.setVisibility(View.VISIBLE);

        // Show only the last three digits of the mobile number
        if (mobile.length() > 3) {
            // For example, mobile "9876543210" gives "XXXXXXX210".
            maskedMobile = "XXXXXXX" + mobile.substring(mobile.length() - 3);
        }

        tvOtpSend.setText(getString(R.string.otp_sent) + " " + maskedMobile + " and " + email);
        tvOtpTime = otpDialog.findViewById(R.id.tvOtpTime);
        tvOtpTime.setVisibility(View.VISIBLE);
        // Placeholder text that the timer's first tick replaces.
        tvOtpTime.setText("0:120");
        // Cancels any timer left from an earlier send before starting a fresh two-minute one.
        stopTimer();
        startTimer();

        pinEntry = otpDialog.findViewById(R.id.txtPinEntry);
        // Clears digits left over from an earlier attempt, including ones filled in from an
        // incoming message.
        pinEntry.setText(null);

        AppCompatButton btnSignIn = otpDialog.findViewById(R.id.btnSubmit);
        llResendOtp = otpDialog.findViewById(R.id.llResendOtp);
        // Must come after stopTimer, whose onFinish call has just made the resend link visible.
        llResendOtp.setVisibility(View.GONE);

        // Only hides the dialog; the timer keeps running until verifyOtp, the next showOtpDialog
        // call or onDestroy stops it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpDialog != null)
                    otpDialog.dismiss();
            }
        });


        // Sends the same encrypted request as a save. Its success reaches onSuccess RESEND_OTP,
        // which calls showOtpDialog again with the new reply and hides the link. Until then the
        // link stays visible, because stopTimer runs onFinish.
        llResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqResendOTP resendOtpReq = new ReqResendOTP(
                        publicKeyEncryptor.encrypt(getUserEmail()),
                        publicKeyEncryptor.encrypt(mobile),
                        ""
                );
                String resendOtpRequest = new Gson().toJson(resendOtpReq);
                statusMessage = "SendOTP :Calling";
                AppUtils.logMessageWithMember(context, statusMessage);
                ApiClient apiClient = new ApiClient(ActMyProfile.this, context);
                apiClient.requestAuthenticated(RequestType.RESEND_OTP, "https://api.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", resendOtpRequest);
                pinEntry.setText(null);
                stopTimer();
                startTimer();
            }
        });

        // With fewer than six characters entered, the tap does nothing at all.
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.info(TAG, "Pin entered");
                String OTP = pinEntry.getText().toString().trim();
                if (OTP.length() == 6) {
                    otp.getExtraData().setOTP(OTP);
                    verifyOtp(otp);
                }
            }
        });

        // Fires once the pin field is filled; the same six-character check guards verification.
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                AppUtils.hideKeyboard(ActMyProfile.this);
                AppLogger.info(TAG, "Pin entered");
                String OTP = String.valueOf(str);
                if (OTP.length() == 6) {
                    otp.getExtraData().setOTP(OTP);
                    verifyOtp(otp);
                }
            }
        });

        // Returns true for the Done action whatever the length, so the keyboard action is consumed
        // even when no verification starts.
        pinEntry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppLogger.info(TAG, "Pin entered");
                    String OTP = pinEntry.getText().toString().trim();
                    if (OTP.length() == 6) {
                        otp.getExtraData().setOTP(OTP);
                        verifyOtp(otp);
                    }
                    return true;
                }
                return false;
            }
        });

        if (otpDialog != null && !otpDialog.isShowing()) {
            otpDialog.show();
        }
    }

    /**
     * Counts 120000 ms in 1000 ms steps. Integer division truncates, so 119400 ms left shows
     * "Seconds remaining : 119". When the count ends, the resend link appears.
     */
    private void startTimer() {
        countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvOtpTime.setText("Seconds remaining : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                tvOtpTime.setText("Done");
                llResendOtp.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    /**
     * Calls onFinish directly before cancelling, so every stop sets "Done" and shows the resend
     * link. Callers that want the link hidden must hide it afterwards, as showOtpDialog does.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Checks run in order: first name, last name, mobile length, then email pattern. The first
     * failure focuses its field, shows one message and ends the method. An empty name and a
     * non-alphabetic name share the same message. The mobile check tests only for exactly 10
     * characters after trimming. The OTP request uses getUserEmail() rather than the edited email
     * field.
     */
    public final void validateAndSendOtp() {
        firstName = edtFirstName.getText().toString().trim();
        lastName = edtLastName.getText().toString().trim();
        mobile = edtMobile.getText().toString().trim();
        email = edtEmail.getText().toString().trim();

        if (!TextUtils.isEmpty(firstName)) {
            if (AppUtils.isAlphabeticName(firstName)) {
                if (!TextUtils.isEmpty(lastName)) {
                    if (AppUtils.isAlphabeticName(lastName)) {
                        if (mobile.length() == 10) {
                            if (!AppUtils.isEmailPattern(email)) {
                                edtEmail.requestFocus();
                                showMessage(context, getString(R.string.error_email));
                            } else {
                                AppUtils.logUserExperiorEvent(requestPrefix + "_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPROFILE_");
                                ReqResendOTP req = new ReqResendOTP(
                                        publicKeyEncryptor.encrypt(getUserEmail()),
                                        publicKeyEncryptor.encrypt(mobile),
                                        ""
                                );
                                String resendOtpRequest = new Gson().toJson(req);
                                statusMessage = "SendOTP :Calling";
                                AppUtils.logMessageWithMember(context, statusMessage);
                                ApiClient client = new ApiClient(this, context);
                                client.requestAuthenticated(RequestType.RESEND_OTP, "https://api.insurer.example/iponativeAPI/ServiceAPI/SendOTP_enc", resendOtpRequest);
                            }
                        } else {
                            edtMobile.requestFocus();
                            showMessage(context, getString(R.string.error_mobile));
                        }
                    } else {
                        edtLastName.requestFocus();
                        showMessage(context, getString(R.string.error_lname));
                    }
                } else {
                    edtLastName.requestFocus();
                    showMessage(context, getString(R.string.error_lname));
                }
            } else {
                edtFirstName.requestFocus();
                showMessage(context, getString(R.string.error_fname));
            }
        } else {
            edtFirstName.requestFocus();
            showMessage(context, getString(R.string.error_fname));
        }
    }

    /**
     * The JobId from the send reply ties this verification to that send. Mobile and email go out
     * as plain text here, while the send request passed them through publicKeyEncryptor.
     */
    private void verifyOtp(ResReSendOTP ress) {
        stopTimer();
        AppUtils.hideKeyboardFor(ActMyProfile.this, otpDialog.getCurrentFocus());
        AppLogger.info(TAG, "Verifying OTP");
        String OTP = ress.getExtraData().getOTP();
        String JobId = ress.getExtraData().getJobId();
        ReqVerifyOtp req = new ReqVerifyOtp(
                mobile,
                getUserEmail(),
                OTP,
                JobId
        );
        String verifyRequest = new Gson().toJson(req);
        statusMessage = "VerifyOTP :Calling";
        AppUtils.logMessageWithMember(context, statusMessage);
        ApiClient apiClient = new ApiClient(ActMyProfile.this, context);
        apiClient.requestAuthenticated(RequestType.VERIFY_OTP, "https://api.insurer.example/iponativeAPI/ServiceAPI/VerifyOTP", verifyRequest);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btnSave) {
            AppUtils.hideKeyboard((Activity) context);
            validateAndSendOtp();
        }
    }

    /**
     * VERIFY_OTP shows its own loading label; every other request type shows the generic one.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.VERIFY_OTP) {
            LoadingDialogUtil.show(context, false, getString(R.string.verify_otp));
        } else {
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        }
    }

    /**
     * Each listed type is logged with the server's response text, but only a VERIFY_OTP failure is
     * shown to the user, in a dialog. Unlisted types just hide the loader.
     */
    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.UPDATE_PROFILE) {
            statusMessage = "UpdateCustomerDetailsNew :Error - " + response;
            AppUtils.logMessageWithMember(context, statusMessage);
        } else if (requestType == RequestType.GET_CUSTOMER_DETAILS_VAPT) {
            statusMessage = "GetCustomerDetails_VAPT :Error - " + response;
            AppUtils.logMessageWithMember(context, statusMessage);
        } else if (requestType == RequestType.GET_CUSTOMER_DETAILS) {
            statusMessage = "GetCustomerDetails :Error - " + response;
            AppUtils.logMessageWithMember(context, statusMessage);
        } else if (requestType == RequestType.RESEND_OTP) {
            statusMessage = "SendOTP :Error - " + response;
            AppUtils.logMessageWithMember(context, statusMessage);
        } else if (requestType == RequestType.VERIFY_OTP) {
            statusMessage = "VerifyOTP :Error - " + response;
            AppUtils.logMessageWithMember(context, statusMessage);
            new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }, "FAILED", response, false);
        }
    }

    /**
     * The message is shown against the activity's root content view rather than a specific field.
     */
    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showFieldError(context, findViewById(android.R.id.content), message);
    }

    /**
     * The loader is hidden first, whatever the type, and then the branch matching the request
     * runs.
     */
    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();

        if (requestType == RequestType.UPDATE_PROFILE) {
            statusMessage = "UpdateCustomerDetailsNew :Successful";
            AppUtils.logMessageWithMember(context, statusMessage);
            AppPreferences preference = AppPreferences.INSTANCE;

            AppUtils.logUserExperiorEvent("IPO_MYPROFILE_UPDATE_PROFILE" + preference.getString("NEW_EMAIL_ID", ""), "IPO_MYPROFILE_");
            // The field values are read again when the reply arrives, not taken from the values
            // captured at validation.
            String firstName = edtFirstName.getText().toString().trim();
            String lastName = edtLastName.getText().toString().trim();
            String mobileNo = edtMobile.getText().toString().trim();
            ResUpdateProfile response1 = new Gson().fromJson(response, ResUpdateProfile.class);
            preference.put("FIRST_NAME", firstName);
            preference.put("LAST_NAME", lastName);
            preference.put("mobile", mobileNo);
            preference.put("NEW_EMAIL_ID", edtEmail.getText().toString().trim());
            // This activity is itself registered, so profileUpdated below receives this event too.
            eventBus.post(new ProfileUpdated());
            new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    // Only the negative button leaves the screen; the positive one just closes the
                    // dialog.
                    ActMyProfile.this.onBackPressed();
                }
            }, getString(R.string.dlg_ttl_success), response1.getUpdateCustomerDetailsResult().getMessage(), false);

        } else if (requestType == RequestType.GET_CUSTOMER_DETAILS_VAPT) {
            statusMessage = "GetCustomerDetails_VAPT :Successful";
            AppUtils.logMessageWithMember(context, statusMessage);
            ResGetCustomerDetails response1 = new Gson().fromJson(response, ResGetCustomerDetails.class);
            edtFirstName.setText(response1.getExtraData().getPersonalDetails().getFirstName());
            edtLastName.setText(response1.getExtraData().getPersonalDetails().getLastName());
            // Email and mobile come back encrypted and are decrypted; the names are used as
            // received.
            String emailId = publicKeyEncryptor.decrypt(response1.getExtraData().getPersonalDetails().getEmailId());
            String mobileNo = publicKeyEncryptor.decrypt(response1.getExtraData().getPersonalDetails().getMobileNo());
            edtMobile.setText(mobileNo);
            edtEmail.setText(emailId);
            AppPreferences preference = AppPreferences.INSTANCE;
            preference.put("FIRST_NAME", response1.getExtraData().getPersonalDetails().getFirstName());
            preference.put("LAST_NAME", response1.getExtraData().getPersonalDetails().getLastName());
            // The decrypted email is shown but not written to preferences here; only names and
            // mobile are stored.
            preference.put("mobile", mobileNo);


        } else if (requestType == RequestType.GET_CUSTOMER_DETAILS) {
            statusMessage = "GetCustomerDetails :Successful";
            AppUtils.logMessageWithMember(context, statusMessage);
            ResGetCustomerDetails response1 = new Gson().fromJson(response, ResGetCustomerDetails.class);
            // Unlike the VAPT branch, these values are put into the fields and preferences without
            // decryption.
            edtEmail.setText(response1.getExtraData().getPersonalDetails().getEmailId());
            edtFirstName.setText(response1.getExtraData().getPersonalDetails().getFirstName());
            edtLastName.setText(response1.getExtraData().getPersonalDetails().getLastName());
            edtMobile.setText(response1.getExtraData().getPersonalDetails().getMobileNo());
            AppPreferences preference = AppPreferences.INSTANCE;
            preference.put("FIRST_NAME", response1.getExtraData().getPersonalDetails().getFirstName());
            preference.put("LAST_NAME", response1.getExtraData().getPersonalDetails().getLastName());
            preference.put("mobile", response1.getExtraData().getPersonalDetails().getMobileNo());
        } else if (requestType == RequestType.RESEND_OTP) {
            statusMessage = "SendOTP :Successful";
            AppUtils.logMessageWithMember(context, statusMessage);
            // Each successful send, first or resent, passes its reply to showOtpDialog, which
            // refreshes the dialog and restarts the timer.
            ResReSendOTP ress = new Gson().fromJson(response, ResReSendOTP.class);
            showOtpDialog(ress);
        } else if (requestType == RequestType.VERIFY_OTP) {
            statusMessage = "VerifyOTP :Successful";
            AppUtils.logMessageWithMember(context, statusMessage);
            ResVerifyOtp resVerifyOtp = new Gson().fromJson(response, ResVerifyOtp.class);
            // On a positive verification the dialog and timer are closed, and the current field
            // values are sent as the profile update.
            if (resVerifyOtp.getExtraData().isVerify()) {
                otpDialog.dismiss();
                stopTimer();

                String fName = edtFirstName.getText().toString().trim();
                String lName = edtLastName.getText().toString().trim();
                // This local mobile shadows the field and holds the encrypted value used only for
                // the update request.
                String mobile = publicKeyEncryptor.encrypt(edtMobile.getText().toString().trim());
                String email = publicKeyEncryptor.encrypt(edtEmail.getText().toString().trim());

                statusMessage = "UpdateCustomerDetailsNew :Calling";
                AppUtils.logMessageWithMember(context, statusMessage);
                apiClient.postRequest(RequestType.UPDATE_PROFILE, "https://api.insurer.example/iponativeAPI/ServiceAPI/UpdateCustomerDetailsNew_enc", new Gson().toJson(new ReqUpdateProfile(fName, lName, mobile, email)));
            } else {
                // A rejected OTP leaves the OTP dialog open, so the user can retry or resend.
                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, "FAILED", resVerifyOtp.getExtraData().getSuccessMessage(), false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom animation is applied after the activity starts closing, for both the system
        // back action and the dialog's negative button.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes directly, and super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // cancel is called directly rather than through stopTimer, so onFinish does not touch
        // views on a closing screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A dialog still showing is dismissed so it does not outlive its activity's window.
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
        }
        super.onDestroy();
        releaseResources();
        if (eventBus.isRegistered(context))
            eventBus.unregister(context);
    }

    /**
     * Messages whose sender contains "INSURER" have the text before the first period stripped of
     * non-digits and put into the pin field. For example, "Your OTP is 123456. Valid..." becomes
     * "123456". Every digit before the period is kept, and a message with no period makes
     * substring throw, which is caught.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceived message) {
        try {
            if (message.getNumber().contains("INSURER")) {
                String num = message.getMsg();
                String myOTP = num.substring(0, num.indexOf("."));
                myOTP = myOTP.replaceAll("[^0-9]", "");

                // pinEntry is only assigned once the dialog has been shown; before that this call
                // throws, and the catch below absorbs it.
                pinEntry.setText(myOTP);
            }
        } catch (Exception e) {
            // Messages without a readable OTP are ignored
        }
    }

    /**
     * Receives the event posted after a successful update and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void profileUpdated(ProfileUpdated message) {
        AppLogger.info(TAG, "profileUpdated");
    }
}
