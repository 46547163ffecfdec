/*
 * Shows a quick-PIN login screen that greets the stored user by name and checks the typed PIN
 * against the value saved in AppPreferences under "quickPin". onCreate must call bindViews before
 * setClickListeners, because listeners are attached to the view fields that bindViews fills. A
 * matching PIN posts a QUICK_PIN request, logs an event and moves to ActHome, closing this screen.
 * A wrong PIN opens a failure dialog. The two PIN links open ActReqPin with different titles.
 * onFailure and onError log a QuickLoginFail event.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.model.request.QuickPin;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import e.j.a.a.PinEnteredHandler;
import e.j.a.a.PinEditorActionHandler;
import e.j.a.a.PinDialogCallback;
import app.api.request.RequestType;
import app.api.request.ApiClient;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.AppUtils;

public class ActPinLogin extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "ActPinLogin";

    /**
     * Assigned to this in onCreate and null before then; the request client, the dialogs and the
     * intents all read it.
     */
    public Context context;
    public PinEntryEditText pinEntry;
    public ImageView backButton;
    public TextView reqPinText, forgotPinText, userNameText;
    public Button submitButton;
    /**
     * Prefix for experience events: "_L_" plus email when the screen loads, and "_T_" plus email
     * after a successful PIN check.
     */
    public String moduleName = "QuickLogin";

    // Accessors used by the listener classes
    public static Context getContext(ActPinLogin login) {
        return login.context;
    }

    /**
     * Runs the same check as the submit button for callers that only hold an instance.
     */
    public static void checkPin(ActPinLogin login) {
        login.validatePin();
    }

    public static PinEntryEditText getPinEntry(ActPinLogin login) {
        return login.pinEntry;
    }

    /**
     * Gson turns a QuickPin of the user email and the platform tag "Android" into JSON. ApiClient
     * receives this activity as its first argument, along with the QUICK_PIN request type.
     */
    public final void sendLoginRequest() {
        Gson mapper = new Gson();
        QuickPin login = new QuickPin(getUserEmail(), "Android");
        String request = mapper.toJson(login);

        new ApiClient(this, context).requestAuthenticated(RequestType.QUICK_PIN,
                "https://api.insurer.example/iponativeapi/ServiceAPI/PostUserLoginData", request);
    }

    /**
     * Every view field is null until bindViews has run, so this must come after it.
     */
    public final void setClickListeners() {
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        reqPinText.setOnClickListener(this);
        forgotPinText.setOnClickListener(this);

        pinEntry.setOnPinEnteredListener(new PinEnteredHandler(this));
        pinEntry.setOnEditorActionListener(new PinEditorActionHandler(this));
    }

    public final void bindViews() {

        backButton = findViewById(R.id.ivBack);
        reqPinText = findViewById(R.id.tvReqPin);
        userNameText = findViewById(R.id.tvUserName);
        forgotPinText = findViewById(R.id.tvForgotPin);

        pinEntry = findViewById(R.id.txtPinEntry);
        submitButton = findViewById(R.id.btnSubmit);

        // A missing name defaults to "". A stored first name X with no last name gives "Welcome X
        // " with a trailing space.
        userNameText.setText("Welcome " + AppPreferences.INSTANCE.getString("FIRST_NAME", "") + " " +
                AppPreferences.INSTANCE.getString("LAST_NAME", ""));
    }

    public final void validatePin() {
        // The typed text is trimmed before an exact comparison, so " 1234 " matches a stored
        // "1234".
        if (pinEntry.getText().toString().trim().equals(
                AppPreferences.INSTANCE.getString("quickPin", ""))) {
            // Navigation follows straight after the request is posted. Moving to ActHome does not
            // wait for the server reply.
            sendLoginRequest();
            AppUtils.logUserExperiorEvent(moduleName
                            + "_T_"
                            + getUserEmail(),
                    "quickPin");
            AppUtils.hideKeyboard(this);
            Intent i = new Intent(ActPinLogin.this, ActHome.class);
            startActivity(i);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            // Finishing removes this screen from the back stack, so pressing back in ActHome does
            // not return here.
            finish();
        } else {
            // The user stays on this screen. The dialog is built with this activity's lifecycle
            // and a PinDialogCallback holding this activity.
            new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new PinDialogCallback(this), "Failed", "Please Enter Valid Pin", false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation uses the reverse of the forward slide animations.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // A view id not listed below does nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
            case R.id.tvReqPin:
                Intent i = new Intent(context, ActReqPin.class);
                // Extra keys end in a semicolon ("title;", "subTitle;"), so the receiving screen
                // must read exactly these keys.
                i.putExtra("title;", getString(R.string.req_new_pin));
                i.putExtra("subTitle;", "Please Enter your details for authentication");
                startActivity(i);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            // Opens the same screen as tvReqPin; only the title extra differs.
            case R.id.tvForgotPin:
                Intent in = new Intent(context, ActReqPin.class);
                in.putExtra("title;", "Forgot PIN");
                in.putExtra("subTitle;", "Please Enter your details for authentication");
                startActivity(in);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case R.id.btnSubmit:
                validatePin();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception here is logged, not rethrown, and the remaining setup steps are skipped.
        try {
            prepareWindow();
            setContentView(R.layout.activity_pin_login);

            // Must be set before bindViews and setClickListeners, since later code reads it.
            context = this;

            bindViews();
            setClickListeners();
            AppUtils.logUserExperiorEvent(
                    moduleName
                            + "_L_"
                            + getUserEmail(),
                    "quickPin");
        } catch (Exception ex) {
            AppLogger.logException(ActPinLogin.TAG, ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();

    }

    @Override
    public void onRequestStart(RequestType requestType) {

    }

    @Override
    public void onFailure(RequestType requestType, String failureMessage) {
        // Logging errors are caught so that this callback never throws.
        try {
            logEvent(
                    "kEvent:QuickLoginFail,kEmailId:"
                            + getUserEmail()
                            + ",kAttrCurrentTime:" + AppUtils.getTimestamp());
        } catch (Exception ex) {
            AppLogger.error(TAG, "" + ex);
        }
    }

    @Override
    public void onError(RequestType requestType, String responseNotOk) {
        try {
            logEvent(
                    "kEvent:QuickLoginFail,kEmailId:"
                            + getUserEmail()
                            + ",kAttrCurrentTime:" + AppUtils.getTimestamp());
        } catch (Exception ex) {
            AppLogger.error(TAG, "" + ex);
        }
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        if (requestType == RequestType.QUICK_PIN) {

        }
    }
}
