/*
 * Runs the home dashboard for both signed-in users and guests. initViews builds the drawer menu,
 * banner pager, welcome text and policy list, then syncDashboardData and loadPolicies fill it with
 * data. Every network call goes through ApiClient with this activity as the ApiListener. Each
 * request sent adds one to pendingRequests, and the success, error and failure callbacks take one
 * off, so only the last reply hides the loading indicator. Policies and renewal URLs are fetched
 * again only when their yyyy-MM-dd stamp in AppPreferences is missing or from an earlier day, and
 * refreshDashboard fetches them without checking the stamps. A timed image download and a 7 second
 * countdown share two flags to decide whether to warn about a slow network.
 */
package com.drataro.activity.activities;

import android.annotation.SuppressLint;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.drataro.activity.R;
import com.drataro.activity.customviews.CustomViewPager;
import com.drataro.activity.model.DashboardSlider;
import com.drataro.activity.model.MENU;
import com.drataro.activity.model.MyPoliciesDashBoard;
import com.drataro.activity.model.request.CheckPlaystoreUpdateReq;
import com.drataro.activity.model.request.ReqMyPolicy;
import com.drataro.activity.model.response.CheckPlaystoreVersionRespone;
import com.drataro.activity.model.response.ResCustomerDelight;
import com.drataro.activity.model.response.ResMyPolicy;
import com.drataro.activity.model.response.ResRenewalUrl;
import com.drataro.activity.model.response.ResSafeAppRating;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActEmailPolicyDoc;
import com.drataro.hei.activities.ActFeedback;
import com.drataro.hei.activities.ActRenewPolicy;
import com.drataro.core.adapters.BannerPagerAdapter;
import com.drataro.core.adapters.MenuAdapter;
import app.adapters2.PolicyAdapter;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import com.drataro.activity.roomdb.entity.MyPolicies;
import app.repository.CustomerDelightRepository;
import app.core.util.SessionStore;
import app.repository.MyPoliciesRepository;
import app.repository.RenewalUrlRepository;
import app.repository.DeleteAllRecordsRepository;
import com.drataro.activity.eventbus.PasswordChanged;
import com.drataro.activity.eventbus.ProfileUpdated;
import com.drataro.core.ui.AppUpdateListener;
import com.drataro.core.ui.BannerClickListener;
import app.core.activity.BaseActivity;
import com.drataro.core.ui.LogoutCallback;
import com.drataro.core.ui.MotorClaimCallback;
import stubs.ServerSetting;
import com.drataro.core.ui.SafeScoreCallback;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.util.AppState;
import com.drataro.core.utils.MenuUtils;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import e.a.a.a.c_2;
import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the drawer and dashboard views and as the ApiListener for every
 * request it sends. All replies therefore arrive in onSuccess, onError or onFailure, which tell
 * them apart by RequestType.
 */
public class ActHome extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActHome.class.getSimpleName();

    /**
     * Assigned to this in onCreate before initViews runs. Intents, adapters, ApiClient and the
     * EventBus registration all use it, so it must be set first.
     */
    public Context context;
    /**
     * speedTestDone and speedTestFailed are reset together before each run. SpeedTestTask sets one
     * of them, and the countdown reads both when it ends. The timer's dialog therefore appears
     * only when neither flag was set within the countdown.
     */
    public Boolean speedTestDone = false;
    public Boolean speedTestFailed = false;
    /**
     * Read only by the version comparison in the CHECK_PLAYSTOREUPDATE branch of onSuccess, which
     * parses both with Double.valueOf.
     */
    public String installedVersion = "", storeVersion = "";

    public long pollIntervalMs = 120000;
    public LinearLayout llDelights, llWellness, llArrowProfile;
    public LinearLayout llCashlessNetwork;
    public TextView tvUserName, tvViewMore;
    public TextView noDataText;
    public RecyclerView rvMyPolicies;
    public ImageView ivEditProfile;
    public DrawerLayout drawerLayout;
    public RelativeLayout rlTop, rlMyPolicies, rlClaims, rlOffer, rlBottom, rlBuyNewPolicy;

    /**
     * todayDate is today formatted with dateFormat as yyyy-MM-dd, and both are set in initViews.
     * It is the stamp stored after a successful sync and also the value that stored stamps are
     * compared against.
     */
    public String todayDate;
    public SimpleDateFormat dateFormat;
    public View viewRedCircle;
    /**
     * Holds the latest non-empty list delivered by the Room LiveData in loadPolicies.
     * buildPolicyDashboard counts it by product type.
     */
    public ArrayList<MyPolicies> policies;
    public ApiClient apiClient;
    /**
     * Rebuilt on each buildPolicyDashboard call as five fixed rows, one per product group, and
     * handed to a new PolicyAdapter.
     */
    public ArrayList<MyPoliciesDashBoard> myPoliciesDashBoards;
    /**
     * Drawer menu from MenuUtils. initViews edits it by position, so the list's order must match
     * the indices 5 and 7 used there.
     */
    public ArrayList<MENU> menuItems;
    public MenuAdapter menuAdapter;
    /**
     * In this class it is only dismissed and cleared, by hideUpdateDialog.
     */
    public AppCompatDialog updateDialog;
    public c_2 appUpdateManager;
    /**
     * Default EventBus instance. The activity registers in onResume and unregisters in onDestroy.
     */
    public EventBus eventBus = EventBus.getDefault();
    /**
     * Counts the requests sent by this activity that have not yet been answered. Each send adds
     * one, and each reply other than INSERT_LOG removes one; the reply that finds it at 1 hides
     * the loading indicator. Example: syncDashboardData sends renewal and policy requests, giving
     * 2. The first reply drops it to 1, and the second finds 1, sets 0 and hides the indicator.
     */
    public int pendingRequests = 0;
    public String pendingTitle = "", pendingBody = "";
    public boolean autoRefreshEnabled = true;
    public String pendingFooter = "";

    /**
     * Posts the platform, app version and app code as JSON to ask for the current release
     * information. onSuccess handles the reply under CHECK_PLAYSTOREUPDATE. startDataSync calls
     * this on the main thread.
     */
    public final void requestPlaystoreVersion() {
        apiClient.postRequest(RequestType.CHECK_PLAYSTOREUPDATE, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/ReleaseVersion", new Gson().toJson(new CheckPlaystoreUpdateReq("Android", "6.5", "IPONATIVE")));
        // Counted after sending, so the decrement made by onSuccess, onError or onFailure for the
        // reply balances it.
        pendingRequests++;
    }

    /**
     * Measures download speed by fetching one image in the background and timing it.
     * doInBackground returns the size in bytes as text, or null on failure. onPostExecute turns
     * that into KB/s on the main thread.
     */
    private class SpeedTestTask extends AsyncTask<String, Void, String> {
        /**
         * Wall-clock times in ms taken around the download and the JPEG re-encode; durationMs is
         * their difference.
         */
        public long startTimeMs;
        public long endTimeMs;
        public long durationMs;

        @Override
        public String doInBackground(String... strings) {
            // Taken before the connection opens, so connection setup counts toward the measured
            // time.
            startTimeMs = System.currentTimeMillis();
            Log.d(TAG, "doInBackground: StartTime" + startTimeMs);
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                URL url = new URL(ServerSetting.url(strings[0]));
                connection = (HttpURLConnection) url.openConnection();
                input = connection.getInputStream();

                // The stream is decoded into a Bitmap and then re-encoded at JPEG quality 99. The
                // measured size is therefore that of the re-encoded image, not the bytes received.
                Bitmap bImage = BitmapFactory.decodeStream(input);

                // Convert the image to jpg and determine the image size.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bImage.compress(Bitmap.CompressFormat.JPEG, 99, outputStream);

                // The size is held in a long but returned as text, and onPostExecute parses it
                // back with Integer.parseInt.
                long imageSizeBytes = outputStream.toByteArray().length;
                if (bImage != null) {
                    // Taken after decoding and re-encoding, so the measured duration includes that
                    // CPU work as well as the transfer.
                    endTimeMs = System.currentTimeMillis();
                    Log.d(TAG, "doInBackground: EndTIme" + endTimeMs);
                    return "" + imageSizeBytes;
                }
            } catch (Exception e) {
                // On any exception the task returns null. onPostExecute then does nothing and
                // speedTestFailed is set, so the countdown in startCountdown does not trigger the
                // slow-network dialog.
                speedTestFailed = true;
                Log.d("exception", "exception");
            } finally {
                // Stream and connection are closed on every path, including the early return and
                // the exception path. A failure to close is only logged.
                try {
                    if (input != null) input.close();
                } catch (Exception e) {
                    Log.d("exception", "" + e);
                }
                if (connection != null) connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Null means the download failed; speedTestFailed is already set and nothing more
            // happens here.
            if (s != null) {
                // Integer division truncates to whole KB: 30720 bytes gives 30, and 30000 bytes
                // gives 29.
                long imageSizeKb = Integer.parseInt(s) / 1024;
                durationMs = endTimeMs - startTimeMs;

                // Calculate how many KB/s
                double downloadKbps = (imageSizeKb / ((double) durationMs / 1000));
                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                Log.d(TAG, "onPostExecute: " + decimalFormat.format(downloadKbps) + "kb/second");

                // Set for any download that completes, fast or slow, so the countdown's own check
                // then stays quiet. A slow result is reported only by the branch below.
                speedTestDone = true;
                // Below 15 KB/s the slow-network dialog is shown right away, provided
                // the app is in the foreground. Its exceptions are only logged.
                if (downloadKbps < 15) {
                    try {
                        if (AppUtils.isAppInForeground(ActHome.this)) {
                            showSlowNetworkWarning();
                        }
                    } catch (Exception e) {
                        AppLogger.info(TAG, "" + e);
                    }
                }
            }
        }
    }

    /**
     * Starts the speed test and a 7 second timer, ticking every 1000 ms. If the test has neither
     * finished nor failed when the timer ends, the slow-network dialog is shown.
     */
    public final void runSpeedTest() {

        // The task runs asynchronously and the countdown starts right after it, so the two run
        // side by side. The shared flags decide whether the countdown shows the dialog when it
        // ends.
        new SpeedTestTask().execute("https://i.imgur.com/e1wR1gU.jpg");
        startCountdown(7000, 1000);
    }

    /**
     * Resets the speed-test flags and runs a test when the device is online. It then requests
     * renewal URLs, and linked policies for a signed-in user, only when the matching stamp is
     * missing or from an earlier day. Each request sent adds one to pendingRequests.
     */
    public final void syncDashboardData() {

        // Cleared so that values left from the previous run do not stop this run's countdown from
        // showing the dialog.
        speedTestDone = false;
        speedTestFailed = false;
        if (AppUtils.isNetworkConnected(this)) {
            runSpeedTest();
        }

        // Stamps written by onSuccess after a fetch, in yyyy-MM-dd form. An empty value means no
        // stamp has been written since the key was last cleared.
        String sync_renewUrl = AppPreferences.INSTANCE.getString("sync_renewUrl", "");
        String sync_myPolicies = AppPreferences.INSTANCE.getString("sync_myPolicies", "");

        // With no stamp yet, the renewal URLs are always requested.
        if (sync_renewUrl.isEmpty()) {
            apiClient.requestPost(RequestType.GET_RENEWAL_URL, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/RenewalUrl", "{}");
            pendingRequests++;
        } else {
            try {
                // Both sides are parsed with the same day-only pattern. A stamp from today parses
                // equal to today, so after() is false and no request is sent; any earlier day
                // triggers a new fetch. A stamp that fails to parse is logged and no request is
                // sent.
                Date renewalDate = dateFormat.parse(sync_renewUrl);
                Date today = dateFormat.parse(todayDate);

                if (today.after(renewalDate)) {
                    apiClient.requestPost(RequestType.GET_RENEWAL_URL, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/RenewalUrl", "{}");
                    pendingRequests++;
                }
            } catch (ParseException e) {
                AppLogger.logException(TAG, e);
            }
        }

        // Linked policies are fetched only for a signed-in user, since the request body is built
        // from the user's email.
        if (isLoggedIn()) {
            if (isLoggedIn()) {
                String eventName = "IPO_DASHBOARD_GET_POLICY_API_EVENT_" + getUserEmail();
                AppUtils.logUserExperiorEvent(eventName, "IPO_DASHBOARD_");
            }
            // Follows the same daily rule as the renewal URLs above, with its own stamp.
            if (sync_myPolicies.isEmpty()) {
                logEvent("GET_MY_POLICY API Call");
                String event = "kModule:DASHBOARD,kEvent:GET_MY_POLICY API Call,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event, "DASHBOARD");
                apiClient.postRequest(RequestType.GET_MY_POLICY, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/GetLinkedPolicy", new Gson().toJson(new ReqMyPolicy(getUserEmail())));
                pendingRequests++;
            } else {
                try {
                    Date renewalDate = dateFormat.parse(sync_myPolicies);
                    Date today = dateFormat.parse(todayDate);

                    if (today.after(renewalDate)) {
                        logEvent("GET_MY_POLICY API Call");
                        String event = "kModule:DASHBOARD,kEvent:GET_MY_POLICY API Call,kEmailId:" + getUserEmail();
                        AppUtils.logUserExperiorEvent(event, "DASHBOARD");
                        apiClient.postRequest(RequestType.GET_MY_POLICY, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/GetLinkedPolicy", new Gson().toJson(new ReqMyPolicy(getUserEmail())));
                        pendingRequests++;

                    }
                } catch (ParseException e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }
    }

    /**
     * Wipes the session in response to a PasswordChanged event. It removes the listed preference
     * keys, clears stored records, deletes the local eVault folder on external storage, logs out,
     * then recreates the activity so initViews runs again with the cleared values.
     */
    public final void clearAppData() {
        String[] arrayKeys = new String[]{"DEVICE_TOKEN_ID", "EMAIL_ID", "FIRST_NAME", "IMEI_NO", "IS_GIONEE", "LAST_NAME",
                "MODEL_NO", "Password", "USER_NAME", "USER_TYPE", "O_AUTHKEY",
                "sys_password", "mobile", "appUserType", "loginId", "empId",
                "crpPolicyNo", "isQuickLogin", "quickPin", "CRP_FIRST_NAME", "CRP_LAST_NAME",
                "CRP_EMAIL_ID", "crp_mobile", "CRP_Password", "notiCount", "ShowSafeScore", "sync_myPolicies", "BANK_DETAIL", "device_uid", "AgreementFlag"};

        // Removing sync_myPolicies means the next syncDashboardData fetches policies again.
        // sync_renewUrl is not in the list and keeps its stamp.
        SessionStore.removeKeys(context, arrayKeys);

        new DeleteAllRecordsRepository().deleteAll(context);

        //Delete eVault local
        String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HDFC/Pictures/eVault";
        File dir = new File(file_path);
        // Deletion runs only when the folder exists. Only a success is logged; a failed deletion
        // is not reported.
        if (dir.exists()) {
            if (deleteRecursively(dir)) {
                AppLogger.info(TAG, "eVault Deleted");
            }
        }

        logout(false);

        // recreate() destroys and rebuilds this activity, so onCreate and initViews run again and
        // re-read the preferences cleared above.
        recreate();
    }

    /**
     * Deletes a file, or a whole directory tree depth-first, and returns whether every delete
     * succeeded. Children go first because File.delete cannot remove a non-empty directory. It
     * stops at the first child that fails, leaving the rest in place. When list() returns null for
     * a directory, it returns true without deleting that directory.
     */
    public static boolean deleteRecursively(File file) {
        // finds all files and subfolders in the directory and deletes them
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children == null) {
                return true;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Reached for plain files and for directories whose children were all removed.
        return file.delete();
    }

    /**
     * Used by the dashboard buy button and by several buy-policy drawer titles; all of them open
     * the same policy list screen.
     */
    public final void openBuyPolicyList() {

        Intent intent = new Intent(context, ActBuyPolicyList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    public final void openEmergencyNumbers() {

        Intent intent = new Intent(context, ActEmergencyNumbers.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Opens the update screen with later set to the string false, then finishes this activity so
     * back navigation cannot return to the dashboard. openOptionalUpdate passes true and keeps
     * this activity.
     */
    public final void openForceUpdate() {

        Intent intent = new Intent(ActHome.this, ActUpateApp.class);
        intent.putExtra("later", "false");
        startActivity(intent);
        this.finish();
    }

    public final void openOptionalUpdate() {

        Intent intent = new Intent(ActHome.this, ActUpateApp.class);
        intent.putExtra("later", "true");
        startActivity(intent);
    }

    public final void openLinkPolicy() {

        Intent intent = new Intent(context, ActLinkPolicy.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    public final void openUtility() {
        Intent intent = new Intent(context, ActUtility.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Passes cashlessPos as an int extra. onMenuTitleSelected uses 0 for hospitals and 1 for
     * garages, and the branches entry sends 2 directly.
     */
    public final void openCashlessNetworkAt(int cashlessPos) {
        Intent cashlessLocaterIntent = new Intent(context, ActCashlessNetwork.class);
        cashlessLocaterIntent.putExtra("cashlessPos", cashlessPos);
        startActivity(cashlessLocaterIntent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Dismisses updateDialog and drops the reference only when the dialog is showing. onStop calls
     * it so no dialog stays up while the activity is hidden.
     */
    public final void hideUpdateDialog() {
        AppLogger.info(TAG, "hideUpdateDialog");
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * Must run after initViews, which assigns every view used here; a null view would throw.
     */
    public final void bindClickListeners() {
        rlTop.setOnClickListener(this);
        rlBottom.setOnClickListener(this);
        rlMyPolicies.setOnClickListener(this);
        rlClaims.setOnClickListener(this);
        rlOffer.setOnClickListener(this);
        rlBuyNewPolicy.setOnClickListener(this);
        viewRedCircle.setOnClickListener(this);
        llCashlessNetwork.setOnClickListener(this);
        llDelights.setOnClickListener(this);
        llWellness.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Only when the drawer is closed does it leave the
        // activity, with the reverse slide animation.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
    }

    /**
     * Builds the dashboard in a fixed order: update setup, notification prompt, date format,
     * ApiClient, toolbar, drawer header, welcome text, menu and drawer, banner pager, then the
     * data sync and local policy load. It assigns the views used by bindClickListeners and the API
     * callbacks, so it must run before them.
     */
    public final void initViews() {
        // init UpdateManager
        initPlayStoreUpdater();

        //First Time
        if (!isLoggedIn()) {
            // For a guest, the notification-settings dialog appears when the prompt is due and
            // notifications are off, and firstTimeNotification is then written as 1. Signed-in
            // users get the same marker without the dialog.
            if (isNotificationPromptDue() && !isNotificationEnabled()) {
                showNotificationSettingDialog(this, false, getString(R.string.allow));
                AppPreferences.INSTANCE.put("firstTimeNotification", "1");
            }
        } else {
            AppPreferences.INSTANCE.put("firstTimeNotification", "1");
        }

        // appUserType is set to normal every time the dashboard builds.
        AppPreferences.INSTANCE.put("appUserType", "normal");

        // yyyy-MM-dd keeps only the day, so the daily sync comparisons in syncDashboardData ignore
        // the time of day.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        todayDate = dateFormat.format(calendar.getTime());

        // Created here because syncDashboardData, called at the end of this method, sends its
        // requests through it.
        apiClient = new ApiClient(this, context);

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_home));

        TextView tvLoginOut = findViewById(R.id.tvLoginOut);
        ivEditProfile = findViewById(R.id.ivEditProfile);
        llArrowProfile = findViewById(R.id.llArrowProfile);
        tvUserName = findViewById(R.id.tvUserName);
        rlBottom = findViewById(R.id.rlBottom);
        rlTop = findViewById(R.id.rlTop);

        // Fetched fresh on each build and then edited by position. For corporate users, item 5 of
        // entry 0's submenu is renamed; for guests, entry 7 is removed. These positions depend on
        // the order MenuUtils returns.
        menuItems = MenuUtils.getMenuList(context);
        if (isLoggedIn()) {
            tvLoginOut.setText(getString(R.string.logout));
            rlTop.setEnabled(true);
            ivEditProfile.setVisibility(View.VISIBLE);
            llArrowProfile.setVisibility(View.VISIBLE);
            String name = AppPreferences.INSTANCE.getString("FIRST_NAME", "") + " " + AppPreferences.INSTANCE.getString("LAST_NAME", "");
            tvUserName.setText(name);

            if (isCorporateUser())
                menuItems.get(0).getSubMenuArrayList().set(5, "View HDFC ERGO Corporate Policy");

            String userType = getUserType();
            // Guest mode is switched on when the stored user type is empty, even though the user
            // is signed in.
            setGuestMode(TextUtils.isEmpty(userType));

        } else {
            menuItems.remove(7);
            ivEditProfile.setVisibility(View.GONE);
            llArrowProfile.setVisibility(View.GONE);
            tvUserName.setText(getString(R.string.app_name));
            rlTop.setEnabled(false);
            tvLoginOut.setText(getString(R.string.login));
        }

        llDelights = findViewById(R.id.llDelights);
        llWellness = findViewById(R.id.llWellness);
        llCashlessNetwork = findViewById(R.id.llCashlessNetwork);
        viewRedCircle = findViewById(R.id.viewRedCircle);

        rlMyPolicies = findViewById(R.id.rlMyPolicies);
        rlClaims = findViewById(R.id.rlClaims);
        rlOffer = findViewById(R.id.rlOffer);
        rlBuyNewPolicy = findViewById(R.id.rlBuyNewPolicy);

        CustomViewPager viewPager = findViewById(R.id.pager);

        RecyclerView rvMenu = findViewById(R.id.rvMenu);
        rvMyPolicies = findViewById(R.id.rvMyPolicies);

        noDataText = findViewById(R.id.txtNodata);
        tvViewMore = findViewById(R.id.tvViewMore);


        // Clickable "Sign In" and "Register" parts of the welcome text
        SpannableString sbText = new SpannableString("Welcome to Sure Life Insurance mobile application. If you are policy holder , kindly Sign In or Register ,so that, you can manage your insurance policies and take benefit of our range of services.");

        // Tapping Sign In opens the login choice screen, and tapping Register opens sign-up.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActLoginChoose.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActSignUp.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        };

        // These offsets match the text above: Sign In covers characters 85 to 92 and Register 96
        // to 104, end exclusive. Editing the sentence before those words shifts them, so the
        // offsets must be counted again.
        sbText.setSpan(clickableSpan, 85, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbText.setSpan(clickableSpan1, 96, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sbText.setSpan(new StyleSpan(Typeface.BOLD), 85, 92, 0);
        sbText.setSpan(new StyleSpan(Typeface.BOLD), 96, 104, 0);

        sbText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.welcome)), 85, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.welcome)), 96, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noDataText.setText(sbText);

        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the words would
        // only look styled.
        noDataText.setMovementMethod(LinkMovementMethod.getInstance());

        // The welcome text shows only for guests. buildPolicyDashboard hides it again once
        // policies load.
        if (isLoggedIn()) {
            noDataText.setVisibility(View.GONE);
        } else
            noDataText.setVisibility(View.VISIBLE);
        rvMenu.setLayoutManager(new LinearLayoutManager(context));
        rvMyPolicies.setLayoutManager(new LinearLayoutManager(context));

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // setDrawerListener and addDrawerListener both leave a listener active. The toggle keeps
        // the toolbar icon in step with the drawer, and the second listener replays the menu
        // animation.
        drawerLayout.setDrawerListener(drawerToggle);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // Animate the menu items each time the drawer opens
                animateRecycler(rvMenu);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState();

        // animateRecycler calls getAdapter() on rvMenu when the drawer opens, so the adapter must
        // be set here before that can happen.
        menuAdapter = new MenuAdapter(context, menuItems);
        rvMenu.setAdapter(menuAdapter);

        ArrayList<DashboardSlider> bannerList = new ArrayList<>();

        // Adds five empty DashboardSlider objects; the banner adapter receives this list of five.
        for (int i = 0; i < 5; i++) {
            bannerList.add(new DashboardSlider());
        }

        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(bannerList, context, new BannerClickListener(this));
        viewPager.setAdapter(bannerPagerAdapter);
        viewPager.setPagingEnabled(true);
        // The page margin and side padding, with clipToPadding off, let part of the neighbouring
        // banners show at the edges.
        viewPager.setPageMargin(20);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(60, 0, 80, 0);

        myPoliciesDashBoards = new ArrayList<>();
        // Starts both the network fetch and the local Room load. loadPolicies shows whatever is
        // stored now, and onSuccess calls it again after storing newly received policies.
        syncDashboardData();
        loadPolicies();
    }

    /**
     * Observes all stored policies through Room LiveData bound to this activity's lifecycle. Each
     * non-empty emission replaces policies and rebuilds the dashboard; a null or empty list leaves
     * the current dashboard as it is. Setting reloadPolicies to no marks the reload as done, so
     * onResume does not repeat it.
     */
    public final void loadPolicies() {
        String event = "kModule:DASHBOARD,kEvent:POLICYLOCAL,kEmailId:" + getUserEmail();
        AppUtils.logUserExperiorEvent(event, "DASHBOARD");
        AppState.reloadPolicies = "no";
        MyPoliciesRepository myPoliciesDao = new MyPoliciesRepository(context);
        LiveData<List<MyPolicies>> listLiveData = myPoliciesDao.getAll();
        listLiveData.observe(this, new Observer<List<MyPolicies>>() {
            @Override
            public void onChanged(@Nullable List<MyPolicies> policyList) {
                if (policyList != null && !policyList.isEmpty()) {
                    // The cast requires the list delivered by the repository to be an ArrayList;
                    // any other List type would throw ClassCastException.
                    policies = (ArrayList<MyPolicies>) policyList;
                    buildPolicyDashboard();
                }
            }
        });
    }

    public void initPlayStoreUpdater() {
        appUpdateManager = new c_2(ActHome.this);
        appUpdateManager.a(new AppUpdateListener(this));
        appUpdateManager.b();
    }

    /**
     * Registers on EventBus once, guarded by isRegistered because onResume repeats, and
     * unregisters only in onDestroy. The PasswordChanged and ProfileUpdated subscribers therefore
     * also fire while the activity is stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(context)) eventBus.register(context);
        AppPreferences.INSTANCE.put("appOpen", "1");
        AppLogger.info(TAG, "onResume");

        // While AppState.status is "NO", every resume shows the progress indicator and asks again
        // for the store version. Only the version response changes this value.
        if (AppState.status.equalsIgnoreCase("NO")) {

            // The indicator is shown before the check starts. The CHECK_PLAYSTOREUPDATE reply, or
            // its error or failure callback, hides it.
            LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
            startDataSync(true);
        }

        // When AppState.reloadPolicies equals Yes, ignoring case, the stored policies are observed
        // again; loadPolicies resets the value to no.
        if (AppState.reloadPolicies.equalsIgnoreCase("Yes"))
            loadPolicies();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.info(TAG, "onStop");
        hideUpdateDialog();
    }

    /**
     * Routes taps by view id. Most entries also close the drawer; tvViewMore and rlBuyNewPolicy do
     * not. Policies, claims and offers need sign-in and otherwise show the login prompt, while
     * tvViewMore opens the policies screen without that check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlTop:
                //open Profile edit page and hide drawer
                Intent intent = new Intent(context, ActMyProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.rlBottom:
                //open login page or call logout dialog and hide drawer
                if (isLoggedIn()) {
                    // For a signed-in user, logout runs only after confirmation through
                    // LogoutCallback. A guest goes to the login choice screen with USER_TYPE set
                    // to RETAIL.
                    LogoutCallback logoutCallback = new LogoutCallback(this);

                    showConfirmDialog(context, logoutCallback, "Logout", "Are you sure you want to logout?");
                } else {
                    Intent loginIntent = new Intent(context, ActLoginChoose.class);
                    loginIntent.putExtra("USER_TYPE", "RETAIL");
                    startActivity(loginIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.rlMyPolicies:
                if (isLoggedIn()) {
                    Intent myPolicyIntent = new Intent(context, ActMyPolicies.class);
                    startActivity(myPolicyIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.tvViewMore:

                Intent myPolicyIntent = new Intent(context, ActMyPolicies.class);
                startActivity(myPolicyIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

                break;
            case R.id.rlBuyNewPolicy:
                openBuyPolicyList();
                break;

            case R.id.viewRedCircle:
                // The emergency screen slides up from the bottom here, unlike the side slide used
                // for the other screens.
                Intent erIntent = new Intent(context, ActEmergencyNumbers.class);
                startActivity(erIntent);
                overridePendingTransition(R.anim.enter_bottom, R.anim.exit_top);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.llCashlessNetwork:
                Intent cashlessIntent = new Intent(context, ActCashlessNetwork.class);
                startActivity(cashlessIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.llDelights:
                Intent intentDelight = new Intent(context, ActDelightSearch.class);
                startActivity(intentDelight);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.llWellness:

                openHealthServices(context);

                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.rlClaims:
                if (isLoggedIn()) {
                    startActivity(new Intent(context, ActClaims.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.rlOffer:
                if (isLoggedIn()) {
                    startActivity(new Intent(context, ActOffers.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is assigned before setContentView and initViews because initViews and the click
        // handlers use it. Any exception in this setup is only logged, so the activity can stay
        // open with a partly built screen.
        try {
            logEvent(TAG);
            context = this;
            setContentView(R.layout.activity_home);

            // The listener is tied to this activity and ignores the result, so this only triggers
            // the instance ID fetch.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    // Nothing to do with the result here
                }
            });
            initViews();
            bindClickListeners();

            // Logs the dashboard visit keyed by email when signed in, and by login id otherwise.
            if (isLoggedIn()) {
                String event = "DashboardWithLogin__L_" + getUserEmail();
                AppUtils.logUserExperiorEvent(event, "IPO_DASHBOARD_");
            } else {
                String event = "DashboardWithoutLogin__L_" + getLoginId();
                AppUtils.logUserExperiorEvent(event, "IPO_DASHBOARD_");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu icon must be a LayerDrawable or the cast below throws. The badge shows the
        // stored notiCount, 0 by default. GET_NOTIFICATIONS in onSuccess stores a new count and
        // calls invalidateOptionsMenu, which runs this method again.
        getMenuInflater().inflate(R.menu.menu_ref_noti, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(context)) eventBus.unregister(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Notifications need sign-in. That screen starts with FLAG_ACTIVITY_CLEAR_TOP, which
        // closes any activities above an existing instance of it in the task. Refresh calls
        // refreshDashboard.
        switch (item.getItemId()) {

            case R.id.action_notification:

                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {

                    Intent intent = new Intent(context, ActNotifications.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;

            case R.id.action_refresh:
                refreshDashboard();
                break;
            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Works like syncDashboardData but ignores the daily stamps. It always requests renewal URLs,
     * and linked policies when signed in, adding one to pendingRequests per request sent.
     */
    public final void refreshDashboard() {
        if (isLoggedIn()) {
            String event = "IPO_DASHBOARD_REFRESH_DASHBOARD_EVENT_" + getUserEmail();
            AppUtils.logUserExperiorEvent(event, "IPO_DASHBOARD_");
        } else {
            AppUtils.logUserExperiorEvent("IPO_DASHBOARD_REFRESH_DASHBOARD_EVENT_WITHOUT_LOGIN_", "IPO_DASHBOARD_");
        }

        speedTestDone = false;
        speedTestFailed = false;
        if (AppUtils.isNetworkConnected(this)) {
            runSpeedTest();
        }

        apiClient.requestPost(RequestType.GET_RENEWAL_URL, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/RenewalUrl", "{}");
        pendingRequests = pendingRequests + 1;
        if (isLoggedIn()) {
            logEvent("GET_MY_POLICY API Call");
            apiClient.postRequest(RequestType.GET_MY_POLICY, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/GetLinkedPolicy", new Gson().toJson(new ReqMyPolicy(getUserEmail())));
            pendingRequests = pendingRequests + 1;
        }
    }

    //region API Callback
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onSuccess(final RequestType requestType, String responseString) {

        // Every response except INSERT_LOG counts down pendingRequests. Only the response that
        // takes it from 1 to 0 hides the progress indicator and the network dialog.
        if (requestType != RequestType.INSERT_LOG) {
            // When the counter is already 0, a reply still decrements it, to -1, and does not hide
            // the indicator.
            if (pendingRequests == 1) {
                pendingRequests--;
                LoadingDialogUtil.hide();
                try {
                    if (AppUtils.isAppInForeground(this))
                        dismissNetworkDialog();
                } catch (Exception e) {
                    Log.d("exception", "" + e);
                }
            } else {
                pendingRequests--;
            }
        }

        try {

            // Each branch parses the body for its RequestType. An exception in any branch lands in
            // the outer catch and is only logged; the counter has already been adjusted above.
            if (requestType == RequestType.GET_MY_POLICY) {

                ResMyPolicy resMyPolicy = new Gson().fromJson(responseString, ResMyPolicy.class);
                // The reply must contain ExtraData; a null there throws and is logged by the outer
                // catch, and no stamp is written.
                List<MyPolicies> policyArrayList = resMyPolicy.getExtraData().getMyPoliciesArrayList();
                logEvent("Dashboard data size:" + policyArrayList.size());
                // An empty list leaves the stored policies untouched. The stamp below is still
                // written, so syncDashboardData does not fetch again today.
                if (!policyArrayList.isEmpty()) {
                    AppLogger.info(TAG, String.valueOf(policyArrayList.size()));
                    // One repository, so that its single executor deletes before it inserts.
                    MyPoliciesRepository policiesRepository = new MyPoliciesRepository(context);
                    policiesRepository.deleteAll();
                    policiesRepository.insertAll(policyArrayList);

                    // Observing the table again lets the dashboard pick up the inserted rows.
                    loadPolicies();
                }

                AppPreferences.INSTANCE.put("sync_myPolicies", todayDate);
            } else if (requestType == RequestType.GET_RENEWAL_URL) {

                ResRenewalUrl resRenewalUrl = new Gson().fromJson(responseString, ResRenewalUrl.class);
                List renewalUrlArrayList = resRenewalUrl.getRenewalUrlArrayList();
                if (!renewalUrlArrayList.isEmpty()) {
                    AppLogger.info(TAG, String.valueOf(renewalUrlArrayList.size()));
                    // Inserted without first deleting existing rows, unlike the policies branch.
                    new RenewalUrlRepository(context).insertAll(renewalUrlArrayList);

                }
                // Stamped even when the list is empty, which stops further fetches from
                // syncDashboardData today.
                AppPreferences.INSTANCE.put("sync_renewUrl", todayDate);
            } else if (requestType == RequestType.GET_CUSTOMER_DELIGHT) {

                ResCustomerDelight resCustomerDelight = new Gson().fromJson(responseString, ResCustomerDelight.class);
                List customerDelightArrayList = resCustomerDelight.getExtraData().getCustomerDelightArrayList();
                if (!customerDelightArrayList.isEmpty()) {
                    AppLogger.info(TAG, String.valueOf(customerDelightArrayList.size()));
                    new CustomerDelightRepository(context).insertAll(customerDelightArrayList);
                    // Unlike the two branches above, this stamp is written only when rows were
                    // received.
                    AppPreferences.INSTANCE.put("sync_customerDelight", todayDate);
                }

            } else if (requestType == RequestType.GET_NOTIFICATIONS) {
                JSONObject obj = new JSONObject(responseString);
                // UnreadCount is read as a string from ExtraData and stored as notiCount. A
                // missing key throws JSONException, which the outer catch logs.
                String unReadCOunt = obj.getJSONObject("ExtraData").getString("UnreadCount");
                AppPreferences.INSTANCE.put("notiCount", unReadCOunt);
                invalidateOptionsMenu();

            } else if (requestType == RequestType.SUBMIT_MOTOR_CLAIM_NOTI) {

                try {
                    // Both motor-claim replies show the server's Message field in an action dialog
                    // handled by MotorClaimCallback. A reply without Message is only logged.
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject objectResEndorsement = jsonObject;
                    String strMessage = objectResEndorsement.getString("Message");
                    AlertDialogManager alertManager = new AlertDialogManager(getLifecycle());
                    alertManager.showActionDialog(context, new MotorClaimCallback(this), "", strMessage, false);

                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            } else if (requestType == RequestType.SUBMIT_MOTOR_CLAIM_NOTI_FALSE) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject objectResEndorsement = jsonObject;
                    String strMessage = objectResEndorsement.getString("Message");
                    AlertDialogManager alertManager = new AlertDialogManager(getLifecycle());
                    alertManager.showActionDialog(context, new MotorClaimCallback(this), "", strMessage, false);

                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            } else if (requestType == RequestType.PULL_CLAIM_SURVEY) {
                // No action for this response
            } else if (requestType == RequestType.SAFE_APP_RATING) {
                ResSafeAppRating resSafeAppRating = new Gson().fromJson(responseString, ResSafeAppRating.class);
                // The dialog appears only when both the rating value and the URL are present. The
                // value is parsed as a float and compared with 2.5: for example, 3.0 gives
                // safe_score_msg_greater and 2.4 gives safe_score_msg_less. A value that is not a
                // number throws and is logged by the outer catch.
                if (resSafeAppRating.getExtraData().getRatingValue() != null && resSafeAppRating.getExtraData().getRatingURL() != null) {
                    String ratingValue = resSafeAppRating.getExtraData().getRatingValue();
                    String ratingURL = resSafeAppRating.getExtraData().getRatingURL();
                    String showRatingDialog = "Your Safe Score is " + ratingValue;

                    if (Float.parseFloat(ratingValue) >= 2.5) {
                        showRatingDialog += "\n\n" + getString(R.string.safe_score_msg_greater);
                    } else {
                        showRatingDialog += "\n\n" + getString(R.string.safe_score_msg_less);
                    }

                    // SafeScoreCallback receives the rating URL for the dialog, whose buttons read
                    // Not Now and Buy Policy.
                    SafeScoreCallback safeScoCallback = new SafeScoreCallback(this, ratingURL);
                    AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                    alertDialogManager.showConfirmDialog(context, safeScoCallback, getString(R.string.safe_score),
                            showRatingDialog,
                            "Not Now", "Buy Policy", true);
                }
            } else if (requestType == RequestType.CHECK_PLAYSTOREUPDATE) {
                try {
                    // The indicator is hidden first, whether or not the comparison below succeeds.
                    LoadingDialogUtil.hide();
                    // Versions compare as decimals, so "6.10" reads as 6.1 and ranks below "6.5".
                    // Any exception in this block is only logged and leaves AppState.status
                    // unchanged.
                    if (Double.valueOf(installedVersion) < Double.valueOf(storeVersion)) {
                        // The reply is parsed only when the installed version is lower. If there
                        // is no ExtraData, AppState.status is not changed, so onResume checks
                        // again. A null among MobileVersion, Message or ForceUpdate throws and
                        // also leaves the status as it was.
                        CheckPlaystoreVersionRespone checkPlaystoreVersionRespone = new Gson().fromJson(responseString, CheckPlaystoreVersionRespone.class);
                        if (checkPlaystoreVersionRespone.getExtraData() != null) {
                            // Message must equal Upgrade, ignoring case, before any update screen
                            // opens. Any other message marks the check as done without prompting.
                            if (checkPlaystoreVersionRespone.getExtraData().getMobileVersion().getMessage().equalsIgnoreCase("Upgrade")) {
                                // A forced update sets AppState.status to "NO" while this activity
                                // finishes. Every other outcome sets it to "YES", which stops the
                                // checks in onResume.
                                if (checkPlaystoreVersionRespone.getExtraData().getMobileVersion().getForceUpdate().equalsIgnoreCase("true")) {
                                    openForceUpdate();
                                    AppState.status = "NO";
                                } else {
                                    AppState.status = "YES";
                                    openOptionalUpdate();
                                }
                            } else {
                                AppState.status = "YES";
                            }
                        }
                    } else {
                        AppState.status = "YES";
                    }
                } catch (Exception ex) {
                    try {
                        AppLogger.info("ex", "" + ex);
                    } catch (Exception e) {
                        AppLogger.logException(TAG, e);
                    }
                }
            }

        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);

        }
    }

    @Override
    public void onError(RequestType requestType, String errorMessage) {

        // Counts the reply the same way onSuccess does. The error text is shown only for
        // SUBMIT_MOTOR_CLAIM_NOTI, and only when it was the last outstanding request. Other errors
        // are not shown to the user; a GET_MY_POLICY error is logged.
        if (requestType != RequestType.INSERT_LOG) {
            if (pendingRequests == 1) {
                pendingRequests--;
                LoadingDialogUtil.hide();

                try {
                    if (AppUtils.isAppInForeground(this)) {
                        dismissNetworkDialog();
                    }
                } catch (Exception e) {
                    AppLogger.info(TAG, "" + e);
                }
                if (requestType == RequestType.SUBMIT_MOTOR_CLAIM_NOTI) {
                    showMessage(context, errorMessage);
                }
            } else {
                pendingRequests--;
            }
        }

        if (requestType == RequestType.GET_MY_POLICY) {
            logEvent("Error in GET_MY_POLICY");
        } else if (requestType == RequestType.CHECK_PLAYSTOREUPDATE) {
            // The version check hides the indicator even when other requests are still
            // outstanding.
            LoadingDialogUtil.hide();
        }
    }

    @Override
    public void onFailure(RequestType requestType, String errorMessage) {

        // Counts the reply the same way onError does, but every failure other than INSERT_LOG
        // shows its message, whether or not other requests remain.
        if (requestType != RequestType.INSERT_LOG) {
            if (pendingRequests == 1) {
                pendingRequests--;
                LoadingDialogUtil.hide();
                try {
                    if (AppUtils.isAppInForeground(this))
                        dismissNetworkDialog();
                } catch (Exception e) {
                    AppLogger.info(TAG, "" + e);
                }
            } else {
                pendingRequests--;
            }
            showMessage(context, errorMessage);
        }
        if (requestType == RequestType.CHECK_PLAYSTOREUPDATE) {
            LoadingDialogUtil.hide();
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Every request other than INSERT_LOG shows the loading indicator when it starts; the
        // counting in the reply callbacks decides when it is hidden.
        if (requestType != RequestType.INSERT_LOG)
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public Snackbar showMessage(Context context, String message) {
        return super.showMessage(context, message);
    }

    //endregion

    //region onMenuItemClick
    public void onMenuTitleSelected(String title) {

        // Drawer entries are matched by their exact display text, so a renamed title stops
        // matching and does nothing. The buy-policy titles all open the same list and differ only
        // in the event they log, and several utility titles open the same utility screen. Whatever
        // matches, the drawer closes at the end.
        switch (title) {
            case "Motor Insurance":
                String event_motor = "kModule:DASHBOARD,kEvent:BuyPolicy:Motor Insurance Clicked,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_motor, "DASHBOARD");
                openBuyPolicyList();

                break;
            case "Link Aadhar":
                if (isLoggedIn()) {
                    String event = "kModule:DASHBOARD,kEvent:Link Aadhar,kEmailId:" + getUserEmail();
                    AppUtils.logUserExperiorEvent(event, "DASHBOARD");
                    Intent LinkAdharIntent = new Intent(context, ActLinkAdhar.class);
                    startActivity(LinkAdharIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Health Insurance":
                String event_health = "kModule:DASHBOARD,kEvent:BuyPolicy:Health Insurance Clicked,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_health, "DASHBOARD");
                openBuyPolicyList();

                break;

            case "Travel Insurance":
                String event_travel = "kModule:DASHBOARD,kEvent:BuyPolicy:Travel Insurance Clicked,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_travel, "DASHBOARD");
                openBuyPolicyList();

                break;

            case "Home Insurance":
                String event_home = "kModule:DASHBOARD,kEvent:BuyPolicy:Home Insurance Clicked,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_home, "DASHBOARD");
                openBuyPolicyList();

                break;

            case "Explore more":
                String event_explore = "kModule:DASHBOARD,kEvent:BuyPolicy:Explore more Clicked,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_explore, "DASHBOARD");
                openBuyPolicyList();

                break;

            case "Make Endorsement":
                if (isLoggedIn()) {
                    Intent intent = new Intent(context, ActReqPolicyChange.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;
            case "my:health services": {
                openHealthServices(context);
                break;
            }
            case "Education Section": {
                openUtility();
                break;
            }
            case "E-Vault": {
                openUtility();
                break;
            }

            case "Locate Near By": {
                openUtility();
                break;
            }
            case "Emergency Call": {
                String event = "kModule:DASHBOARD,kEvent:Home Emergency,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event, "DASHBOARD");
                openEmergencyNumbers();
                break;
            }
            case "Ambulance": {
                openUtility();
                break;
            }
            case "Roadside Assistance": {
                openUtility();
                break;
            }
            case "Link HDFC ERGO Corporate Policy":
                if (isLoggedIn()) {
                    // For a signed-in user, opens the login screen with USER_TYPE CORPORATE and
                    // isApply set to true.
                    Intent intent = new Intent(context, ActLogin.class);
                    intent.putExtra("isApply", true);
                    intent.putExtra("USER_TYPE", "CORPORATE");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }

                break;

            case "View HDFC ERGO Corporate Policy":
                String event = "kModule:DASHBOARD,kEvent:Corporate Policy Clicked,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event, "DASHBOARD");

                // This is the title initViews puts at submenu index 5 for corporate users. It
                // opens the corporate dashboard and finishes this one.
                Intent corporateIntent = new Intent(context, ActHomeCorporate.class);
                startActivity(corporateIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                finish();
                break;

            case "Cashless Hospitals":
                String event_cashless = "kModule:DASHBOARD,kEvent:Cashless Hospitals,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_cashless, "DASHBOARD");
                // Position 0 is used for hospitals and 1 for garages.
                openCashlessNetworkAt(0);
                break;

            case "Cashless Garages":
                String event_cashless_garage = "kModule:DASHBOARD,kEvent:Cashless Garages,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_cashless_garage, "DASHBOARD");
                openCashlessNetworkAt(1);
                break;

            case "Network Branches":
                String event_cashless_branches = "kModule:DASHBOARD,kEvent:Network Branches,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_cashless_branches, "DASHBOARD");
                // Does the same as openCashlessNetworkAt(2), written out inline.
                Intent dealerIntent = new Intent(context, ActCashlessNetwork.class);
                dealerIntent.putExtra("cashlessPos", 2);
                startActivity(dealerIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Medical Emergency":
                String event_medical_emergency = "kModule:DASHBOARD,kEvent:Medical Emergency,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_medical_emergency, "DASHBOARD");
                openEmergencyNumbers();

                break;

            case "Home Emergency":
                String event_home_emergency = "kModule:DASHBOARD,kEvent:Home Emergency,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_home_emergency, "DASHBOARD");
                openEmergencyNumbers();

                break;

            case "Customer Delight":
                Intent intentDelights = new Intent(context, ActDelightSearch.class);
                startActivity(intentDelights);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Link Non-HDFC ERGO Policy":
                if (isLoggedIn()) {
                    String event_non_hdfc = "kModule:DASHBOARD,kEvent:Non-Sure Life Policy Clicked,kEmailId:" + getUserEmail();
                    AppUtils.logUserExperiorEvent(event_non_hdfc, "DASHBOARD");

                    Intent npIntent = new Intent(context, ActNonHdfcPolicies.class);
                    startActivity(npIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Link HDFC ERGO Policy":
                if (isLoggedIn()) {
                    String event_hdfcPolicyStr = "kModule:DASHBOARD,kEvent:Link Policy Clicked,kEmailId:" + getUserEmail();
                    AppUtils.logUserExperiorEvent(event_hdfcPolicyStr, "DASHBOARD");
                    openLinkPolicy();
                } else {
                    showLoginPrompt();
                }
                break;

            case "Renew Policy":
                if (isLoggedIn()) {
                    String RenewPolicyStr = "kModule:DASHBOARD,kEvent:Renew Policy,kEmailId:" + getUserEmail();
                    AppUtils.logUserExperiorEvent(RenewPolicyStr, "DASHBOARD");
                    Intent renewIntent = new Intent(context, ActRenewPolicy.class);
                    startActivity(renewIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Drive Safe":
                if (isLoggedIn()) {
                    String drivesafe = "kModule:DASHBOARD,kEvent:Drive Safe,kEmailId:" + getUserEmail();
                    AppUtils.logUserExperiorEvent(drivesafe, "DASHBOARD");
                    Intent driveIntent = new Intent(context, ActDriveSafe.class);
                    startActivity(driveIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "E-Mail Policy Document":
                if (isLoggedIn()) {
                    String emailpolicy = "kModule:DASHBOARD,kEvent:E-Mail Policy Document,kEmailId:" + getUserEmail();
                    AppUtils.logUserExperiorEvent(emailpolicy, "DASHBOARD");
                    Intent epdIntent = new Intent(context, ActEmailPolicyDoc.class);
                    startActivity(epdIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Claim Registration":
                if (isLoggedIn()) {
                    String clamreg = "kModule:DASHBOARD,kEvent:Claim Registration,kEmailId:" + getUserEmail();
                    AppUtils.logUserExperiorEvent(clamreg, "DASHBOARD");
                    Intent ccIntent = new Intent(context, ActRegisterClaim.class);
                    startActivity(ccIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Contact Us":
                String contactus = "kModule:DASHBOARD,kEvent:Contact Us,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(contactus, "DASHBOARD");

                Intent cuIntent = new Intent(context, ActContactUs.class);
                startActivity(cuIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "My Interactions":
                // Matched so the drawer still closes, but nothing opens.
                break;

            case "Feedback":
                String feedback = "kModule:DASHBOARD,kEvent:Feedback,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(feedback, "DASHBOARD");
                Intent fIntent = new Intent(context, ActFeedback.class);
                startActivity(fIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Reset Password":
                String reset = "kModule:DASHBOARD,kEvent:Reset Password,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(reset, "DASHBOARD");
                Intent resetPasswordIntent = new Intent(context, ActResetPassword.class);
                startActivity(resetPasswordIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Accident":
                String event_accident = "kModule:DASHBOARD,kEvent:Accident,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_accident, "DASHBOARD");
                openEmergencyNumbers();
                break;

            case "Travel Emergency":
                String event_travel_emergency = "kModule:DASHBOARD,kEvent:Travel Emergency,kEmailId:" + getUserEmail();
                AppUtils.logUserExperiorEvent(event_travel_emergency, "DASHBOARD");
                openEmergencyNumbers();
                break;

            case "Manage Emergency Contacts":
                openEmergencyNumbers();
                break;

            case "About Us":
                Intent auIntent = new Intent(context, ActAboutUs.class);
                startActivity(auIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Version":
                Intent vIntent = new Intent(context, ActVersion.class);
                startActivity(vIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "SAFE Score":
                // Only stores ShowSafeScore as false; no screen opens.
                AppPreferences.INSTANCE.put("ShowSafeScore", false);

                break;

        }

        // Runs for every title, matched or not, so drawerLayout must already be set by initViews.
        drawerLayout.closeDrawer(GravityCompat.START);
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void passwordChanged(PasswordChanged passwordChangedEvent) {
        // EventBus delivers this on the main thread. A password change wipes local data and
        // rebuilds the activity through clearAppData.
        AppLogger.info(TAG, "passwordChanged");
        clearAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void profileUpdated(ProfileUpdated profileUpdateEvent) {
        // Rereads the name from preferences, then refetches linked policies for a signed-in user.
        // Unlike syncDashboardData, this ignores the daily stamp.
        tvUserName.setText(AppPreferences.INSTANCE.getString("FIRST_NAME", "") + " " + AppPreferences.INSTANCE.getString("LAST_NAME", ""));
        if (isLoggedIn()) {
            apiClient.postRequest(RequestType.GET_MY_POLICY, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/GetLinkedPolicy", new Gson().toJson(new ReqMyPolicy(getUserEmail())));
            pendingRequests++;
        }
    }

    /**
     * Replays the slide-in layout animation on the given list. The parameter shadows the
     * rvMyPolicies field, and initViews passes the menu list here. The list must already have an
     * adapter; notifyDataSetChanged rebinds its rows so the scheduled animation runs over them.
     */
    public final void animateRecycler(RecyclerView rvMyPolicies) {
        int resId = R.anim.layout_animation_slide_left;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvMyPolicies.getContext(), resId);
        rvMyPolicies.setLayoutAnimation(controller);
        rvMyPolicies.getAdapter().notifyDataSetChanged();
        rvMyPolicies.scheduleLayoutAnimation();
    }

    /**
     * Counts stored policies into five fixed groups by product type, trimmed and lower-cased, then
     * shows them in a new PolicyAdapter and hides the welcome text. Both motor and two wheeler
     * count as 2 Wheeler, and any other unlisted type is not counted. Example: Health, ' Private
     * Car ' and MOTOR give health 1, car 1, two-wheeler 1 and zero for the rest. A policy whose
     * product type is null throws NullPointerException.
     */
    public final void buildPolicyDashboard() {

        int countHealth = 0, countPrivateCar = 0, countTwoWheeler = 0, countHome = 0, countTravel = 0;

        for (MyPolicies policy : policies) {

            String productType = policy.getProductType().trim().toLowerCase();

            if (productType.equals("home"))
                countHome++;
            else if (productType.equals("travel"))
                countTravel++;
            else if (productType.equals("motor") || productType.equals("two wheeler"))
                countTwoWheeler++;
            else if (productType.equals("health"))
                countHealth++;
            else if (productType.equals("private car"))
                countPrivateCar++;
        }

        // Rows always appear in this order, Health, Car, 2 Wheeler, Home, Travel, even when a
        // count is zero.
        myPoliciesDashBoards = new ArrayList<>();
        myPoliciesDashBoards.add(new MyPoliciesDashBoard("Health Insurance", R.drawable.ic_heart, countHealth, getResources().getColor(R.color.green)));
        myPoliciesDashBoards.add(new MyPoliciesDashBoard("Car Insurance", R.drawable.ic_car, countPrivateCar, getResources().getColor(R.color.yellow)));
        myPoliciesDashBoards.add(new MyPoliciesDashBoard("2 Wheeler Insurance", R.drawable.ic_bike, countTwoWheeler, getResources().getColor(R.color.red)));
        myPoliciesDashBoards.add(new MyPoliciesDashBoard("Home Insurance", R.drawable.ic_home, countHome, getResources().getColor(R.color.orange)));
        myPoliciesDashBoards.add(new MyPoliciesDashBoard("Travel Insurance", R.drawable.ic_bag, countTravel, getResources().getColor(R.color.blue)));
        PolicyAdapter myPoliciesDashboardAdapter = new PolicyAdapter(myPoliciesDashBoards, context, false);
        rvMyPolicies.setAdapter(myPoliciesDashboardAdapter);

        tvViewMore.setVisibility(View.VISIBLE);
        rvMyPolicies.setVisibility(View.VISIBLE);

        noDataText.setVisibility(View.GONE);
    }

    public final void showSlowNetworkWarning() {
        // Shows the slow-network dialog only while the app is in the foreground. Callers check
        // this as well, so the check runs twice, and any exception is only logged.
        try {
            if (AppUtils.isAppInForeground(ActHome.this)) {
                showSlowNetworkDialog(this);
            }
        } catch (Exception ex) {
            AppLogger.info(TAG, "" + ex);
        }
    }

    /**
     * With isAutoSync false this does nothing. Otherwise a background task hands the store-version
     * request to the main thread, where ApiClient must send it.
     */
    @SuppressLint("StaticFieldLeak")
    public final void startDataSync(boolean isAutoSync) {
        if (isAutoSync)
            try {
                // Each call with true creates and runs a new task, so each resume while
                // AppState.status is NO sends another version request.
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... strings) {
                        runOnUiThread(ActHome.this::requestPlaystoreVersion);
                        return null;
                    }
                }.execute();
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
            }
    }

    public void startCountdown(long timeInMilli, long intervalInMilli) {
        // Tick callbacks do nothing; only onFinish acts, once, after timeInMilli ms. runSpeedTest
        // passes 7000 and 1000.
        new CountDownTimer(timeInMilli, intervalInMilli) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Runs 7 seconds after runSpeedTest. The check runs only when the test has
                // neither finished nor failed by then, i.e. it hangs.
                if (!speedTestDone && !speedTestFailed) {
                    try {
                        if (AppUtils.isAppInForeground(ActHome.this)) {
                            showSlowNetworkWarning();
                        }
                    } catch (Exception e) {
                        AppLogger.info(TAG, "" + e);
                    }
                }
            }
        }.start();
    }
}
