/*
 * Shows the emergency assistance hub. On creation it posts two requests, one for the assistance
 * phone number and one for wellness tips. Both replies come back through the ApiListener
 * callbacks, which share the pendingRequests counter so the loading dialog closes only after the
 * last reply. The fetched number is kept in emergencyNo and also written to the "PREF" shared
 * preferences under "emgAssNo", and the raw tips reply is kept in wellnessJson. The four category
 * cards look up a tip for their product type in wellnessJson and open the tip page; the call
 * button, contacts card and more-tips button hand the same values to their screens.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drataro.activity.R;
import com.drataro.activity.model.MoreTip;

import app.core.activity.BaseActivity;
import shared.mobile.core.activity.TipComparator;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActEmergencyAssistance extends BaseActivity implements View.OnClickListener,
        ApiListener {

    public static final String TAG = ActEmergencyAssistance.class.getSimpleName();
    public LinearLayout emgContactsCard, travelCard, medicalCard, accidentCard, homeCard;
    public RelativeLayout arrowDownLayout;
    public Button emgCallButton, moreTipsButton;
    public TextView tipText;
    /**
     * Both start empty and are filled only in onSuccess, so a screen opened before the replies
     * arrive receives these initial values.
     */
    public String emergencyNo = "", wellnessJson = "";
    public Context context;
    /**
     * Count of posted requests not yet answered; initViews raises it to two and each reply
     * callback lowers it by one.
     */
    public int pendingRequests = 0;

    // prefix for tracked event names
    public String eventPrefix = "Emergency";

    private void setClickListeners() {
        moreTipsButton.setOnClickListener(this);
        emgCallButton.setOnClickListener(this);
        emgContactsCard.setOnClickListener(this);
        medicalCard.setOnClickListener(this);
        accidentCard.setOnClickListener(this);
        travelCard.setOnClickListener(this);
        homeCard.setOnClickListener(this);
        arrowDownLayout.setOnClickListener(this);
    }

    /**
     * Looks up every view the click handlers use and then posts both requests, so
     * setClickListeners must run after it or the view fields would still be null.
     */
    private void initViews() {

        // arrow layout
        arrowDownLayout = (RelativeLayout) findViewById(R.id.rlArrowDown);
        // text view
        tipText = (TextView) findViewById(R.id.tvTip);
        // layout
        medicalCard = (LinearLayout) findViewById(R.id.llMedical);
        homeCard = (LinearLayout) findViewById(R.id.llHome);
        travelCard = (LinearLayout) findViewById(R.id.llTravel);
        accidentCard = (LinearLayout) findViewById(R.id.llAccident);
        emgContactsCard = (LinearLayout) findViewById(R.id.llEmgContacts);
        // button
        moreTipsButton = (Button) findViewById(R.id.btnMoreTips);
        emgCallButton = (Button) findViewById(R.id.btnEmgCall);

        // setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_emg_ass));

        // Each request gets its own helper with this activity as callback, so replies arrive
        // through the ApiListener methods below and are told apart by RequestType.
        ApiClient helper = new ApiClient(this, context);

        helper.postRequest(RequestType.EMG_ASS_NO,
                "https://api.insurer.example/iponativeapi/ServiceAPI/EmergencyAssistance", "");
        // Counted right after posting; exactly one of onSuccess, onError or onFailure lowers it
        // again for this request.
        pendingRequests++;

        helper = new ApiClient(this, context);
        helper.postRequest(RequestType.GET_WELLNESS_TIP,
                "https://api.insurer.example/iponativeapi/ServiceAPI/GetWellnessTips", "");
        pendingRequests++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            logEvent(TAG);

            // setup layout resource
            setContentView(R.layout.act_emergency_ass);
            // context must be set before initViews, because the ApiClient calls use it and so do
            // the AppPreferences reads that follow.
            context = ActEmergencyAssistance.this;

            initViews();
            setClickListeners();

            // Login event name is the prefix, "_L_" and then the stored EMAIL_ID when logged in,
            // or getLoginId() otherwise.
            if (isLoggedIn()) {
                AppUtils.logUserExperiorEvent(eventPrefix + "_L_" + AppPreferences.INSTANCE.getString(
                        "EMAIL_ID", ""), "IPO_EMERGENCYASSISTANCE_");
            } else {
                AppUtils.logUserExperiorEvent(eventPrefix + "_L_" + getLoginId(),
                        "IPO_EMERGENCYASSISTANCE_");
            }

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        // setNotificationBadge draws on a LayerDrawable, so the menu icon must be one. The count is "0"
        // when nothing is stored.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        String count = AppPreferences.INSTANCE.getString("notiCount", "0");

        setNotificationBadge(context, icon, count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Up navigation closes this screen with the same enter_top/exit_bottom pair that
        // onBackPressed uses.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_top, R.anim.exit_bottom);
        } else if (id == R.id.action_notification) {

            // When not logged in, the login prompt replaces the notifications screen.
            boolean isGuest = !isLoggedIn();

            if (isGuest) {
                showLoginPrompt();
            } else {
                Intent intent = new Intent(context, ActNotifications.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //---------------------------- custom functions ---------------------------

    private void openTipPage(String type) {
        // Maps the card title to the ProductType used in the tips JSON, e.g. "Motor Accident"
        // becomes "Accident"; an unmatched title leaves it null, so no entry can match and "No
        // Data Found" is shown.
        String productType = null;

        if (type.equalsIgnoreCase("Medical Emergency")) {
            productType = "Medical";
        } else if (type.equalsIgnoreCase("Motor Accident")) {
            productType = "Accident";
        } else if (type.equalsIgnoreCase("Travel Emergency")) {
            productType = "Travel";
        } else if (type.equalsIgnoreCase("Home Emergency")) {
            productType = "Home";
        }

        //Track event
        if (isLoggedIn()) {
            // The tracking name puts the product type between prefix and user, e.g.
            // "Emergency_T_Travel_" followed by the e-mail or login id.
            AppUtils.logUserExperiorEvent(eventPrefix + "_T_" + productType + "_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""),
                    "IPO_EMERGENCYASSISTANCE_");
        } else {
            AppUtils.logUserExperiorEvent(eventPrefix + "_T_" + productType + "_" + getLoginId(),
                    "IPO_EMERGENCYASSISTANCE_");
        }

        String json = null;

        try {

            // wellnessJson holds the tips reply only after onSuccess; if parsing fails the
            // JSONException is only logged and no screen opens.
            JSONObject tips = new JSONObject(wellnessJson);
            JSONArray jArray = tips.getJSONObject("ExtraData").getJSONArray("GetWellnessTips");

            for (int i = 0; i < jArray.length(); i++) {

                JSONObject jsonObject = jArray.getJSONObject(i);

                String productTy = jsonObject.getString("ProductType").trim();
                // Only the first matching product entry is used, and only its first
                // WellnessTipsDetails item decides whether a tip exists.
                if (productTy.equalsIgnoreCase(productType)) {
                    String data = jsonObject.getJSONArray("WellnessTipsDetails").getJSONObject(0).getString("WellnessTips");
                    json = data;
                    break;
                }

            }

            // The tip page receives the whole tips JSON rather than the matched text, and picks
            // its own tip again from the title.
            if (json != null && !json.equals("")) {

                Intent intent = new Intent(context, ActEmergencyTipPage.class);
                intent.putExtra("emgTitle", type);
                intent.putExtra("emgAssNo", emergencyNo);
                intent.putExtra("emgAssJSON", wellnessJson);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

            } else {
                showMessage(context, "No Data Found");
            }

        } catch (JSONException e) {
            AppLogger.error(TAG, e.toString());
        }

    }

    /**
     * Collects every tip of every product type into MoreTip objects with their CreatedAt value,
     * sorts them with TipComparator and shows the first; an empty list leaves the tip text
     * untouched.
     */
    private void showWellnessTip(String json) {

        try {

            JSONObject tips = new JSONObject(json);
            JSONArray tipArray = tips.getJSONObject("ExtraData").getJSONArray("GetWellnessTips");

            List<MoreTip> tipList = new ArrayList<>();

            for (int i = 0; i < tipArray.length(); i++) {

                JSONObject jsonObject = tipArray.getJSONObject(i);

                String productTy = jsonObject.getString("ProductType").trim();

                JSONArray jArray = jsonObject.getJSONArray("WellnessTipsDetails");

                for (int j = 0; j < jArray.length(); j++) {

                    JSONObject object = jArray.getJSONObject(j);
                    // get created At date
                    String createAt = object.getString("CreatedAt");
                    // get wellness tips
                    String tipTitle = object.getString("WellnessTips");

                    MoreTip moreTip = new MoreTip(tipTitle, createAt);
                    tipList.add(moreTip);
                }

            }


            if (!tipList.isEmpty()) {
                // sort the tips
                Collections.sort(tipList, new TipComparator(this));
                // show the first tip after sorting
                MoreTip tip = tipList.get(0);
                // set the title of the wellness
                tipText.setText(tip.getTitle());
            }

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_top, R.anim.exit_bottom);
    }

    //--------------------------- override view click -------------------------

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.btnEmgCall:

                Intent healthIntent = new Intent(context, ActEmergencyNumbers.class);
                healthIntent.putExtra("emgAssNo", emergencyNo);
                startActivity(healthIntent);
                overridePendingTransition(R.anim.enter_bottom, R.anim.exit_top);

                break;

            case R.id.llEmgContacts:

                Intent manageIntent = new Intent(context, ActManageNumbers.class);
                manageIntent.putExtra("emgAssNo", emergencyNo);
                startActivity(manageIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

                break;

            // The more-tips list gets all tips JSON plus the keyAllTips flag and no title, unlike
            // the one opened from the tip page.
            case R.id.btnMoreTips:

                Intent intent = new Intent(context, ActMoreTipList.class);
                intent.putExtra("emgAssJSON", wellnessJson);
                // send key
                intent.putExtra("keyAllTips", true);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case R.id.llMedical:

                openTipPage("Medical Emergency");
                break;

            case R.id.llAccident:

                openTipPage("Motor Accident");
                break;

            case R.id.llTravel:

                openTipPage("Travel Emergency");
                break;

            case R.id.llHome:

                openTipPage("Home Emergency");
                break;

            // The arrow layout acts as a back button, reusing onBackPressed and its animation.
            case R.id.rlArrowDown:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestStart(RequestType type) {
        // Called as each request starts; the dialog is hidden by whichever reply callback takes
        // pendingRequests from one to zero.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(RequestType type, String result) {

        // Hides the dialog only for the last outstanding reply: with two requests the first reply
        // takes the count from 2 to 1 and leaves the dialog up, the second takes it from 1 to 0
        // and hides it.
        if (pendingRequests == 1) {
            pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests--;
        }
    }

    @Override
    public void onFailure(RequestType type, String msg) {

        // Same counting as onError, so a failed request still counts as answered toward closing
        // the dialog.
        if (pendingRequests == 1) {
            pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests--;
        }
    }

    @Override
    public void onSuccess(RequestType type, String data) {
        // The counter is lowered before parsing, so a malformed reply still closes the dialog when
        // it is the last one.
        if (pendingRequests == 1) {
            pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests--;
        }

        if (type == RequestType.EMG_ASS_NO) {
            // get the emergency no
            try {

                JSONObject json = new JSONObject(data);
                JSONObject object = json.getJSONObject("ExtraData");
                // A reply without ExtraData or PhoneNo throws before this assignment, leaving
                // emergencyNo and the stored preference unchanged.
                emergencyNo = object.getString("PhoneNo");

                // store Emergency number in shared prefs since it will be used in the emergency numbers screen
                SharedPreferences sharedPref = getSharedPreferences("PREF",
                        Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("emgAssNo", emergencyNo);
                // apply() writes to disk asynchronously, while the in-memory preference value is
                // updated at once.
                editor.apply();

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }


        } else if (type == RequestType.GET_WELLNESS_TIP) {
            // The raw reply is kept so the category cards and the more-tips screen can reuse it
            // without another request.
            wellnessJson = data;
            showWellnessTip(wellnessJson); // set wellness tip dynamically
        }
    }


}
