/*
 * Shows the signed-in user's notification list and turns a notification, whether tapped in the
 * list or handed in through launch extras, into a dialog, another screen or a follow-up server
 * request chosen by its case-insensitive screen tag. onCreate runs loadNotifications, which posts
 * the list request. Every response returns through onSuccess, onFailure or onError, which share
 * the pendingRequests counter that decides when the loading dialog closes. The policy and claim
 * fields carry values from a dialog or lookup into the later response handler. Renewal is a strict
 * chain: loadPolicy, onPoliciesLoaded, requestRenewalUrl, the RENEWAL_URL_WITH_COUNT response,
 * then the ENCRYPT_STRING response, which opens the browser URL.
 */
package com.drataro.activity.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.eventbus.Notification;
import com.drataro.activity.model.Notifications;
import com.drataro.activity.model.request.ReqEncryptString;
import com.drataro.activity.model.request.ReqNotification;
import com.drataro.activity.model.response.ResEncryptString;
import com.drataro.activity.model.response.ResNotifications;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;
import com.drataro.hei.activities.ActDashboard;
import com.drataro.hei.activities.ActRenewPolicy;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.adapters.NotificationAdapter;
import app.repository.MyPoliciesRepository;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActNotifications extends BaseActivity implements View.OnClickListener, ApiListener {

    /**
     * Bound in loadNotifications; its adapter is only attached once the GET_NOTIFICATIONS response
     * arrives in onSuccess.
     */
    public RecyclerView recyclerView;
    /**
     * Number of requests sent but not yet answered. It goes up right after each post in this class
     * and down in each of the three callbacks. With two requests out, the first reply takes it
     * from 2 to 1 and leaves the loading dialog up; the second takes it from 1 to 0 and hides it.
     */
    public int pendingRequests = 0;
    public static final String logTag = ActNotifications.class.getSimpleName();
    /**
     * Created just before use in loadNotifications and in the settings menu handler, always with
     * the yyyy-MM-dd pattern, so stored dates compare as plain strings.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Set to this in onCreate before loadNotifications runs; until then it is null. It also serves
     * as the EventBus subscriber object.
     */
    public Context context;
    /**
     * Today's date in yyyy-MM-dd form, written under "show_notification" whenever the
     * notification-setting prompt is shown.
     */
    public String todayDate;
    /**
     * Filtered list from the server; the adapter holds this same list, so the position passed to
     * onNotificationClicked indexes it directly.
     */
    public ArrayList<Notifications> notifications;
    /**
     * Registered in onResume and unregistered in onDestroy, so events keep arriving while the
     * screen is paused behind another activity.
     */
    public final EventBus eventBus = EventBus.getDefault();
    public TextView noDataText;
    /**
     * True only when the launch intent carries "isApply" set to true; it sends the back action to
     * the dashboard as a fresh task.
     */
    public boolean applyMode = false;

    /**
     * Must run after setContentView and after context is set, because it looks up views and passes
     * context to the layout manager and ApiClient. Offline, it only swaps the list for the
     * empty-state text and sends nothing.
     */
    public final void loadNotifications() {

        Intent intent = getIntent();

        /*tool bar*/
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, (getResources().getString(R.string.title_notifications)));
        /*Cancel the notification with id 1*/
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the system-tray notification posted with id 1, since the user is now looking at
        // the list.
        notificationManager.cancel(1);

        recyclerView = findViewById(R.id.rvNotification);
        noDataText = findViewById(R.id.textNoData);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Every network step below, including routing a notification passed in the launch extras,
        // happens only when a connection is present.
        if (AppUtils.isNetworkConnected(this)) {
            Gson jsonParser = new Gson();
            // The request body is ReqNotification serialised to JSON around the user's e-mail.
            String body = jsonParser.toJson(new ReqNotification(getUserEmail()));

            ApiClient apiClient = new ApiClient(this, context);
            apiClient.postRequest(RequestType.GET_NOTIFICATIONS, "https://api.insurer.example/iponativeAPI/ServiceAPI/GetUserNotifications", body);
            // Counted after the post so that the matching onSuccess, onFailure or onError call
            // brings the counter back down.
            pendingRequests++;

            // Both extras are needed: "myClaim" becomes the screen tag and "jsonResponse" the JSON
            // payload. They go through gotNotification exactly like a pushed notification, so a
            // claim dialog can open while the list is still loading.
            if (intent.hasExtra("myClaim") && intent.hasExtra("jsonResponse")) {
                String type = intent.getStringExtra("myClaim");
                String payLoad = intent.getStringExtra("jsonResponse");

                gotNotification(new Notification(type, payLoad, ""));
            }


            // When "isApply" is present the notification-setting prompt is skipped entirely,
            // whatever its value. The prompt is considered only when notifications are currently
            // disabled.
            if (intent.hasExtra("isApply")) {
                applyMode = intent.getBooleanExtra("isApply", false);
            } else if (!isNotificationEnabled()) {
                // Holds the yyyy-MM-dd date the prompt was last shown; the empty default means it
                // has never been shown.
                String showNotification = AppPreferences.INSTANCE.getString("show_notification", "");

                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                todayDate = dateFormat.format(calendar.getTime());

                // First visit with notifications off: prompt now and record today, so the next
                // prompt waits out the day count below.
                if (showNotification.equals("")) {
                    showNotificationSettingDialog(this, false, getString(R.string.allow));
                    AppPreferences.INSTANCE.put("show_notification", todayDate);
                } else {
                    /*calculate the number of days between today and previous date*/
                    try {
                        // A date-only string parses to local midnight of that day, which is why
                        // the gap to now includes the hours already passed today.
                        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(showNotification);
                        Date date2 = new Date();

                        long difference;

                        // A null parse result gives a zero-day gap, so no prompt is shown.
                        if (date1 != null) {
                            difference = date2.getTime() - date1.getTime();
                        } else difference = 0;

                        // Whole days are truncated: a date
                        // stored 15 days ago, read at midday, gives 15.5 days and so 15. Fifteen
                        // passes the check below, but fourteen and a half does not.
                        int numOfDays = (int) (difference / DateUtils.DAY_IN_MILLIS);

                        // On a re-prompt the stored date is reset to today, so the following
                        // prompt needs another fifteen whole days.
                        if (numOfDays > 14) {
                            showNotificationSettingDialog(this, false, getString(R.string.allow));
                            AppPreferences.INSTANCE.put("show_notification", todayDate);
                        }

                        AppLogger.error("numOfDays", "" + numOfDays);

                    } catch (ParseException e) {
                        // An unparseable stored value is only logged and left as is, so later
                        // launches fail the same way until the settings menu item overwrites it.
                        AppLogger.error(logTag, e.toString());
                    }
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses a motor-claim payload that needs PolicyNumber, ClaimNumber, UserID and ClaimAmount;
     * any missing key lands in the catch and no dialog appears. The positive button submits
     * SubmitFlag "false" as SUBMIT_MOTOR_CLAIM_NOTI_FALSE, and the negative button submits "true"
     * as SUBMIT_MOTOR_CLAIM_NOTI.
     */
    public final void showMotorClaimDialog(String param) {

        try {

            JSONObject jsonObject = new JSONObject(param);

            // Stored in fields rather than locals because the dialog listeners and the later
            // SUBMIT_MOTOR_CLAIM_NOTI response read them; a second claim notification overwrites
            // them.
            policyNumber = jsonObject.getString("PolicyNumber");
            claimNumber = jsonObject.getString("ClaimNumber");
            String userId = jsonObject.getString("UserID");
            String claimAmount = jsonObject.getString("ClaimAmount");


            String message = "Without Prejudice, your claim no : " + claimNumber + " has been Assessed for an Insurance Liability of Rs."
                    + claimAmount + "/- subject to policy terms and conditions," +
                    " and exclusions if any, Kindly click on Yes if you accept this amount as Cashout Payment. " +
                    "Kindly get your accidental damages repaired and share repaired photos in 2 weeks";

            // Unlike the list-tap version, this dialog uses the app name as its title and quotes
            // the claim number in the message.
            new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {

                            dialog.dismiss();

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("PolicyNumber", policyNumber);
                                jsonObject.put("UserID", userId);
                                jsonObject.put("ClaimNo", claimNumber);
                                jsonObject.put("SubmitFlag", "false");
                                // Its response only shows the server message, with both buttons
                                // just dismissing it.
                                new ApiClient(ActNotifications.this, context).postRequest(RequestType.SUBMIT_MOTOR_CLAIM_NOTI_FALSE, "https://api.insurer.example/iponativeAPI/ServiceAPI/SubmitMotorClaimRegistration", jsonObject.toString());
                                pendingRequests++;
                            } catch (JSONException e) {
                                AppLogger.logException(logTag, e);
                            }

                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {

                            dialog.dismiss();

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("PolicyNumber", policyNumber);
                                jsonObject.put("UserID", userId);
                                jsonObject.put("ClaimNo", claimNumber);
                                jsonObject.put("SubmitFlag", "true");
                                // Its response shows the server message, and that dialog's
                                // negative button opens the motor document screen for the stored
                                // policy and claim.
                                new ApiClient(ActNotifications.this, context).postRequest(RequestType.SUBMIT_MOTOR_CLAIM_NOTI, "https://api.insurer.example/iponativeAPI/ServiceAPI/SubmitMotorClaimRegistration", jsonObject.toString());
                                pendingRequests++;
                            } catch (JSONException e) {
                                AppLogger.logException(logTag, e);
                            }

                        }
                    }
                    , getString(R.string.app_name), message, true);


        } catch (JSONException e) {
            AppLogger.logException(logTag, e);
        }


    }

    /**
     * Reads five required keys, so a payload missing any of them is only logged, but acts only
     * when NotificationNo is exactly the string "3"; any other value parses and then does nothing.
     */
    public final void showTravelClaimDialog(String param) {

        try {

            JSONObject jsonObject = new JSONObject(param);

            policyNumber = jsonObject.getString("PolicyNumber");
            claimNumber = jsonObject.getString("ClaimNumber");
            final String claimAmount = jsonObject.getString("ClaimAmount");
            final String tripId = jsonObject.getString("TripId");
            String notificationNo = jsonObject.getString("NotificationNo");
            if (notificationNo.equals("3")) {


                String message = "Without Prejudice, your claim has been Assessed for an Insurance Liability of Rs." + claimAmount
                        + "/- subject to policy terms and conditions, and exclusions if any, Kindly click on Yes if you accept this amount as Cashout Payment. ";


                // Both buttons open the bank-details screen with the same extras. They differ only
                // in UserAccetptanceFlag, "False" for the positive button and "True" for the
                // negative one.
                new AlertDialogManager(getLifecycle()).showConfirmDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(ActNotifications.this, ActBankDetailsForNotification.class);
                                intent.putExtra("PolicyNumber", policyNumber);
                                intent.putExtra("ClaimNo", claimNumber);
                                intent.putExtra("ClaimAmount", claimAmount);
                                intent.putExtra("TripId", tripId);
                                intent.putExtra("UserAccetptanceFlag", "False");
                                startActivity(intent);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(ActNotifications.this, ActBankDetailsForNotification.class);
                                intent.putExtra("PolicyNumber", policyNumber);
                                intent.putExtra("ClaimNo", claimNumber);
                                intent.putExtra("ClaimAmount", claimAmount);
                                intent.putExtra("TripId", tripId);
                                intent.putExtra("UserAccetptanceFlag", "True");
                                startActivity(intent);
                            }
                        }
                        , getString(R.string.app_name), message, "YES", "NO", true);

            }


        } catch (JSONException e) {
            AppLogger.logException(logTag, e);
        }


    }

    /**
     * Delivered on the main thread while the activity is registered; it logs the event and reads
     * the location without keeping it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound locationFound) {
        AppLogger.info(logTag, "gotNewLocation");
        locationFound.getLocation();
    }

    /**
     * Called directly from loadNotifications with the launch extras. Tags are matched
     * case-insensitively and an unmatched tag does nothing beyond the analytics event.
     */
    public void gotNotification(Notification notification) {

        // A push without a screen tag arrives as null and is treated as an unmatched tag.
        String screen = Objects.toString(notification.getScreenTag(), "");
        String value = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        // The analytics event name joins the screen tag and the stored e-mail, for example tag
        // "Motor_Claims" gives IPO_NOTIFICATIONS_Motor_Claims followed by the e-mail.
        AppUtils.logUserExperiorEvent("IPO_NOTIFICATIONS_" + screen + value, "IPO_NOTIFICATIONS_");

        if (screen.equalsIgnoreCase("Motor_Claims")) {
            showMotorClaimDialog(notification.getParam());
        } else if (screen.equalsIgnoreCase("policy_detail")) {

            Intent home_intent = new Intent(context, ActMyPolicies.class);
            startActivity(home_intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

        } else if (screen.equalsIgnoreCase("Renew_Policy_Reminder")) {
            // All three keys are required here, and any exception is swallowed, so a bad payload
            // silently leaves the user on this screen. On success this activity finishes, so back
            // does not return to the list.
            try {
                JSONObject jsonObject = new JSONObject(notification.getParam());
                String policyNo = jsonObject.getString("PolicyNumber");
                String prodType = jsonObject.getString("productType");
                String link = jsonObject.getString("Link");
                Intent intent = new Intent(this, ActRenewPolicy.class);
                intent.putExtra("POLICY_NO", policyNo);
                intent.putExtra("PROD_TYPE", prodType);
                intent.putExtra("LINK", link);
                startActivity(intent);
                finish();
            } catch (Exception e) {
            }


        } else if (screen.equalsIgnoreCase("Renew_Policy")) {
            // This tag reads the key "policyNo", while the reminder tag reads "PolicyNumber". The
            // productType read after loadPolicy only raises an exception when the key is absent,
            // and by then the lookup has already started, so the exception is just logged.
            try {
                JSONObject jsonObject = new JSONObject(notification.getParam());

                String policyNumber = jsonObject.getString("policyNo");
                loadPolicy(policyNumber);
                jsonObject.getString("productType");

            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        } else if (screen.equalsIgnoreCase("Travel_Claims")) {
            showTravelClaimDialog(notification.getParam());
        }
    }

    /**
     * Handles a tap on a row of the filtered list by that row's screen tag. It differs from
     * gotNotification in that reminders need only "Link", because the other two keys use optString
     * and default to empty, and it keeps this activity open.
     */
    private void onNotificationClicked(int position, Object o) {


        Notifications notifications1 = notifications.get(position);

        if (notifications1.getScreenTag().equalsIgnoreCase("SURVEY_TRACKING")) {
            // survey tracking notifications open nothing from the list

        } else if (notifications1.getScreenTag().equalsIgnoreCase("policy_detail")) {

            Intent home_intent = new Intent(context, ActMyPolicies.class);
            startActivity(home_intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

        } else if (notifications1.getScreenTag().equalsIgnoreCase("Renew_Policy")) {
            try {
                JSONObject jsonObject = new JSONObject(notifications1.getParams());
                String policyNumber = jsonObject.getString("policyNo");
                loadPolicy(policyNumber);
                jsonObject.getString("productType");


            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        } else if (notifications1.getScreenTag().equalsIgnoreCase("Motor_Claims")) {

            try {

                JSONObject jsonObject = new JSONObject(notifications1.getParams());
                // Written to the shared fields for the same reason as in showMotorClaimDialog: the
                // dialog listeners and the response handler read them later.
                policyNumber = jsonObject.getString("PolicyNumber");
                claimNumber = jsonObject.getString("ClaimNumber");
                final String userId = jsonObject.getString("UserID");
                String claimAmount = jsonObject.getString("ClaimAmount");


                String message = "Without Prejudice, your claim has been Assessed for an Insurance Liability of Rs."
                        + claimAmount + "/- subject to policy terms and conditions," +
                        " and exclusions if any, Kindly click on Yes if you accept this amount as Cashout Payment. " +
                        "Kindly get your accidental damages repaired and share repaired photos in 2 weeks";

                // Same buttons and request mapping as showMotorClaimDialog, but with an empty
                // title and without the claim number in the message.
                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                                dialog.dismiss();

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("PolicyNumber", policyNumber);
                                    jsonObject.put("UserID", userId);
                                    jsonObject.put("ClaimNo", claimNumber);
                                    jsonObject.put("SubmitFlag", "false");
                                    new ApiClient(ActNotifications.this, context).postRequest(RequestType.SUBMIT_MOTOR_CLAIM_NOTI_FALSE, "https://api.insurer.example/iponativeAPI/ServiceAPI/SubmitMotorClaimRegistration", jsonObject.toString());
                                    pendingRequests++;
                                } catch (JSONException e) {
                                    AppLogger.logException(logTag, e);
                                }

                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                                dialog.dismiss();

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("PolicyNumber", policyNumber);
                                    jsonObject.put("UserID", userId);
                                    jsonObject.put("ClaimNo", claimNumber);
                                    jsonObject.put("SubmitFlag", "true");
                                    new ApiClient(ActNotifications.this, context).postRequest(RequestType.SUBMIT_MOTOR_CLAIM_NOTI, "https://api.insurer.example/iponativeAPI/ServiceAPI/SubmitMotorClaimRegistration", jsonObject.toString());
                                    pendingRequests++;
                                } catch (JSONException e) {
                                    AppLogger.logException(logTag, e);
                                }

                            }
                        }
                        , "", message, true);


            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }

        } else if (notifications1.getScreenTag().equalsIgnoreCase("Travel_Claims")) {
            // The same NotificationNo "3" rule applies, so other travel notifications do nothing
            // on tap.
            showTravelClaimDialog(notifications1.getParams());
        } else if (notifications1.getScreenTag().equalsIgnoreCase("Renew_Policy_Reminder")) {

            try {
                JSONObject jsonObject = new JSONObject(notifications1.getParams());
                String link = jsonObject.getString("Link");
                Intent intent = new Intent(this, ActRenewPolicy.class);
                intent.putExtra("POLICY_NO", jsonObject.optString("PolicyNumber"));
                intent.putExtra("PROD_TYPE", jsonObject.optString("productType"));
                intent.putExtra("LINK", link);
                startActivity(intent);
            } catch (Exception e) {
            }

        }
    }


    /**
     * Turns the looked-up policy's product type into productCategory, which the renewal response
     * later uses to derive productCode. For example " Private Car " is lowercased and trimmed to
     * "private car" and becomes "Motor", "motor" becomes "Two Wheeler", and anything unlisted
     * becomes empty.
     */
    private void onPoliciesLoaded(String policyNo,MyPolicies myPolicies) {
        if (myPolicies != null) {
            String type = myPolicies.getProductType().toLowerCase().trim();
            if (type.equalsIgnoreCase("private car")){
                productCategory="Motor";
            }else if (type.equalsIgnoreCase("health")){
                productCategory="Health";
            }else if (type.equalsIgnoreCase("motor")){
                productCategory="Two Wheeler";
            }else if (type.equalsIgnoreCase("home")){
                productCategory="Home";
            }else if (type.equalsIgnoreCase("travel")){
                productCategory="Travel";
            }else productCategory="";
            requestRenewalUrl(myPolicies);
        } else {
            // With no stored policy a placeholder carrying only the policy number is sent instead,
            // so the renewal request still goes out. productCategory is not reassigned in this
            // path and keeps its previous value, initially empty.
            requestRenewalUrl(new MyPolicies("Renew Policy", "", policyNo, "", "", "", "", "", "", "", "", false, false, "", "", "", "", "", "", "", ""));
            showMessage(context, "No Policy Found.");
        }
    }
    /**
     * Set from the RENEWAL_URL_WITH_COUNT response and read by the ENCRYPT_STRING response, so
     * those two responses must arrive in that order.
     */
    public String renewalUrl;
    public String  productType;
    /**
     * Saved by requestRenewalUrl for the renewal response, which puts it, trimmed, into the URL
     * and, untrimmed, into the encrypt body.
     */
    public String policyNo;
    public String policyNumber;
    public String claimNumber;
    public String productCode, productCategory="";


    /**
     * Looks the policy up through the repository and observes the result with this activity as
     * lifecycle owner. Each delivered value, the policy or null, goes to onPoliciesLoaded together
     * with the number originally asked for.
     */
    public final void loadPolicy(String policyNo) {
       new MyPoliciesRepository(context).getPolicy(
                policyNo
        ).observe(this, myPolicies -> onPoliciesLoaded(policyNo,myPolicies));
    }

    /**
     * Keeps policyNo for the response step, then sends an authenticated request with e-mail,
     * policy number, platform and product. A JSONException while building the body is only logged,
     * and whatever fields were already added are still sent.
     */
    public final void requestRenewalUrl(MyPolicies myPolicies) {
        policyNo=myPolicies.getPolicyNo();
        String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EmailID", emailId);
            jsonObject.put("PolicyNo", myPolicies.getPolicyNo());
            jsonObject.put("Platform", "Android");
            jsonObject.put("Product", myPolicies.getProduct());
        } catch (JSONException e) {
            AppLogger.info(logTag, e.toString());
        }
        new ApiClient(this, this).requestAuthenticated(RequestType.RENEWAL_URL_WITH_COUNT, "https://api.insurer.example/iponativeAPI/ServiceAPI/RenewalUrlwithcount", jsonObject.toString());
        pendingRequests++;
    }
    @Override
    public void onRequestStart(RequestType requestType) {
        // Shows the loading dialog for each start; it is hidden only when pendingRequests reaches
        // zero in a callback.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String message) {

        // Same counter rule as onSuccess; the message is shown whether or not other requests are
        // still pending.
        if (pendingRequests == 1) {
            pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests--;
        }

        showMessage(context,message);

    }

    @Override
    public void onError(RequestType requestType, String message) {

        if (pendingRequests == 1) {
            pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests--;
        }
        showMessage(context,message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled: a result other than OK runs the back logic, which in
        // apply mode goes to the dashboard.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // In apply mode the dashboard is started with NEW_TASK, CLEAR_TOP and CLEAR_TASK, which
        // clears the existing task so back cannot return here; otherwise normal back with the
        // reverse slide animation.
        if (applyMode) {
            Intent intent = new Intent(this, ActDashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            logEvent(logTag);
            // The layout and the context field must be set before loadNotifications, which looks
            // up views and uses context. Any exception during setup is only logged, so the screen
            // may be left partly initialised.
            setContentView(R.layout.act_notifications);
            context = this;
            loadNotifications();

            String value = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
            AppUtils.logUserExperiorEvent("IPO_NOTIFICATIONS_L_" + value, "IPO_NOTIFICATIONS_");

        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The base implementation is called twice, and the value from the second call is returned.
        menuInflater.inflate(R.menu.menu_notification, menu);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onResume; the check avoids unregistering a subscriber
        // that was never registered, for example when creation failed before the first resume.
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_item_settings) {

            /*On off tab notification*/
            AppPreferences.INSTANCE.put("AppOverDialog", false);

            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            todayDate = dateFormat.format(calendar.getTime());
            AppPreferences.INSTANCE.put("show_notification", todayDate);

            // The dialog's mode and button label follow the current system setting: allow when
            // notifications are off, disallow when they are on.
            if (!isNotificationEnabled()) {
                showNotificationSettingDialog(ActNotifications.this, false, getString(R.string.allow));
            } else {
                showNotificationSettingDialog(ActNotifications.this, true, getString(R.string.disallow));
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume runs on every return to the screen, and EventBus rejects a
        // second registration of the same subscriber.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Every request type's response body is parsed here; onFailure and onError only show the
     * message. Each call decrements pendingRequests, and the loading dialog is hidden only when
     * the count goes from 1 to 0.
     */
    @Override
    public void onSuccess(RequestType requestType, String message) {

        if (pendingRequests == 1) {
            pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests--;
        }

        // Parses with Gson, drops entries whose screen tag is empty and shows the rest. For
        // example five entries with two empty tags give three rows.
        if (requestType == RequestType.GET_NOTIFICATIONS) {
            Gson jsonParser = new Gson();
            ResNotifications resNotifications = jsonParser.fromJson(message, ResNotifications.class);
            notifications = new ArrayList<>();

            notifications = resNotifications.getExtraData().getNotificationArrayList();
            ArrayList<Notifications> filteredList = new ArrayList<>();
            for (Notifications notifications1 : notifications) {
                if (notifications1.getScreenTag().equalsIgnoreCase("")) {
                } else {
                    filteredList.add(notifications1);
                }
            }

            // The kept entries are copied aside and then written back into the same list object,
            // avoiding removal during iteration; the field and the adapter end up sharing that
            // list.
            notifications.clear();
            notifications.addAll(filteredList);

            // The stored unread count is the server's figure, not the size of the filtered list.
            AppPreferences.INSTANCE.put("notiCount", resNotifications.getExtraData().getUnreadCount());
            NotificationAdapter notificationAdapter = new NotificationAdapter(context, notifications, (this::onNotificationClicked));
            // When nothing is left the empty-state text replaces the list, though the empty
            // adapter is still attached.
            if (notificationAdapter.getItemCount() < 1) {
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            recyclerView.setAdapter(notificationAdapter);

        } else if (requestType == RequestType.PULL_CLAIM_SURVEY) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                jsonObject = jsonObject.getJSONObject("ExtraData");
                // SourceLocation is a "lat,lng" string; for example "19.07,72.87" gives 19.07 and
                // 72.87.
                String sourceLocation = jsonObject.getString("SourceLocation");
                String[] myLocation = sourceLocation.split(",");
                double sourceLat = Double.parseDouble(myLocation[0]);
                double sourceLng = Double.parseDouble(myLocation[1]);
                Intent intent = new Intent(context, ActSurveyTrack.class);
                // The extra keys include the trailing semicolon, so the receiving screen must read
                // these exact strings.
                intent.putExtra("sourceLat;", sourceLat);
                intent.putExtra("sourceLng;", sourceLng);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            } catch (JSONException e) {
                AppLogger.logException(logTag, e);

            }

        } else if (requestType == RequestType.SUBMIT_MOTOR_CLAIM_NOTI) {
            try {

                JSONObject jsonObject = new JSONObject(message);
                String msg = jsonObject.getString("Message");

                // Shows the server's Message. The negative button opens the motor document screen
                // using policyNumber and claimNumber, which still hold the values from the claim
                // dialog that led here.
                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();

                                Intent intent = new Intent(context, ActMotorDocumentNoti.class);
                                intent.putExtra("policyNo", policyNumber);
                                intent.putExtra("myClaim", claimNumber);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

                            }
                        }
                        , "", msg, false);

            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        } else if (requestType == RequestType.SUBMIT_MOTOR_CLAIM_NOTI_FALSE) {
            try {

                JSONObject jsonObject = new JSONObject(message);
                String msg = jsonObject.getString("Message");

                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                                dialog.dismiss();

                            }
                        }
                        , "", msg, false);


            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        } else if (requestType==RequestType.ENCRYPT_STRING){
            Gson jsonParser = new Gson();
            ResEncryptString resEncryptString = jsonParser.fromJson(message, ResEncryptString.class);
            // Keeps the part of the renewal URL before its first "?" and replaces the query with
            // the encrypted string, for example "base?a=1" becomes "base?request=" followed by the
            // response's ExtraData.
            String url = renewalUrl.substring(0, renewalUrl.indexOf("?"));
            AppUtils.openUrl(this, url + "?request=" + resEncryptString.getExtraData());
        } else if (requestType==RequestType.RENEWAL_URL_WITH_COUNT){
            try {
                final String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
                JSONObject jsonObject = new JSONObject(message);
                // Only the first element of ExtraData is used. Its Url placeholders are filled in:
                // <v1> with the e-mail, <v2> with the trimmed policy number and <v3> with
                // "Android".
                JSONArray jsonArray = jsonObject.getJSONArray("ExtraData");
                JSONObject obj = jsonArray.getJSONObject(0);
                renewalUrl = obj.getString("Url");
                renewalUrl = renewalUrl.replace("<v1>", emailId).replace("<v2>", policyNo.trim()).replace("<v3>", "Android");
                productType=productCategory;
                // productType and productCode come from the category set in onPoliciesLoaded, so
                // they match the last policy looked up.
                productCode = getProductTypeForLabel(productType);
                // A form-style string is sent to the server for encryption, wrapped in
                // ReqEncryptString. The counter is raised after this response's decrement, so the
                // loading dialog reappears when the encrypt request starts.
                String body = "policyNo=" + policyNo + "&Platform=Android&Product=" + productCode + "&EmailID=" + emailId;
                Gson jp = new Gson();
                ReqEncryptString reqEncryptString = new ReqEncryptString(body);
                String newBody = jp.toJson(reqEncryptString);
                new ApiClient(this, context).requestAuthenticated(RequestType.ENCRYPT_STRING, "https://api.insurer.example/iponativeAPI/ServiceAPI/EncryptString", newBody);
                pendingRequests++;
            } catch (Exception e) {
                AppLogger.info(logTag, e.toString());
            }

        }


    }
}
