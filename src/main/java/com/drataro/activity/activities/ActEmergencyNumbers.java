/*
 * Shows the emergency assistance number, or two numbers, and the user's emergency contacts. When
 * offline, initViews shows the number at once, taking the copy stored under "emgAssNo" in the
 * "PREF" preferences or a string resource fallback; when online it posts a request whose reply
 * decides what is shown. onSuccess stores a freshly fetched number, while onFailure and parse
 * errors fall back to the stored copy through showSavedNumbers. showNumbers splits a value
 * containing "/" across two number views, and tapping either number or its icon dials what that
 * view shows and logs a call event. The stored contact list is observed once, from onResume,
 * through a NumbersObserver built on this activity.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import shared.mobile.core.activity.NumbersObserver;
import app.core.common.adapter.EmergencyNumbersAdapter;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.common.data.entity.EmergencyNumber;
import app.core.common.data.viewmodel.EmergencyNumbersViewModel;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActEmergencyNumbers extends BaseActivity implements View.OnClickListener,ApiListener {

    public static final String TAG = ActEmergencyNumbers.class.getSimpleName();
    public RelativeLayout arrowDownLayout;
    public Button manageContactsButton;
    public RecyclerView recyclerView;
    public TextView tollFreeNo,tollFreeNoSecond;
    public ImageView  tollFreeIcon,tollFreeSecondIcon;
    public LinearLayout  tollFreeSecondLayout;
    /**
     * Starts empty; set from the preferences, the string resource or the server reply before
     * showNumbers reads it.
     */
    public String emergencyNo = "";

    public EmergencyNumbersAdapter adapter;
    // list of all emergency no
    public ArrayList<EmergencyNumber> numbers;
    public Context context;

    // prefix for tracked event names
    public String eventPrefix = "ManageEmergencyContact";

    // set once the stored numbers are observed, so later resumes add no further observer
    private boolean numbersObserved = false;

    // static accessors for the numbers list, adapter and recycler view
    public static ArrayList<EmergencyNumber> getNumbers(ActEmergencyNumbers activity) {
        return activity.numbers;
    }

    public static EmergencyNumbersAdapter getAdapter(ActEmergencyNumbers activity) {
        return activity.adapter;
    }

    public static RecyclerView getRecyclerView(ActEmergencyNumbers activity) {
        return activity.recyclerView;
    }

    /**
     * Each setter assigns the field on the given activity and returns the value it was given, so a
     * caller can assign and use it in one expression.
     */
    public static ArrayList<EmergencyNumber> setNumbers(ActEmergencyNumbers activity, ArrayList<EmergencyNumber> numbers) {
        activity.numbers = numbers;
        return numbers;
    }

    public static EmergencyNumbersAdapter setAdapter(ActEmergencyNumbers activity, EmergencyNumbersAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    private void setClickListeners() {
        manageContactsButton.setOnClickListener(this);
        arrowDownLayout.setOnClickListener(this);
        tollFreeNo.setOnClickListener(this);
        tollFreeNoSecond.setOnClickListener(this);
        tollFreeIcon.setOnClickListener(this);
        tollFreeSecondIcon.setOnClickListener(this);
    }

    private void initViews() {

        tollFreeIcon = (ImageView) findViewById(R.id.ivTollFreeNo);
        tollFreeSecondLayout = (LinearLayout) findViewById(R.id.llTollfreesecond);
        tollFreeNoSecond = (TextView) findViewById(R.id.tvTollFreeNoSecond);
        tollFreeSecondIcon = (ImageView) findViewById(R.id.ivTollFreeNoSecond);
        tollFreeNo = (TextView) findViewById(R.id.tvTollFreeNo);

        manageContactsButton = (Button) findViewById(R.id.btnManageEmgContacts);
        // Hidden from the start, so its onClick branch runs only if the button is made visible
        // again elsewhere.
        manageContactsButton.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.rvEmgNumbers);
        arrowDownLayout = (RelativeLayout) findViewById(R.id.rlArrowDown);

        // setup recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The layout manager was built with context, which onCreate sets before calling initViews.
        recyclerView.setLayoutManager(layoutManager);

        // setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_emg_ass));

        // check internet connection
         boolean isOnline = AppUtils.isNetworkConnected(context);


        // Offline: the stored number is used, and if none was saved (null or empty) the
        // emergency_phone_numbers string resource takes its place; a no-internet message is shown
        // and the numbers are drawn at once.
        if (!isOnline) {
             SharedPreferences sharedPref = getSharedPreferences("PREF",Context.MODE_PRIVATE);
            emergencyNo = sharedPref.getString("emgAssNo", null);
            if (TextUtils.isEmpty(emergencyNo)) {
                emergencyNo = context.getString(R.string.emergency_phone_numbers);
            }
            showMessage(context, getString(R.string.no_internet));
            showNumbers();

        } else {
            // Online path: showNumbers runs only later, from onSuccess or onFailure.
            ApiClient helper = new ApiClient(this, context);
            String requestBody = "";
            // The request carries an empty body; its reply arrives in onSuccess, onFailure or
            // onError below, told apart by RequestType.
            helper.postRequest(RequestType.EMG_ASS_NO,
                    "https://api.insurer.example/iponativeapi/ServiceAPI/EmergencyAssistance", requestBody);
        }

    }

    /**
     * Guarded by numbersObserved, so only the first call builds the list and registers an
     * observer; the flag is set before observing, so a throw from the view model also blocks later
     * attempts.
     */
    private void loadNumbers() {

        if (numbersObserved) {
            return;
        }
        numbersObserved = true;

        // initialize the array list
        numbers = new ArrayList<>();

        // Passing this to observe ties the observation to this activity, and the NumbersObserver
        // is given the same activity.
        EmergencyNumbersViewModel numbersViewModel = new EmergencyNumbersViewModel(context);
        // observe the stored emergency numbers
        numbersViewModel.getAll().observe(this, new NumbersObserver(this));
    }


    /**
     * Same fallback as the offline branch of initViews, without the message: stored number, else
     * the string resource, then showNumbers.
     */
    private void showSavedNumbers() {
        SharedPreferences sharedPref = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        emergencyNo = sharedPref.getString("emgAssNo", null);
        if (TextUtils.isEmpty(emergencyNo)) {
            emergencyNo = context.getString(R.string.emergency_phone_numbers);
        }
        showNumbers();
    }

    private void showNumbers() {

        // The first icon is only made visible for a non-empty number and is never hidden again
        // here.
        if(!emergencyNo.equals(""))
        {
            tollFreeIcon.setVisibility(View.VISIBLE);
        }

        // Split example: "111/222" puts "111" in the second view and "222" in the first, and
        // reveals the second row; parts after the second are ignored, and a value without "/"
        // hides that row and goes whole into the first view.
        if(emergencyNo.contains("/"))
        {
            tollFreeSecondLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(emergencyNo)) {
                String[] phoneNo = emergencyNo.split("/");

                String firstnumber = phoneNo[0];
                String secondnumber = phoneNo[1];

                tollFreeNoSecond.setText(firstnumber);
                tollFreeNo.setText(secondnumber);

            }
        }
        else
        {
            tollFreeSecondLayout.setVisibility(View.GONE);
            tollFreeNo.setText(emergencyNo);
        }
    }

    /**
     * Logs one event for each of the four dial targets, named "Emergency_Call_T_" plus the e-mail
     * when logged in or the login id otherwise.
     */
    private void trackCall()
    {
        //track events
        if (isLoggedIn()) {
            AppUtils.logUserExperiorEvent("Emergency_Call_T_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""),
                    "IPO_MANAGENUMBER_");
        } else {
            AppUtils.logUserExperiorEvent("Emergency_Call_T_" + getLoginId(),
                    "IPO_MANAGENUMBER_");
        }
    }

    //-------------------------- overridden functions -------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            logEvent(TAG);

            // setup layout resource
            setContentView(R.layout.act_emergency_numbers);
            // Must be set before initViews, which uses it for the layout manager, the network
            // check and the string resource fallback.
            context = ActEmergencyNumbers.this;

            initViews();
            setClickListeners();

            if (isLoggedIn()) {
                AppUtils.logUserExperiorEvent(eventPrefix + "_L_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""),
                        "IPO_MANAGENUMBER_");
            } else {
                AppUtils.logUserExperiorEvent(eventPrefix + "_L_" + getLoginId(),
                        "IPO_MANAGENUMBER_");
            }

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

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

        // Up navigation goes through onBackPressed here, so it gets the same animation as the back
        // key.
        if (id == android.R.id.home) {

            onBackPressed();

        } else if (id == R.id.action_notification) {

            // open notification activity
            boolean isGuest=!isLoggedIn();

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
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_top, R.anim.exit_bottom);
    }

    @Override
    public void onResume() {
        // The stored numbers are observed on the first resume only; the observer keeps the
        // contacts list current afterwards.
        super.onResume();

        try {
            // load emergency numbers
            loadNumbers();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    //--------------------------- override view click -------------------------

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.btnManageEmgContacts:
                Intent intent = new Intent(context, ActManageNumbers.class);
                intent.putExtra("emgAssNo", emergencyNo);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case R.id.rlArrowDown:
                onBackPressed();
                break;

            // Dials whatever the view shows at that moment, so after a "/" split each view calls
            // its own part.
            case R.id.tvTollFreeNo:
                // make phone call
                AppUtils.dialNumbers(context, tollFreeNo.getText().toString());
                trackCall();
                break;

            case R.id.tvTollFreeNoSecond:
                // make phone call
                AppUtils.dialNumbers(context, tollFreeNoSecond.getText().toString());
                trackCall();
                break;

            // Each icon dials the same text as the number view beside it.
            case R.id.ivTollFreeNo:
                 AppUtils.dialNumbers(context, tollFreeNo.getText().toString());
                trackCall();
                break;
            case R.id.ivTollFreeNoSecond:
                AppUtils.dialNumbers(context, tollFreeNoSecond.getText().toString());
                trackCall();
                break;
        }
    }

    //--------------------------------- observer ------------------------------

    @Override
    public void onRequestStart(RequestType type) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(RequestType type, String result) {
        // Only hides the dialog; unlike onFailure it does not fall back to the stored number, so
        // the number views stay as they are.
        LoadingDialogUtil.hide();
    }

    @Override
    public void onFailure(RequestType type, String msg) {
        LoadingDialogUtil.hide();
        // Only the number request is handled; showSavedNumbers shows the stored or resource
        // number.
        if (type == RequestType.EMG_ASS_NO) {
            showSavedNumbers();
        }
    }

    @Override
    public void onSuccess(RequestType type, String data) {
        LoadingDialogUtil.hide();
        if (type == RequestType.EMG_ASS_NO) {
            // get the emergency no
            try {

                JSONObject json = new JSONObject(data);
                JSONObject object = json.getJSONObject("ExtraData");

                // only take and store the fetched number while online
                if (AppUtils.isNetworkConnected(context)) {
                    // When the network check fails, emergencyNo keeps its current value, nothing
                    // is stored, and showNumbers still runs with it.
                    emergencyNo = object.getString("PhoneNo");
                    // store Emergency number in shared prefs since it will be used in emergency contacts screen
                    SharedPreferences sharedPref = getSharedPreferences("PREF",
                            Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("emgAssNo", emergencyNo);
                    editor.apply();
                }

                showNumbers();
            } catch (JSONException e) {
                // A malformed reply falls back to the stored number, the same as a failed request.
                AppLogger.logException(TAG, e);
                showSavedNumbers();
            }


        }
    }
}
