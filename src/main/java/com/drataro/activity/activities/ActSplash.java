/*
 * Gates entry to the app on every resume, first with the device's biometric or credential prompt
 * and then, as a fallback, with a four-digit app passcode kept in preferences. Either success
 * calls continueFlow, which posts a release-version check. That response sets updateAvailable and
 * updateOptional and then calls initViews, and so do the request's failure and error paths.
 * initViews either opens a claim notification straight away or schedules routeNextScreen after
 * four seconds, which picks the first-launch, dashboard, login or update screen. The handler and
 * splashRunnable are shared so that only the latest scheduled route is pending, and onStop
 * dismisses any open passcode dialog.
 */
package com.drataro.activity.activities;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.request.CheckPlaystoreUpdateReq;
import com.drataro.activity.model.response.CheckPlaystoreVersionRespone;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;

import app.core.activity.BaseActivity;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppState;
import app.core.util.AppLogger;
import app.core.util.SessionStore;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.sdk.core.setup.SdkSetup;

import java.util.concurrent.Executor;

/**
 * Description   Splash Screen Activity
 */

public class ActSplash extends BaseActivity implements  View.OnClickListener,ApiListener{

    public  static final String TAG=ActSplash.class.getSimpleName();
    public Context context;
    public ApiClient apiManager;
    public String pendingValue = "", pendingTag = "";
    /**
     * Created anew by each initViews call; the next initViews and onDestroy both remove
     * splashRunnable from it, so only the latest delayed route can fire.
     */
    public Handler handler;
    public AppState tracker;
    public Runnable splashRunnable;
    /**
     * Set to true only by an "Upgrade" version response; onFailure, onError and parse exceptions
     * reset it to false, so routing then goes to the normal screens.
     */
    public Boolean updateAvailable=false;
    /**
     * Read only when updateAvailable is true; true means the dismissible update screen, false the
     * one that finishes the splash.
     */
    public Boolean updateOptional=false;
    /**
     * Holds the dialog built by showPassCodeDialog so that onStop can dismiss it; it is nulled
     * only when it was still showing.
     */
    public AlertDialog passcodeDialog;

    @Override
    public void onRequestStart(RequestType requestType) {

    }

    @Override
    public void onFailure(RequestType requestType, String response) {

        // Continues as if no update were pending; if anything in the try throws, the catch clears
        // the flag and calls initViews again.
        try{
            LoadingDialogUtil.hide();
            updateAvailable=false;
            initViews();
        }catch(Exception e){
            updateAvailable=false;
            initViews();
        }


    }

    @Override
    public void onError(RequestType requestType, String error) {
        // The message is shown and the delayed redirect is still scheduled.
        LoadingDialogUtil.hide();
        // Clearing the flag first lets the scheduled route go to the normal screens rather than
        // the update screen.
        updateAvailable=false;
        showAlert(context, error);
        initViews();
    }
    /**
     * Override Methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.error(TAG, "onCreate");
        context = this;
        apiManager = new ApiClient(this, context);
        tracker = new AppState();

        // The launch event carries the stored email when logged in, otherwise a fixed
        // without-login marker.
        Bundle params = new Bundle();
        params.putString("IPO_SCRREENLAUNCHED_", " IPO_SPLASHSCREEN_");
        SdkSetup.init(this);
        if (isLoggedIn()) {
            params.putString("IPO_USER_", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
        } else {
            params.putString("IPO_USER_", "WITHOUT_LOGIN_");
        }
        AppUtils.logFirebaseEvent("IPO_SCRREENLAUNCHED_", params, this);

        if (isLoggedIn()) {
            AppUtils.logUserExperiorEvent(" IPO_SPLASHSCREEN_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), " IPO_SPLASHSCREEN_");
        } else {
            AppUtils.logUserExperiorEvent(" IPO_SPLASHSCREEN_L_WITHOUT_LOGIN_", " IPO_SPLASHSCREEN_");
        }

        AppPreferences prefs = AppPreferences.INSTANCE;

        // The sType key is reset to "Home" on every launch.
        prefs.put("sType", "Home");
        try {

            // Migrates a stored database version, defaulting to "2" when absent. Empty or "2"
            // clears sync_myPolicies and writes "3". "3" clears it again and writes "4". Any other
            // value is left alone. So a fresh install reads "2" and stores "3" on its first
            // launch, moves to "4" on its second, and is unchanged after that.
            String lStrDatabaseVersion  = prefs.getString("keyDbVersion", "2");

            if(!lStrDatabaseVersion.equals("") && !lStrDatabaseVersion.equals("2")) {
                if (lStrDatabaseVersion.equals("") || lStrDatabaseVersion.equals("3")) {
                    prefs.put("sync_myPolicies", "");
                    prefs.put("keyDbVersion", "4");
                }
            } else {
                prefs.put("sync_myPolicies", "");
                prefs.put("keyDbVersion", "3");
            }

            logEvent(TAG);
            // The layout is set inside the same try as the migration, and any exception here is
            // only logged.
            setContentView(R.layout.activity_spalsh);

            // The messaging token is fetched only to be written to the info log.
            String msg = "token  :  " + FirebaseInstanceId.getInstance().getToken();


            AppLogger.info(TAG, "" + msg);

        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.error(TAG, "onDestroy");
        // Without this, the delayed route could still start the next screen after the splash is
        // gone.
        if (handler != null) {
            handler.removeCallbacks(splashRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.error(TAG, "onResume");
        // Authentication runs on every resume, so returning from the background asks the user
        // again.
        checkBiometric();
    }


    @Override
    public void onStop() {
        super.onStop();
        AppLogger.error(TAG, "onStop");
        // A dialog left open is dropped here; the next onResume starts authentication again from
        // checkBiometric.
        dismissPasscodeDialog();
    }

    /**
     * User defined methods for the Activity
     */


    /**
     * Function to redirect user on the appropriate screen
     */
    private void routeNextScreen() {
        // A first launch with no update opens ActFirstTime in a fresh task. Otherwise the stored
        // login picks the dashboard or the login screen. When an update is pending, the optional
        // screen leaves the splash in place and the mandatory one finishes it.
        if (isFirstLaunch()) {
            if (!updateAvailable) {
                Intent intent = new Intent(ActSplash.this, ActFirstTime.class);
                // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to the
                // splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                if (updateOptional == true) {
                    showUpdateActivityOptional();
                } else {
                    showUpdateActivityMandatory();
                }
            }
        } else {
            if (!updateAvailable) {
                if (isLoggedIn()) {
                    startActivity(new Intent(ActSplash.this, ActDashboard.class));
                    finish();
                } else {
                    startActivity(new Intent(ActSplash.this, ActLogin.class));
                    finish();
                }
            } else {
                if (updateOptional == true) {
                    showUpdateActivityOptional();
                } else {
                    showUpdateActivityMandatory();
                }
            }
        }
    }

    /**
     * Runs after the version check resolves. With launch extras and a logged-in user, a payload
     * holding both myClaim and jsonResponse opens ActNotifications and returns without scheduling
     * a route. Other extras open the dashboard when no update is pending and finish the splash,
     * but control still falls through to schedule the route, which onDestroy then removes.
     */
    public final void initViews() {
        AppUtils.logEventWithMember(context, "initViews ");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (isLoggedIn()) {
                if (bundle.containsKey("myClaim") && bundle.containsKey("jsonResponse")) {
                    AppUtils.logEventWithMember(context, "initViews bundle.containsKey(Const.KEY_CLAIM)");
                    String type = bundle.getString("msg");
                    AppLogger.info(TAG, "data  :  " + type);
                    Intent intent = new Intent(ActSplash.this, ActNotifications.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("myClaim", bundle.getString("myClaim"));
                    intent.putExtra("jsonResponse", bundle.getString("jsonResponse"));
                    intent.putExtra("isApply", true);
                    startActivity(intent);
                    // The splash is not finished here; the cleared task removes it.
                    return;
                } else {
                    AppUtils.logEventWithMember(context, "initViews else bundle.containsKey(Const.KEY_CLAIM)");
                    if (!updateAvailable) {
                        startActivity(new Intent(context, ActDashboard.class));
                        finish();
                    }
                }
            }
        }

        // Removing the earlier runnable keeps a single pending route when initViews runs twice, as
        // it can from onFailure's catch.
        if (handler != null) {
            handler.removeCallbacks(splashRunnable);
        }
        handler = new Handler();
        splashRunnable = this::routeNextScreen;
        // routeNextScreen runs 4000 ms after the version check settles.
        handler.postDelayed(splashRunnable, 4000);
    }

    /*
    * Show update activity if update available
    * */
    public final void showUpdateActivityOptional() {
        // "later" is sent as the string "true"; the splash stays under the update screen, so Back
        // returns to it.
        AppUtils.logEventWithMember(context, "showUpdateActivityOptional");
        Intent intent = new Intent(this, ActUpateApp.class);
        intent.putExtra("later", "true");
        startActivity(intent);
    }

    /*
     * Show update activity if update available
     * */
    public final void showUpdateActivityMandatory() {
        // The string "false" marks the update as required, and finishing keeps the splash from
        // sitting beneath the update screen.
        AppUtils.logEventWithMember(context, "showUpdateActivityMandatory");
        Intent intent = new Intent(this, ActUpateApp.class);
        intent.putExtra("later", "false");
        startActivity(intent);
        finish();
    }

    /**
     * Method to hit api for making a call on playstore for updates and future releases
     */
    public final void checkPlaystoreVersion() {
        // Stored offers and session state are cleared before every check, so each authentication
        // success resets them.
        AppUtils.logEventWithMember(context, "callAPIForVersion ");
        SessionStore.saveOffers(this, null);
        resetSessionState();
        String strBaseURL = "https://api.northwind.example/iponativeAPI/ServiceAPI/ReleaseVersion";
        String Version = AppUtils.getAppVersion();
        String Os = "Android";
        String deviceModel = "IPONATIVE";
        // The request carries the OS, the current app version and a fixed model string. The result
        // is parsed in onSuccess under CHECK_PLAYSTOREUPDATE.
        CheckPlaystoreUpdateReq checkPlaystoreUpdateReq = new CheckPlaystoreUpdateReq(Os, Version, deviceModel);
        String json = new Gson().toJson(checkPlaystoreUpdateReq);

        // The outcome arrives through this activity's onSuccess, onFailure or onError, each of
        // which ends in initViews.
        apiManager.postRequest(RequestType.CHECK_PLAYSTOREUPDATE, strBaseURL, json);
    }

    /**
     * With a stored passcode, a match dismisses the dialog and continues, while a mismatch only
     * shows a message and leaves the dialog open for another try. Without one, the entered pin
     * becomes the passcode. A stored value of "0" means no passcode, as in showPassCodeDialog and
     * the biometric error handler.
     */
    public final void verifyPasscode(boolean hasPasscodeSet, String pinCode, AlertDialog dialog) {
        AppLogger.info(TAG, "verifyPasscode : inputPasscode ****");
        AppLogger.info(TAG, "verifyPasscode : hasPasscodeSet " + hasPasscodeSet);
        AppUtils.logEventWithMember(context, "verifyPasscode ");
        /**
         * If user has already set passcode, verify the entered passcode;
         * else store it fto shared preference to get used lated
         */
        if (hasPasscodeSet) {
            AppPreferences prefs = AppPreferences.INSTANCE;
            // The default "0" can never equal a four-character pin, so a missing key never
            // verifies.
            String passCode =prefs.getString("user_passcode", "0");
            if (passCode.equals(pinCode)) {
                dialog.dismiss();
                continueFlow();
            } else {
                showMessage(context, "Please enter valid 4 digit passcode");
            }
        } else {
            AppPreferences prefs = AppPreferences.INSTANCE;
            prefs.put("user_passcode", pinCode);
            dialog.dismiss();
            continueFlow();
        }
    }

    /**
     * This is the shared end of biometric and passcode success; it only starts the version check,
     * whose callbacks lead on to routing.
     */
    public final void continueFlow() {
        AppUtils.logEventWithMember(context, "continueFlow ");
        checkPlaystoreVersion();
    }

    public final void dismissPasscodeDialog() {
        // The null check covers stops that happen before any passcode dialog was shown.
        if (passcodeDialog != null && passcodeDialog.isShowing()) {
            passcodeDialog.dismiss();
            passcodeDialog = null;
        }
    }

    public final void doBiometricAuth() {
        AppUtils.logEventWithMember(context, "doBiometricAuth");
        // The main executor runs every callback below on the main thread, so their dialogs and
        // activity calls are made from the UI thread.
        Executor executor = ContextCompat.getMainExecutor(this);
        final BiometricPrompt prompt = new BiometricPrompt(ActSplash.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // The version check starts before the event is logged; both run on the main
                // thread.
                continueFlow();
                AppUtils.logEventWithMember(context, "onAuthenticationSucceeded ");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                AppUtils.logEventWithMember(context, "onAuthenticationError " + errorCode);

                // These errors fall back to the app passcode. The user's own cancel does so only
                // once a passcode is stored, so cancelling cannot set a new one. Any other error
                // shows its message and ends the activity.
                boolean hasPasscodeSet = !AppPreferences.INSTANCE.getString("user_passcode", "0").equalsIgnoreCase("0");
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS ||
                        errorCode == BiometricPrompt.ERROR_HW_NOT_PRESENT ||
                        errorCode == BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL ||
                        hasPasscodeSet && errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_HW_UNAVAILABLE ||
                        hasPasscodeSet && errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                ) {
                    showPassCodeDialog();
                } else {
                    showMessage(context, (String) errString);
                    finish();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // One unrecognised attempt only shows a message. The prompt stays open for another
                // try, and a final failure arrives through onAuthenticationError.
                super.onAuthenticationFailed();
                showMessage(context, "Authentication Failed");
                AppUtils.logEventWithMember(context, "onAuthenticationFailed ");
            }
        });

        // Because device credential is allowed alongside weak and strong biometrics, no negative
        // button is set. With confirmation not required, a passive biometric can succeed without
        // an extra tap.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Northwind Cover")
                .setSubtitle("Welcome to the Northwind Cover app.")
                .setDescription("Provide your identity to use the application")
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BIOMETRIC_WEAK | BIOMETRIC_STRONG | DEVICE_CREDENTIAL)
                .build();
        prompt.authenticate(promptInfo);
    }

    public final void checkBiometric() {
        AppUtils.logEventWithMember(context, "checkBiometric");
        // This uses the same authenticator set as the prompt, so BIOMETRIC_SUCCESS means the
        // prompt can be shown.
        int checkStatus = BiometricManager.from(context)
                .canAuthenticate(BIOMETRIC_WEAK | BIOMETRIC_STRONG | DEVICE_CREDENTIAL);
        // Any other status falls back to the passcode dialog.
        switch (checkStatus) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                // Only this status tries the system prompt; every other branch goes straight to
                // the app passcode.
                doBiometricAuth();
                AppUtils.logEventWithMember(context, "BIOMETRIC_SUCCESS");
                AppLogger.error(TAG, "You can use the fingerprint sensor to login");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                AppUtils.logEventWithMember(context, "BIOMETRIC_ERROR_NO_HARDWARE");
                AppLogger.error(TAG, "This device doesnot have a fingerprint sensor");
                showPassCodeDialog();
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                AppLogger.error(TAG, "The biometric sensor is currently unavailable");
                AppUtils.logEventWithMember(context, "BIOMETRIC_ERROR_HW_UNAVAILABLE");
                showPassCodeDialog();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                AppLogger.error(TAG, "Your device doesn't have fingerprint saved,please check your security settings");
                AppUtils.logEventWithMember(context, "BIOMETRIC_ERROR_NONE_ENROLLED");
                showPassCodeDialog();
                break;
            default:
                showPassCodeDialog();
                break;
        }
    }

    public final void showPassCodeDialog() {
        AppUtils.logEventWithMember(context, "showPassCodeDialog ");
        AppPreferences prefs = AppPreferences.INSTANCE;
        // A stored "0", compared case-insensitively, or a missing key means no passcode yet. The
        // dialog then asks the user to set one, with a Submit button instead of Verify.
        boolean hasPasscodeSet = !(prefs.getString("user_passcode", "0")
                .equalsIgnoreCase("0"));

        AlertDialog dialog = AlertDialogManager.createCustomDialog(context, R.layout.custom_dialog_pass_code);
        // The dialog cannot be cancelled, so it closes only on a good pin, in onStop, or when the
        // activity ends.
        dialog.setCancelable(false);
        PinEntryEditText pinEntry = dialog.findViewById(R.id.txtPinEntry);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        AppCompatTextView tvSubTitle = dialog.findViewById(R.id.tvSubTitle);
        AppCompatButton button = dialog.findViewById(R.id.btnSubmit);
        if (hasPasscodeSet) {
            button.setText(context.getString(R.string.btn_verify));
            tvSubTitle.setText(context.getString(R.string.msg_passcode_subtitle));
        } else {
            button.setText(context.getString(R.string.submit));
            tvSubTitle.setText(context.getString(R.string.msg_passcode_set_subtitle));
        }

        // Three inputs lead to verifyPasscode with the same hasPasscodeSet captured here: the
        // button, a completed pin, and the keyboard's Done action.
        button.setOnClickListener((View v) -> onPinButtonClicked(pinEntry, hasPasscodeSet, dialog, v));

        pinEntry.setOnPinEnteredListener((CharSequence pin) -> onPinEntered(pinEntry, hasPasscodeSet, dialog, pin));

        pinEntry.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> onPinEditorAction(pinEntry, hasPasscodeSet, dialog, v, actionId, event));
        // Each call builds a new dialog and keeps only the latest one in passcodeDialog.
        passcodeDialog = dialog;
        dialog.show();
    }

    private void onPinButtonClicked(PinEntryEditText pinEntry, boolean hasPasscodeSet, AlertDialog dialog, View v) {
        AppUtils.hideKeyboard(this);
        AppLogger.info(TAG, "Pin : ****");
        String value = pinEntry.getText().toString().trim();
        // Any trimmed length other than 4 is ignored without a message.
        if (value.length() == 4) {
            verifyPasscode(hasPasscodeSet, value, dialog);
        }
    }

    /**
     * Called by the pin view once entry completes, with the same four-character guard as the
     * button.
     */
    private void onPinEntered(PinEntryEditText pinEntry, boolean hasPasscodeSet, AlertDialog dialog, CharSequence pin) {
        AppUtils.hideKeyboard(this);
        AppLogger.info(TAG, "Pin : ****");
        String value = String.valueOf(pin);
        if (value.length() == 4) {
            verifyPasscode(hasPasscodeSet, value, dialog);
        }
    }

    private boolean onPinEditorAction(PinEntryEditText pinEntry, boolean hasPasscodeSet, AlertDialog dialog, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(this);
            AppLogger.info(TAG, "Pin : ****");
            String value = pinEntry.getText().toString().trim();
            if (value.length() == 4) {
                verifyPasscode(hasPasscodeSet, value, dialog);
            }
            // Done is consumed even when the pin is short; any other action returns false so the
            // default handling runs.
            return true;
        }
        return false;
    }

    /**
     * Api manager related methods
     */
    @Override
    public void onSuccess(RequestType requestType, String jsonResponse) {
        LoadingDialogUtil.hide();

        if (requestType == RequestType.CHECK_PLAYSTOREUPDATE) {
            try {

                Gson jsonParser = new Gson();

                // A Message of "Upgrade", compared case-insensitively, marks an update, and a
                // ForceUpdate other than "true" makes it optional. For example, Upgrade with
                // ForceUpdate "false" gives updateAvailable true, updateOptional true and status
                // YES, while ForceUpdate "true" gives status NO and a mandatory update.
                CheckPlaystoreVersionRespone response = jsonParser.fromJson(jsonResponse, CheckPlaystoreVersionRespone.class);

                if (response.getExtraData() != null) {
                    if (response.getExtraData().getMobileVersion().getMessage().equalsIgnoreCase("Upgrade")) {
                        updateAvailable = true;
                        if (!response.getExtraData().getMobileVersion().getForceUpdate()
                                .equalsIgnoreCase("true")) {
                            tracker.setStatus("YES");
                            updateOptional = true;
                        } else {
                            tracker.setStatus("NO");
                            updateOptional = false;
                        }
                    } else {
                        tracker.setStatus("YES");
                        updateAvailable = false;
                    }
                } else {
                    tracker.setStatus("YES");
                    updateAvailable = false;
                }

                initViews();

            } catch (Exception ex) {
                updateAvailable = false;
                AppLogger.error("ex", ex + "");
                initViews();
            }

        }
    }

}
