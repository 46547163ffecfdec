/*
 * Shows the About Us text. On creation the screen inflates its layout, records the activity as
 * context, then posts the user's email as JSON to the about-us endpoint through ApiClient. The
 * client reports back through the ApiListener callbacks. These open and close a loading dialog
 * and, on success, join the returned paragraphs into the single text view. Back and toolbar-home
 * navigation both play the same exit animation.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.drataro.activity.R;
import com.drataro.activity.model.AboutUsContent;
import com.drataro.activity.model.request.ReqMyPolicy;
import com.drataro.activity.model.response.ResAboutUs;

import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import com.google.gson.Gson;
public class ActAboutUs extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActAboutUs.class.getSimpleName();
    public String screenName = "AboutUs";
    public Context context;
    public AppCompatTextView contentView;
    public ApiClient apiClient;

    /**
     * Needs context to be set already, since the ApiClient is built with it; onCreate assigns
     * context just before calling this. The two request bodies differ only in where the email
     * comes from: the session for a logged-in user, otherwise the stored NEW_EMAIL_ID, which falls
     * back to an empty string.
     */
    public final void loadAboutUs() {
        apiClient = new ApiClient(this, context);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_about_us));
        contentView = findViewById(R.id.tvAboutContent);
        if(isLoggedIn()){
            String postData = new Gson().toJson(new ReqMyPolicy(getUserEmail()));
            apiClient.postRequest(RequestType.ABOUT_US, "https://api.insurer.example/iponativeAPI/ServiceAPI/AboutUsContent", postData);
        }else{
            String postData = new Gson().toJson(new ReqMyPolicy(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","")));
            apiClient.postRequest(RequestType.ABOUT_US, "https://api.insurer.example/iponativeAPI/ServiceAPI/AboutUsContent", postData);
        }

    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Background log requests run without a loading dialog
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        }
    }

    /**
     * Errors and failures both close the loading dialog first, so it does not stay up behind the
     * message.
     */
    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Only ABOUT_US responses are rendered; any other request type just closes the dialog.
        if (requestType == RequestType.ABOUT_US) {
            ResAboutUs resAboutUs = new Gson().fromJson(response, ResAboutUs.class);
            String content = "";
            // The counter i marks the first paragraph so separators go only between items: pTag
            // values A, B and C become A, blank line, B, blank line, C. An empty list leaves the
            // text view blank.
            int i = 0;
            for (AboutUsContent aboutUs : resAboutUs.getAboutUsContentArrayList()) {
                if (i == 0) {
                    content = aboutUs.getpTag();
                } else {
                    content = content + "\n\n" + aboutUs.getpTag();
                }
                i++;
            }
            contentView.setText(content);
        }
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_about_us);
            // Assigned before loadAboutUs because the API client and the loading dialog both use
            // this field.
            context = this;
            loadAboutUs();
            AppLogger.info(TAG, "7.34");

            // Logged-in sessions are tagged with the stored NEW_EMAIL_ID, guests with the login id.
            if (isLoggedIn()) {
                AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID",""), "IPO_ABOUTUS_");
            } else {
                AppUtils.logUserExperiorEvent(screenName + "_L_" + getLoginId(), "IPO_ABOUTUS_");
            }
        } catch (Exception e) {
            // Any exception during setup is logged rather than rethrown, so the screen stays open
            // even if loading or event logging fails.
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen with the same left/right transition as the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
