/*
 * Presents the entry screen that sends the user to password login, PIN-based quick login, plain
 * sign-up, or Facebook or Google sign-in. onCreate builds the Google API client, finds the views,
 * reads an optional user type from the launching intent and registers this activity as the click
 * listener for all five views. A Google tap starts the sign-in intent with request code 1001, and
 * onActivityResult passes that result to handleSignInResult, which opens sign-up with the
 * account's name and email filled in. Facebook results reach the callback manager created on the
 * Facebook tap, so onActivityResult forwards every result to that manager once it exists.
 */
package com.drataro.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.core.common.ui.FacebookLoginCallback;
import app.core.util.AppUtils;
import app.core.util.AppLogger;

import java.util.Arrays;

public class ActLoginChoose extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Used as the log tag for events and exceptions, and returned by getLogTag.
     */
    public static final String TAG = ActLoginChoose.class.getSimpleName();
    public RelativeLayout loginLayout, signUpLayout, quickLoginLayout;
    public ImageView googleIcon, facebookIcon;

    public CallbackManager callbackManager;
    /**
     * Asks for the account email on top of the default sign-in data. onCreate passes these options
     * to the API client, and the field initializer guarantees they exist by then.
     */
    public GoogleSignInOptions signInOptions =
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

    /**
     * Built in onCreate with enableAutoManage, which ties the client's connection to this activity
     * and reports connection failures to onConnectionFailed.
     */
    public GoogleApiClient googleApiClient;

    /**
     * Stays "RETAIL" unless the launching intent carries USER_TYPE. It is forwarded only to the
     * login screen.
     */
    public String userType = "RETAIL";

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * initViews must run first, otherwise these view fields are null and this throws.
     */
    public final void setClickListeners() {

        loginLayout.setOnClickListener(this);
        quickLoginLayout.setOnClickListener(this);
        signUpLayout.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        googleIcon.setOnClickListener(this);
    }

    public final void loginWithFacebook() {

        // A new manager is created on each Facebook tap. Before the first tap the field is null,
        // and onActivityResult skips forwarding.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    public final void initViews() {

        loginLayout = (RelativeLayout) findViewById(R.id.rlLogin);
        quickLoginLayout = (RelativeLayout) findViewById(R.id.rlQuickLogin);
        signUpLayout = (RelativeLayout) findViewById(R.id.rlSignUp);
        googleIcon = (ImageView) findViewById(R.id.ivGoogle);
        facebookIcon = (ImageView) findViewById(R.id.ivFb);

        Intent intent = getIntent();
        // The hasExtra check keeps the "RETAIL" default when the caller sends no user type.
        if (intent.hasExtra("USER_TYPE"))
            userType = intent.getStringExtra("USER_TYPE");
    }

    public final void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // 1001 must match the request code checked in onActivityResult, or the Google result is
        // never handled.
        startActivityForResult(signInIntent, 1001);
    }

    public final void handleSignInResult(GoogleSignInResult result) {
        Log.d("mytag", "handleSignInResult:" + result.isSuccess());
        String fname = "";
        String lname = "";
        String email = "";
        // On a failed result nothing happens and the user stays here. On success with a null
        // account, sign-up opens with all three fields as empty strings.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {

                email = acct.getEmail();
                fname = acct.getGivenName();
                lname = acct.getFamilyName();

            }

            AppUtils.logUserExperiorEvent(" IPO_LOGINSCREEN_LOGIN_EVENT_GMAILWITHOUT_LOGIN_", " IPO_LOGINSCREEN_");

            AppLogger.info(TAG, " fname" + fname + "lname" + lname + " email " + email);

            // Continue to sign up with the Google account details prefilled
            Intent signup = new Intent(ActLoginChoose.this, ActSignUp.class);
            // The keys, trailing semicolon included, must match the keys the sign-up screen reads.
            signup.putExtra("signFirstName;", fname);
            signup.putExtra("signLastName;", lname);
            signup.putExtra("signEmail;", email);
            startActivity(signup);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("mytag", "inside onActivityResult");

        // Runs before the request-code check and for every result, so Facebook results are
        // processed even though they never reach the 1001 branch.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == 1001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onClick(View view) {
        // Each view registered in setClickListeners has one case here. Any other id falls through
        // and does nothing.
        switch (view.getId()) {

            case R.id.rlLogin:
                Intent loginIntent = new Intent(ActLoginChoose.this, ActLogin.class);
                loginIntent.putExtra("USER_TYPE", userType);
                startActivity(loginIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.rlQuickLogin:
                Intent rlPinIntent = new Intent(ActLoginChoose.this, ActReqPin.class);
                rlPinIntent.putExtra("title;", getString(R.string.crt_new_pin));
                rlPinIntent.putExtra("subTitle;", "Please Enter your details for authentication");
                startActivity(rlPinIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.rlSignUp:
                Intent signupIntent = new Intent(ActLoginChoose.this, ActSignUp.class);
                startActivity(signupIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
            case R.id.ivFb:
                loginWithFacebook();
                LoginManager.getInstance().logOut();
                break;
            case R.id.ivGoogle:
                startGoogleSignIn();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception anywhere in setup is logged and swallowed, so the screen can stay partly
        // built, without listeners.
        try {

            logEvent(TAG);

            setContentView(R.layout.activity_login_choose);
            googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build();

            // Must follow setContentView because it looks up views in that layout, and
            // setClickListeners must follow it because it uses the fields it assigns.
            initViews();

            setClickListeners();
        } catch (Exception e1) {
            AppLogger.logException(TAG, e1);
        }
    }

    public static String getLogTag() {
        return TAG;
    }
}
