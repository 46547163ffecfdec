/*
 * Collects a new password, checks it against a regex resource and a confirmation field, and then
 * sends it to the server. For a reset (title "Reset Password") it sends CREATE_PASS directly;
 * otherwise it first sends REGISTER_USER and, when that succeeds, sends CREATE_PASS from
 * onSuccess. Both requests report back through the ApiListener callbacks, which show and hide the
 * loading dialog. A successful CREATE_PASS saves the returned profile in AppPreferences and opens
 * the dashboard on a cleared task. Leaving through back or the back icon asks for confirmation
 * first.
 */
package app.core.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.ObjCusProfile;
import com.drataro.activity.model.request.ReqCreatePass;
import com.drataro.activity.model.request.ReqRegisterUser;
import com.drataro.activity.model.response.ResLogin;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;

import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import java.util.regex.Pattern;

/**
 * Screen where the user sets a new password after sign-up or for a password reset.
 */
public class CreatePasswordActivity extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = CreatePasswordActivity.class.getSimpleName();
    public AppCompatEditText newPassField, confirmPassField;
    public AppCompatButton doneButton;

    public Context context;
    public AppCompatImageView backButton;
    /**
     * Sign-up or reset data read from the launching intent in initViews; any missing extra stays
     * null and is passed as is into the request objects.
     */
    public String regEmail, regMobile, firstName, lastName, regOtp, regJobId;
    /**
     * fcmToken stays empty until the asynchronous instance-id lookup in initViews succeeds; title
     * comes from the intent and chooses between the reset and sign-up paths in submitPassword.
     */
    public String fcmToken = "", title = "";

    /**
     * Prefix of every analytics event name sent from this screen, set in the constructor.
     */
    public String flowName;

    public CreatePasswordActivity() {
        this.flowName = "CreatePwd";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure anywhere in setup is only logged, so the screen can remain partly set up, for
        // example with no click listeners if initViews throws.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_create_pass_sign_up);

            initViews();
            // Assigned after initViews, which does not use it; the callbacks and the sign-up
            // request use this field.
            context = this;

            setClickListeners();
            prepareWindow();
            AppUtils.logUserExperiorEvent("" + flowName + "_L_" + getLoginId(), "IPO_CREATEPASSWORD_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Must run after setContentView, since it looks up views in that layout; the title view shows
     * the eduTitle extra.
     */
    public final void initViews() {
        Intent intent = getIntent();
        regEmail = intent.getStringExtra("regEmail;");
        regMobile = intent.getStringExtra("regMobile;");
        firstName = intent.getStringExtra("signFirstName;");
        lastName = intent.getStringExtra("signLastName;");
        regOtp = intent.getStringExtra("regOTP;");
        regJobId = intent.getStringExtra("regJobId;");
        title = intent.getStringExtra("eduTitle");

        newPassField = findViewById(R.id.edtNewPass);
        confirmPassField = findViewById(R.id.edtConfirmPass);
        doneButton = findViewById(R.id.btnDone);
        backButton = findViewById(R.id.ivBack);

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        //-- Store device token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        storeFcmToken(instanceIdResult);
                    }
                });
    }

    private void storeFcmToken(InstanceIdResult instanceIdResult) {
        fcmToken = instanceIdResult.getToken();
    }

    public final void setClickListeners() {
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The back icon and onBackPressed show the same confirmation; the positive button just
        // closes the dialog and keeps the user here, the negative one leaves.
        if (id == R.id.ivBack) {
            AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
            alertDialogManager.showSimpleDialog(CreatePasswordActivity.this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(CreatePasswordActivity.this, LoginChooseActivity.class);
                    // NEW_TASK with CLEAR_TASK wipes the current task, this activity included, so
                    // the login chooser becomes its only screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CreatePasswordActivity.this.startActivity(intent);
                    CreatePasswordActivity.this.overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                }
            }, "Exit", "Set Password process not completed yet. Are you sure you want to exit ?  ", true);

        } else if (id == R.id.btnDone) {
            submitPassword();
        }
    }

    /**
     * Matches the whole string, not a substring, against the pattern from the PASS_PATTERN_REGEX
     * resource; an empty string is rejected before the regex runs. The pattern is compiled anew on
     * each call.
     */
    public final boolean isValidPassword(String pass) {
        Pattern pattern = Pattern.compile(getString(R.string.PASS_PATTERN_REGEX));
        return !pass.isEmpty() && pattern.matcher(pass).matches();
    }

    public final void submitPassword() {
        // Both fields are trimmed, so leading or trailing spaces are neither validated nor sent.
        String password = newPassField.getText().toString().trim();
        String confirmPassword = confirmPassField.getText().toString().trim();

        // Checks run in order: pattern, then match with the confirmation, then the path choice;
        // only the first failed check shows its error.
        if (isValidPassword(password)) {
            if (confirmPassword.equals(password)) {
                // Case-insensitive, so "reset password" also selects the reset path; a null title,
                // when no eduTitle extra was given, throws here.
                if (title.equalsIgnoreCase("Reset Password")) {
                    ObjCusProfile objCusProfile = new ObjCusProfile("false", regEmail, regMobile, password, "", regOtp, regJobId);
                    ReqCreatePass req = new ReqCreatePass(objCusProfile);

                    String json = new Gson().toJson(req);

                    ApiClient apiClient = new ApiClient(this, this);
                    // The reset path uses postRequest and skips registration entirely, unlike the
                    // sign-up branch below, which uses requestAuthenticated.
                    apiClient.postRequest(RequestType.CREATE_PASS, "https://mobile.example/iponativeAPI/ServiceAPI/CreatePasswordQuickLogin", json);
                } else {
                    //-- RegisterUser API,Success CreatePassword API,Success--> HomeScreen
                    ReqRegisterUser req = new ReqRegisterUser(regMobile, firstName, lastName, regEmail, "", "Android", "", "");

                    String json = new Gson().toJson(req);
                    AppLogger.error("JSON", json + "");
                    ApiClient apiClient = new ApiClient(this, this.context);
                    // On success, onSuccess sends CREATE_PASS, so a new user is registered before
                    // the password is set.
                    apiClient.requestAuthenticated(RequestType.REGISTER_USER, "https://mobile.example/iponativeAPI/ServiceAPI/CustomerRegistrationNew", json);
                }
            } else {
                AlertDialogManager.showAlert(this, "Failed", "Please Enter Same New Password And Confirm New Password");
                confirmPassField.setError("Enter confirm password same as new password.");
                confirmPassField.requestFocus();
            }
        } else {
            newPassField.setError("Password Must be 6 to 20 Character long and at least contain 1 digit & 1 Special Character.");
            newPassField.requestFocus();
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // onFailure, onError and onSuccess each hide this dialog again.
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));

    }

    @Override
    public void onFailure(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
        AppLogger.error(TAG, message + "");

    }

    @Override
    public void onError(RequestType requestType, String apiErrorResponse) {
        LoadingDialogUtil.hide();
        showMessage(context, apiErrorResponse);
    }

    @Override
    public void onSuccess(RequestType requestType, String apiResponse) {
        LoadingDialogUtil.hide();

        if (requestType == RequestType.REGISTER_USER) {
            AppUtils.logUserExperiorEvent("" + flowName + "_Registration_" + getLoginId(), "IPO_CREATEPASSWORD_");

            // The password is read from the field again rather than kept from submitPassword, so
            // the field's current text is what gets sent.
            String password = newPassField.getText().toString().trim();
            ObjCusProfile objCusProfile = new ObjCusProfile("false", regEmail, regMobile, password, "", regOtp, regJobId);
            ReqCreatePass req = new ReqCreatePass(objCusProfile);

            String json = new Gson().toJson(req);

            ApiClient apiClient = new ApiClient(this, this);
            apiClient.postRequest(RequestType.CREATE_PASS, "https://mobile.example/iponativeAPI/ServiceAPI/CreatePasswordQuickLogin", json);

        } else if (requestType == RequestType.CREATE_PASS) {
            AppUtils.logUserExperiorEvent("" + flowName + "_CREATE_PASSWORD_" + getLoginId(), "IPO_CREATEPASSWORD_");

            // Fields of getExtraData are stored under fixed preference keys; the email is trimmed,
            // and the mobile number is saved only when not null, so otherwise no mobile value is
            // written.
            ResLogin resLoginPojo = new Gson().fromJson(apiResponse, ResLogin.class);
            AppPreferences preferences = AppPreferences.INSTANCE;
            preferences.put("DEVICE_TOKEN_ID", resLoginPojo.getExtraData().getDeviceTokenID());
            preferences.put("NEW_EMAIL_ID", resLoginPojo.getExtraData().getEmailId().trim());
            preferences.put("FIRST_NAME", resLoginPojo.getExtraData().getFirstName());
            preferences.put("IMEI_NO", resLoginPojo.getExtraData().getImeiNo());
            preferences.put("IS_GIONEE", resLoginPojo.getExtraData().getIsGionee());
            preferences.put("LAST_NAME", resLoginPojo.getExtraData().getLastName());
            preferences.put("MODEL_NO", resLoginPojo.getExtraData().getModelNo());
            preferences.put("Password", resLoginPojo.getExtraData().getPassword());
            preferences.put("USER_NAME", resLoginPojo.getExtraData().getUserName());
            preferences.put("USER_TYPE", resLoginPojo.getExtraData().getUserType());
            preferences.put("O_AUTHKEY", resLoginPojo.getExtraData().getoAuthkey());
            preferences.put("sys_password", resLoginPojo.getExtraData().getSysPassword());
            // Marks the session as a normal, non-quick login whatever the server returned.
            preferences.put("appUserType", "normal");
            preferences.put("isQuickLogin", "0");
            if (resLoginPojo.getExtraData().getMobileNo() != null) {
                preferences.put("mobile", resLoginPojo.getExtraData().getMobileNo());
            }
            Intent intent = new Intent(context, ActDashboard.class);
            // Clears the back stack so back from the dashboard does not return to the sign-up
            // screens; finish also ends this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
        alertDialogManager.showSimpleDialog(CreatePasswordActivity.this, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(CreatePasswordActivity.this, LoginChooseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                CreatePasswordActivity.this.startActivity(intent);
                CreatePasswordActivity.this.overridePendingTransition(R.anim.enter_left, R.anim.exit_right);

            }
        }, "Exit", "Set Password process not completed yet. Are you sure you want to exit ? ", true);
    }
}
