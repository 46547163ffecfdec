/*
 * Asks the user what to do after an app crash and reports the crash. initViews reads the "ERROR"
 * extra, posts it with device details to the app log service, then finds the yes and no buttons
 * that setClickListeners wires. Yes opens ActSendFeedback with the error and an APP_CRASH tag,
 * while no and back both go to ActDashboard; both navigations clear the task so the target becomes
 * its root. The ApiListener callbacks only log the result of the upload.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.hei.activities.ActDashboard;

import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActCrashConfirmation extends Activity implements ApiListener {
    public static final String TAG = ActCrashConfirmation.class.getSimpleName();
    public Context mContext;
    public AppCompatTextView yesButton, noButton;
    /**
     * errorMessage stays empty unless the launching intent has "ERROR"; it feeds both the log
     * upload and the feedback screen.
     */
    public String errorMessage="",screenName="CrashDialog";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_alert);
            mContext = this;
            initViews();
            // setClickListeners must follow initViews, which assigns the two buttons.
            setClickListeners();
            AppLogger.info(TAG,"7.34");
            // The event key uses the stored device_uid, which is empty when unset.
            AppUtils.logUserExperiorEvent(screenName+"_L_"+getDeviceUid()
                    ,"IPO_CRASHDIALOG_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /*
     * Captures reasons for why the app crashed and sends them to the app log service
     * */
    public void sendCrashLog(String className, String methodName, String statusCode,
                             String typeOfLog, String respectiveTaskType, String errorDetail, String applicationName) {
        // The log is tagged with the stored NEW_EMAIL_ID, or with "Guest" when it is missing or
        // empty.
        String deviceToken=AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","");
        if(TextUtils.isEmpty(deviceToken)){
            deviceToken="Guest";
        }
        else{
            deviceToken=AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","");
        }

        String android_id =
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // device_info stays empty if the package lookup fails, so ExtraData is then sent as an
        // empty string. Otherwise it has the form "App Version: <name>, OS: <release>, Device:
        // <maker> <model>, Device Id: <id>".
        String device_info="";
        try {
            device_info = "App Version: "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName
                    + ", OS: " + Build.VERSION.RELEASE
                    + ", Device: " + Build.MANUFACTURER + " " + Build.MODEL+", Device Id: "+android_id;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error(TAG,e.toString());
        }

        JSONObject postData = new JSONObject();

        try {
            postData.put("ClassName", className);
            // methodName, statusCode and applicationName are sent as fixed values.
            postData.put("MethodName", "Crash");
            postData.put("TypeOfLog", typeOfLog);
            postData.put("RespectiveTaskType", respectiveTaskType);
            postData.put("ErrorDetail", errorDetail);
            postData.put("StatusCode", "");
            postData.put("DeviceTokenId", deviceToken);
            postData.put("ApplicationName", "IPO_ANDROID");
            postData.put("ExtraData", device_info);
        } catch (JSONException e) {
            AppLogger.logException(className, e);
        }
        // This activity is both listener and context, so the upload result arrives in the logging
        // callbacks below.
        new ApiClient(ActCrashConfirmation.this, this).postRequest(RequestType.INSERT_LOG,
                "https://api.insurer.example/iponativeAPI/ServiceAPI/InsertAppLogs", postData.toString());
    }
    public String getDeviceUid(){
        return AppPreferences.INSTANCE.getString("device_uid","");

    }
    public final void initViews() {

        Intent intent = getIntent();
        // The crash is reported as soon as the screen is created with an error, before the user
        // answers; typeOfLog is "Crash" and errorDetail is the message.
        if(intent.hasExtra("ERROR")){
            errorMessage=intent.getStringExtra("ERROR");
            sendCrashLog(TAG,"","","Crash","","" +
                    "" + errorMessage, "");
        }

        yesButton = findViewById(R.id.txtYes);
        noButton = findViewById(R.id.txtNo);
    }

    public final void setClickListeners() {
        yesButton.setOnClickListener(view -> onYesClicked(view));
        noButton.setOnClickListener(view -> onNoClicked(view));
    }



    @Override
    public void onRequestStart(RequestType requestType) {
    }

    /**
     * The log tags follow this listener's convention: this callback is the failure path and
     * onSuccess is success.
     */
    @Override
    public void onFailure(RequestType requestType, String s) {
        AppLogger.error("APIRESPONSE","FAIL");
    }

    @Override
    public void onError(RequestType requestType, String s) {
        AppLogger.error("APIRESPONSE","onNetworkError");
    }

    @Override
    public void onSuccess(RequestType requestType, String s) {
        AppLogger.error("APIRESPONSE","SUCCESS");
    }

    private void onYesClicked(View view) {
        Intent intent = new Intent(this, ActSendFeedback.class);
        intent.putExtra("ERROR", ""+errorMessage);
        intent.putExtra("custom","APP_CRASH");
        // These flags clear the current task, so the feedback screen starts as its root and back
        // does not return to this dialog.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void onNoClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back and No share this path: the dashboard starts in a cleared task, which replaces the
        // activities that were on the stack.
        super.onBackPressed();
        final Intent intent = new Intent(mContext, ActDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        finish();

    }
}
