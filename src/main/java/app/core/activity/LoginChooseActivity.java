package app.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActLogin;
import com.drataro.activity.activities.ActReqPin;

import app.core.util.AppLogger;
import app.core.util.AppUtils;

/**
 * Entry choices: password login, quick login with a PIN, sign-up, and a Google sign-in that
 * prefills sign-up.
 */
public class LoginChooseActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = LoginChooseActivity.class.getSimpleName();
    public RelativeLayout rlLogin, rlQuickLogin, rlSignUp;
    public AppCompatImageView ivGoogle, ivFb;
    public GoogleApiClient googleApiClient;
    // Google signIn options
    public GoogleSignInOptions signInOptions = new GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build();
    // User type
    public String userType = "RETAIL";
    
    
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
        try {
            logEvent(TAG);
            setContentView(R.layout.activity_login_choose);
            
            // enableAutoManage ties connecting and disconnecting the client to this activity and
            // routes connection errors to onConnectionFailed.
            googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
            
            findViews();
            bindClickListeners();
            
        } catch (Exception e) {
            // Failures are only logged, so a failed setup leaves the views without listeners.
            AppLogger.logException(TAG, e);
        }
    }
    
    /**
     * Find all views by their id's
     */
    public final void findViews() {
        rlLogin = findViewById(R.id.rlLogin);
        rlQuickLogin = findViewById(R.id.rlQuickLogin);
        rlSignUp = findViewById(R.id.rlSignUp);
        ivGoogle = findViewById(R.id.ivGoogle);
        ivFb = findViewById(R.id.ivFb);
        
        // Get User type from intent
        Intent intent = getIntent();
        // A USER_TYPE extra replaces the "RETAIL" default; userType is forwarded only to ActLogin.
        if (intent.hasExtra("USER_TYPE")) {
            userType = intent.getStringExtra("USER_TYPE");
        }
    }
    
    /**
     * Bind all views with click listener
     */
    public final void bindClickListeners() {
        rlLogin.setOnClickListener(this);
        rlQuickLogin.setOnClickListener(this);
        rlSignUp.setOnClickListener(this);
        ivFb.setOnClickListener(this);
        ivGoogle.setOnClickListener(this);
    }
    
    /**
     * Handling Click events of all Views
     *
     * @param v View being clicked
     */
    @Override
    public void onClick(View v) {
        
        int id = v.getId();
    
        if (id == R.id.rlLogin) {
            Intent i = new Intent(LoginChooseActivity.this, ActLogin.class);
            i.putExtra("USER_TYPE", userType);
            startActivity(i);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    
        } else if (id == R.id.rlQuickLogin) {
            Intent i = new Intent(LoginChooseActivity.this, ActReqPin.class);
            // These keys include a trailing ';' and must match what ActReqPin reads.
            i.putExtra("title;", getString(com.drataro.activity.R.string.crt_new_pin));
            i.putExtra("subTitle;", "Please Enter your details for authentication");
            startActivity(i);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    
        } else if (id == R.id.rlSignUp) {
            startActivity(new Intent(LoginChooseActivity.this, SignUpActivity.class));
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    
        } else if (id == R.id.ivGoogle) {
            startGoogleSignIn();
        }
    }
    
    
    /**
     * Google sign-in
     */
    public final void startGoogleSignIn() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // 1001 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 1001);
    }
    
    /**
     * Called when a fragment or activity is already running and starts another
     * activity and afterwards comes back (for instance, with the back button key).
     *
     * @param requestCode RequestCode
     * @param resultCode  ResultCode
     * @param data        Intent Data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.error("mytag", "inside onActivityResult");
        if (requestCode == 1001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }
    
    /**
     * Handle result of Google Sign
     *
     * @param result Result
     */
    public final void handleSignInResult(GoogleSignInResult result) {
        AppLogger.error("mytag", "handleSignInResult:" + result.isSuccess());
        
        String strFName = "", strLName = "", strEmail = "";
        
        // A failed or cancelled sign-in does nothing, and the user stays on this screen.
        if (result.isSuccess()) {
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            // Without an account, empty strings are passed, so sign-up opens with no fields
            // filled.
            if (acct != null) {
                strEmail = acct.getEmail();
                strFName = acct.getGivenName();
                strLName = acct.getFamilyName();
            }
            
            AppUtils.logUserExperiorEvent(" IPO_LOGINSCREEN_" + "LOGIN_" + "EVENT_GMAIL" + "WITHOUT_LOGIN" + "_", " IPO_LOGINSCREEN_");
            
            // Logging
            AppLogger.info(TAG, " fname" + strFName + "lname" + strLName + " email " + strEmail);
            // Starting SignUp Activity
            Intent signUpIntent = new Intent(LoginChooseActivity.this, SignUpActivity.class);
            // These keys include a trailing ';' and must match what SignUpActivity reads.
            signUpIntent.putExtra("signFirstName;", strFName);
            signUpIntent.putExtra("signLastName;", strLName);
            signUpIntent.putExtra("signEmail;", strEmail);
            startActivity(signUpIntent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            
        }
    }
    
    /**
     * This method is invoked on Connection Fail
     *
     * @param connectionResult Connection Result
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are ignored
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super so closing uses the enter_left/exit_right pair.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }
}
