/*
 * Searches hospitals by state, city, pin code and an optional keyword. The chosen state and city
 * come from spinners filled with server data. initViews asks for the state list, choosing a state
 * asks for its cities, and onSuccess rebuilds the matching spinner or result list according to the
 * RequestType. performSearch validates the filters and posts the search. Matches appear in a
 * RecyclerView through HospitalSearchAdapter, together with the policy and family claim taken from
 * the launching intent. A "Data Not Found" failure offers to open ActRegisterHospital for result
 * code 111, and onActivityResult then shows the hospital it returns and resets the filters. The
 * selected state and city ids and names are shared by the spinner listeners, the search and the
 * callbacks, and UserSession receives the hospital's city and state.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsCityList;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.model.HcsStateList;
import com.drataro.activity.model.request.ReqHcsHospitalDetails;
import com.drataro.activity.model.response.ResHcsCityList;
import com.drataro.activity.model.response.ResHcsHospitalDetails;
import com.drataro.activity.model.response.ResHcsStateList;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.adapters.CityAdapter2;
import app.adapters.HospitalSearchAdapter;
import app.adapters.HcsStateAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.core.util.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActSearchHospital extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActSearchHospital.class.getSimpleName();
    /**
     * Appended to the match count, so three results read "3 hospital found in your criteria".
     */
    public final String hospitalFoundSuffix = " hospital found in your criteria";

    //  Widget GUI
    public AppCompatSpinner stateSpinner;
    public AppCompatSpinner citySpinner;
    public AppCompatEditText keywordEdit;
    public AppCompatEditText pinCodeEdit;
    public TextView resultCountText;
    public AppCompatTextView stateCityText;
    public LinearLayoutCompat criteriaBox;
    public LinearLayoutCompat searchBox;
    public RecyclerView resultRecycler;
    public MaterialButton searchButton;
    public MaterialButton resetButton;

    //  Other Declarations
    public boolean isCheckup;
    public Context context;
    /**
     * An empty id means nothing is chosen yet, which performSearch rejects. Only the spinner
     * listeners set these ids, and only for positions other than 0.
     */
    public String selectedStateId = "";
    public String selectedStateName = "";
    public String selectedCityId = "";
    public String selectedCityName = "";
    /**
     * Each list keeps a placeholder at index 0, so a spinner position i maps directly to list
     * index i.
     */
    public ArrayList<HcsStateList> stateList;
    public ArrayList<HcsCityList> cityList;
    public ArrayList<HcsHospitalDetails> hospitalList;
    /**
     * Both come from the launching intent and are passed unchanged to every HospitalSearchAdapter
     * built here.
     */
    public MyPolicies selectedPolicy;
    public FamilyClaim familyClaim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            logEvent(TAG);
            setContentView(R.layout.act_search_hospital);
            context = this;
            initViews();
            setListeners();
        }catch(Exception e){
            AppLogger.logException(TAG,e);
        }
    }

    public final void setListeners() {
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        // Position 0 is the placeholder and is ignored. Picking a real state clears the city id so
        // that a city must be chosen again, then requests that state's cities with ListType
        // "CITY". selectedCityName is left as it was.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //  Selection of State fetch City
                if (i != 0) {
                    HcsStateList fetchState = stateList.get(i);
                    selectedStateId = fetchState.getStateId();
                    selectedStateName = fetchState.getStateName();
                    selectedCityId = "";
                    // A JSONException is only logged, and the request is still sent with whatever
                    // fields were put.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ListType","CITY");
                        jsonObject.put("StateID",selectedStateId);
                    } catch (JSONException e) {
                        AppLogger.logException(TAG,e);
                    }
                    new ApiClient(ActSearchHospital.this, context).postRequest(
                            RequestType.CITY_REGISTER_HEALTH_CLAIM,
                            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetHCSStateCity",
                            jsonObject.toString()
                    );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // As with states, position 0 is ignored, so selecting the placeholder keeps the
                // previously chosen city.
                if (i != 0) {
                    HcsCityList fetchCity = cityList.get(i);
                    selectedCityId = fetchCity.getCityId();
                    selectedCityName = fetchCity.getCityName();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public final void initViews() {
        // The intent supplies "MyPolicies" as a Serializable, "family" as a Parcelable and
        // "checkup" as a boolean that defaults to false.
        Intent receivedIntent = getIntent();
        selectedPolicy = (MyPolicies)receivedIntent.getSerializableExtra("MyPolicies");
        familyClaim = receivedIntent.getParcelableExtra("family");

        Toolbar toolBar = findViewById(R.id.toolbarMain);
        setupToolbar(toolBar, getResources().getString(R.string.title_claims_register));
        isCheckup = receivedIntent.getBooleanExtra("checkup", false);

        stateCityText = findViewById(R.id.tvStateCity);

        criteriaBox = findViewById(R.id.llCriteriaBox);
        // The search form and the result summary panel are always toggled as a pair; the screen
        // starts with the form showing.
        criteriaBox.setVisibility(View.GONE);
        searchBox = findViewById(R.id.llSearchBox);
        searchBox.setVisibility(View.VISIBLE);

        resultCountText = findViewById(R.id.tvResultCount);
        citySpinner = findViewById(R.id.spnCity);
        stateSpinner = findViewById(R.id.spnState);
        keywordEdit = findViewById(R.id.edtHospitalKeyword);
        pinCodeEdit = findViewById(R.id.edtPinCodeKeyword);
        resetButton = findViewById(R.id.btnReset);
        searchButton = findViewById(R.id.btnSearch);
        hospitalList = new ArrayList<>();
        resultRecycler = findViewById(R.id.rvSearchResult);
        resultRecycler.setLayoutManager(new LinearLayoutManager(context));
        resultRecycler.setHasFixedSize(true);

        // Until the server replies, each spinner holds only a placeholder with an empty id.
        stateList = new ArrayList<>();
        stateList.add(new HcsStateList("", "Select State"));
        //  State Adapter Settings
        HcsStateAdapter stateAdapter = new HcsStateAdapter(context, R.layout.row_spinner_policy, stateList);
        stateSpinner.setAdapter(stateAdapter);

        cityList = new ArrayList<>();
        cityList.add(new HcsCityList("", "Select City"));
        CityAdapter2 cityAdapter = new CityAdapter2(context, R.layout.row_spinner_policy, cityList);
        citySpinner.setAdapter(cityAdapter);

        // The initial request asks for every state, with ListType "STATE" and StateID "0"; the
        // reply is handled in onSuccess under STATE_REGISTER_HEALTH_CLAIM.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ListType","STATE");
            jsonObject.put("StateID","0");
        } catch (JSONException e) {
            AppLogger.logException(TAG,e);
        }
        new ApiClient(this,context).postRequest(RequestType.STATE_REGISTER_HEALTH_CLAIM,"https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetHCSStateCity",jsonObject.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The badge count comes from the "notiCount" preference, which defaults to "0", and is
        // drawn onto the menu icon's layer drawable.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        //  Current Notification
        final String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {
            // Notifications need a login; without one, the user gets a login prompt instead.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Request code 111 matches the registration screen started from onFailure. Only RESULT_OK
        // with a non-null intent is handled.
        if ((requestCode == 111) && (result != null)) {
            if (resultCode == RESULT_OK) {
                //  Make use of added Hospital
                HcsHospitalDetails receivedHospitals = result.getParcelableExtra("HcsHospitalDetails");
                //  Set Result Data
                hospitalList = new ArrayList<>();
                hospitalList.clear();
                UserSession.getInstance().setHospitalCity(receivedHospitals.getCityHcs());
                UserSession.getInstance().setHospitalState(receivedHospitals.getStateHcs());

                hospitalList.add(receivedHospitals);
                HospitalSearchAdapter listAdapter = new HospitalSearchAdapter(context, isCheckup, hospitalList,selectedPolicy,familyClaim);
                resultRecycler.setAdapter(listAdapter);
                criteriaBox.setVisibility(View.GONE);
                searchBox.setVisibility(View.VISIBLE);
                if (hospitalList.size() > 0) {
                    resultCountText.setText("You have added below Hospital");
                } else {
                    resultCountText.setText(R.string.no_result_found);
                }

                //  Reset Search Filters
                stateSpinner.setSelection(0);
                cityList.clear();
                cityList.add(new HcsCityList("", "Select City"));
                CityAdapter2 cityAdapter = new CityAdapter2(context, R.layout.row_spinner_policy, cityList);
                citySpinner.setAdapter(cityAdapter);
                selectedStateId = "";
                selectedCityId = "";
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnSearch:
                performSearch();
                break;
            // Reset only swaps the panels back to the search form; it keeps the current
            // selections, the typed text and the displayed results.
            case R.id.btnReset:
                searchBox.setVisibility(View.VISIBLE);
                criteriaBox.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks run in order: state, then city, then pin code. The pin code must be non-empty and at
     * least 6 characters; longer values pass and its characters are not checked, so "56001" is
     * rejected and "5600011" is accepted. The keyword may be empty.
     */
    public final void performSearch() {
        String enteredKeyword = keywordEdit.getText().toString().trim();
        String typedPinCode = pinCodeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(selectedStateId)) {
            showMessage(context, getString(R.string.error_state_sel));
        } else if (TextUtils.isEmpty(selectedCityId)) {
            showMessage(context, getString(R.string.error_city_sel));
        } else if ((TextUtils.isEmpty(typedPinCode)) || (typedPinCode.length() < 6)) {
            showMessage(context, getString(R.string.message_valid_pincode));
        } else {
            // Old results and the count text are cleared before the request, so nothing stale
            // stays on screen while it runs.
            hospitalList.clear();
            HospitalSearchAdapter listAdapter = new HospitalSearchAdapter(context, isCheckup, hospitalList,selectedPolicy,familyClaim);
            resultRecycler.setAdapter(listAdapter);
            resultCountText.setText("");

            //  Invoke Search Method
            ReqHcsHospitalDetails reqHcsHospitalDetails = new ReqHcsHospitalDetails(enteredKeyword,selectedStateId,selectedCityId,typedPinCode);
            String postBody = new Gson().toJson(reqHcsHospitalDetails);
            new ApiClient(this, context).postRequest(RequestType.HOSPITAL_REGISTER_HEALTH_CLAIM, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_GetHCSHospitalDetails", postBody);
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String serverResponse) {
        LoadingDialogUtil.hide();
        // Only a hospital search answered with "Data Not Found", in any letter case, leads to the
        // registration offer; every other failure just shows the server text.
        if ((requestType == RequestType.HOSPITAL_REGISTER_HEALTH_CLAIM) && (serverResponse.equalsIgnoreCase("Data Not Found"))) {
            //  Start Asking for Add New Hospital
            new AlertDialogManager(this.getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, ActRegisterHospital.class);
                    startActivityForResult(intent, 111);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
            }, "No Hospital(s) Found.", "\n Refine your Search or Kindly proceed to Register New Hospital.", true);
        } else {
            showMessage(context, serverResponse);
        }
    }

    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onSuccess(RequestType requestType, String serverResponse) {
        LoadingDialogUtil.hide();

        if (requestType == RequestType.STATE_REGISTER_HEALTH_CLAIM) {
            // The server's state list replaces the current one and a placeholder with id "0" is
            // inserted at index 0. If two states are returned, the spinner shows three items and
            // position 1 is the first state.
            ResHcsStateList response = new Gson().fromJson(serverResponse, ResHcsStateList.class);
            stateList = new ArrayList<>();
            stateList = response.getExtraData().getHcsStateListArrayList();
            stateList.add(0, new HcsStateList("0", "Select State"));
            //  State Adapter Settings
            HcsStateAdapter stateAdapter = new HcsStateAdapter(context, R.layout.row_spinner_policy, stateList);
            stateSpinner.setAdapter(stateAdapter);
        } else if (requestType == RequestType.CITY_REGISTER_HEALTH_CLAIM) {
            // Same pattern as for states; the list is replaced, not filled in place, so the city
            // listener reads the new list.
            ResHcsCityList response = new Gson().fromJson(serverResponse, ResHcsCityList.class);
            //  Reset City List
            cityList = new ArrayList<>();
            cityList = response.getExtraData().getHcsCityListArrayList();
            cityList.add(0, new HcsCityList("0", "Select City"));
            CityAdapter2 cityAdapter = new CityAdapter2(context, R.layout.row_spinner_policy, cityList);
            citySpinner.setAdapter(cityAdapter);
        } else if (requestType == RequestType.HOSPITAL_REGISTER_HEALTH_CLAIM) {
            // UserSession receives the currently selected city and state names. With results, the
            // summary panel shows the count and "City, State", for example "4 hospital found in
            // your criteria" and "Pune, Maharashtra". With none, the form stays visible with the
            // no-result text.
            ResHcsHospitalDetails response = (new Gson().fromJson(serverResponse, ResHcsHospitalDetails.class));
            UserSession.getInstance().setHospitalCity(selectedCityName);
            UserSession.getInstance().setHospitalState(selectedStateName);
            hospitalList = response.getExtraData().getHcsHospitalDetailsArrayList();
            HospitalSearchAdapter listAdapter = new HospitalSearchAdapter(context, isCheckup, hospitalList,selectedPolicy,familyClaim);
            resultRecycler.setAdapter(listAdapter);
            if (hospitalList.size() > 0) {
                criteriaBox.setVisibility(View.VISIBLE);
                searchBox.setVisibility(View.GONE);
                resultCountText.setText(String.format("%d%s", hospitalList.size(), hospitalFoundSuffix));
                stateCityText.setText(String.format("%s, %s", selectedCityName, selectedStateName));
            } else {
                criteriaBox.setVisibility(View.GONE);
                searchBox.setVisibility(View.VISIBLE);
                resultCountText.setText(R.string.no_result_found);
            }
        }
    }
}
