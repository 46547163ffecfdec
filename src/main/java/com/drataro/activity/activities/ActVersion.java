/*
 * Shows the installed app version and decides whether to offer an update button. onCreate wires
 * the views, posts a release-version request through ApiClient whose callbacks show and hide a
 * loading dialog, and starts a background task that scrapes the store page for the published
 * version text. The scraped value is compared with the installed version, and the result sets
 * updateAvailable, which onClick later reads to either open the store listing or report that the
 * app is current. initViews must run before the listener and the task are set up, because both use
 * the views it looks up.
 */
package com.drataro.activity.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqVersion;
import com.drataro.activity.model.response.ResVersion;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;

import org.jsoup.Jsoup;
import stubs.ServerSetting;

public class ActVersion extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActVersion.class.getSimpleName();
    public Context context;
    public ApiClient apiCaller;
    public MaterialButton updateButton;
    public AppCompatTextView versionText;
    /**
     * Written by the background check and read by onClick; it stays false when the lookup fails
     * before the comparison is reached.
     */
    public boolean updateAvailable;
    /**
     * Both start empty and are filled on the background thread while checkForUpdate runs.
     */
    public String newVersion = "", currentVersion = "";

    @SuppressLint("StaticFieldLeak")
    public final void checkForUpdate() {
        try {
            // Runs the store lookup off the main thread; onPostExecute then touches the views on
            // the main thread, so initViews must already have found them.
            new AsyncTask<String, String, Boolean>() {

                public boolean updateFound = false;

                @Override
                public Boolean doInBackground(String... params) {
                    try {
                        // Takes the own text of the eighth element matched by the selector; if
                        // fewer elements match or the request fails within the 30 second timeout,
                        // the exception is logged and the task returns false.
                        newVersion = Jsoup.connect(ServerSetting.url("https://play.google.com/store/apps/details?id=com.drataro.activity"))
                                .timeout(30000)
                                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; " +
                                        "rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                                .referrer("http://www.google.com").get()
                                .select(".hAyfc .htlgb")
                                .get(7)
                                .ownText();

                        currentVersion = AppUtils.getAppVersion();
                        AppLogger.error(TAG, "Cureent Version " + currentVersion + " mNewVersion " + newVersion);
                        // check if the version is different or not
                        if (!currentVersion.equals(newVersion)) {
                            updateFound = true;
                            updateAvailable = true;
                        } else {
                            updateAvailable = false;
                            updateFound = false;
                        }

                    } catch (Exception e) {
                        AppLogger.logException(getString(R.string.log_tag), e);
                    }
                    return updateFound;
                }

                @Override
                public void onPostExecute(Boolean result) {
                    super.onPostExecute(result);

                    // The label always shows the installed version, whatever the lookup returned.
                    versionText.setText("Version " + AppUtils.getAppVersion());
                    // A failed lookup returns false, so the button is hidden here instead of
                    // keeping its layout state.
                    if (result) {
                        updateButton.setVisibility(View.VISIBLE);
                    }else{
                        updateButton.setVisibility(View.GONE);
                    }
                }
            }.execute();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void setButtonListener() {
        updateButton.setOnClickListener(this);
    }

    public final void initViews() {
        // context must already be set, which onCreate does just before this call; the request
        // posted at the end answers through onRequestStart and then onSuccess, onFailure or
        // onError.
        apiCaller = new ApiClient(this, context);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_version));
        versionText = findViewById(R.id.tvVersionName);
        updateButton = findViewById(R.id.btnUpdate);

        // Call WS
        apiCaller.postRequest(RequestType.RELEASE_VERSION, "https://mobility.service.example/iponativeAPI/ServiceAPI/ReleaseVersion", new Gson().toJson(new ReqVersion("Android", AppUtils.getAppVersion(), "IPONATIVE")));
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Shown when ApiClient starts a request; each of the three outcome callbacks hides it
        // again.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onSuccess(RequestType requestType, String data) {
        LoadingDialogUtil.hide();
        // Only the release-version response is parsed into ResVersion; for other request types the
        // callback just closes the dialog.
        if (requestType == RequestType.RELEASE_VERSION) {
            ResVersion resVersion = new Gson().fromJson(data, ResVersion.class);
        }
    }

    @Override
    public void onFailure(RequestType requestType, String data) {
        LoadingDialogUtil.hide();
        // The failure text from the client is shown to the user unchanged.
        showMessage(context,   data);
    }

    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(context,   message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the back handling so that the slide-out animation applies to this exit.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnUpdate:
                // Reads the flag set by checkForUpdate; until that task finishes it is still
                // false, so a click reports the app as up to date.
                if (updateAvailable) {
                    AppUtils.openStoreListing(context, "com.drataro.activity");
                } else {
                   showMessage(this,  "Your Application is up to date");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged, and the activity stays open with whatever steps
        // had completed.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_version);
            // Must come before initViews, because its ApiClient and the loading dialog both take
            // this context.
            context = this;
            initViews();
            setButtonListener();
            checkForUpdate();
            AppLogger.info(TAG,"7.34");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
            // Called after finish so the exit uses the same slide as the back press; the call then
            // still falls through to super.
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }

        return super.onOptionsItemSelected(item);
    }

}
