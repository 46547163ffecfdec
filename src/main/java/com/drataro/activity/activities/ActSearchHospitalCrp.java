/*
 * Lets the user pick a state and city from server-supplied lists, enter a pin code and an optional
 * hospital keyword, and search for hospitals to attach to a claim. initViews sets up the views
 * with one-entry placeholder spinner lists and posts the state-list request. bindListeners wires
 * the buttons and spinners; choosing a state posts a city-list request. All three requests report
 * back through the ApiListener callbacks, which branch on RequestType to rebuild a spinner adapter
 * or the result list. The chosen ids and names live in shared fields that performSearch validates
 * and the hospital response reads, and when no hospital is found the user can register one, which
 * then becomes the only listed result.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsCityList;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.model.HcsStateList;
import com.drataro.activity.model.request.ReqHcsHospitalDetails;
import com.drataro.activity.model.response.ResHcsHospitalDetails;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.CityAdapter2;
import app.adapters.HcsStateAdapter;
import app.adapters.HospitalSearchAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.core.util.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for both buttons and as the ApiListener for every ApiClient it
 * creates, so all request progress and responses arrive in onRequestStart, onSuccess, onError and
 * onFailure here.
 */
public class ActSearchHospitalCrp extends BaseActivity
        implements View.OnClickListener, ApiListener {

    private static final String TAG = ActSearchHospitalCrp.class.getSimpleName();
    /**
     * Appended to the result count, so three results read "3 hospital found in your criteria".
     */
    public final String foundMessageSuffix = " hospital found in your criteria";

    /**
     * Set in onCreate before initViews runs, because views, adapters and each ApiClient receive
     * it.
     */
    private Context context;
    /**
     * Both values come from the launching Intent and are passed unchanged into every
     * HospitalSearchAdapter built in this class.
     */
    private FamilyClaim familyClaim;
    private MyPolicies policy;

    private AppCompatTextView resultCount, stateCityText;
    private AppCompatSpinner stateSpinner, citySpinner;
    private AppCompatEditText hospitalKeyword, pinCodeKeyword;
    private MaterialButton resetButton, searchButton;

    private LinearLayoutCompat criteriaBox, searchBox;
    private RecyclerView resultRecyclerView;

    /**
     * Each spinner list keeps a placeholder at index 0, which the selection listeners skip; the
     * state and city lists are replaced as a whole when the server answers.
     */
    private ArrayList<HcsStateList> stateList;
    private ArrayList<HcsCityList> cityList;
    /**
     * Backs the result adapter; it is swapped for the list in the hospital response or for the
     * single registered hospital.
     */
    private ArrayList<HcsHospitalDetails> hospitalList;

    /**
     * Selection state shared by the spinner listeners, performSearch and the callbacks; an empty
     * stateId or cityId means nothing is chosen, which performSearch rejects.
     */
    private String stateId = "", stateName = "", cityId = "", cityName = "";

    /**
     * Must run after setContentView and after context is set, since every findViewById and adapter
     * depends on them.
     */
    private void initViews() {
        Intent i = ActSearchHospitalCrp.this.getIntent();
        policy = (MyPolicies) i.getSerializableExtra("MyPolicies");
        familyClaim = i.getParcelableExtra("family");

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        String title = getResources().getString(R.string.title_claims_register);
        setupToolbar(toolbar, title);

        stateCityText = findViewById(R.id.tvStateCity);
        criteriaBox = findViewById(R.id.llCriteriaBox);
        // The criteria summary stays hidden until a search returns hospitals, so the search form
        // is what shows first.
        criteriaBox.setVisibility(View.GONE);

        searchBox = findViewById(R.id.llSearchBox);
        searchBox.setVisibility(View.VISIBLE);

        resultCount = findViewById(R.id.tvResultCount);
        citySpinner = findViewById(R.id.spnCity);
        stateSpinner = findViewById(R.id.spnState);
        hospitalKeyword = findViewById(R.id.edtHospitalKeyword);
        pinCodeKeyword = findViewById(R.id.edtPinCodeKeyword);
        resetButton = findViewById(R.id.btnReset);
        searchButton = findViewById(R.id.btnSearch);

        hospitalList = new ArrayList<>();

        resultRecyclerView = findViewById(R.id.rvSearchResult);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
        resultRecyclerView.setLayoutManager(linearLayoutManager);
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setNestedScrollingEnabled(false);

        stateList = new ArrayList<>();
        // The placeholder lets the spinner show a prompt before the state list arrives; its id is
        // empty.
        stateList.add(new HcsStateList("", "Select State"));
        HcsStateAdapter stateAdapter = new HcsStateAdapter(
                context, R.layout.row_spinner_policy, stateList);

        stateSpinner.setAdapter(stateAdapter);

        cityList = new ArrayList<>();
        cityList.add(new HcsCityList("", "Select City"));

        CityAdapter2 cityAdapter2 = new CityAdapter2(
                context, R.layout.row_spinner_policy, cityList);

        citySpinner.setAdapter(cityAdapter2);

        // The state-list body carries ListType STATE and StateID 0; a JSONException here is only
        // logged and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ListType", "STATE");
            jsonObject.put("StateID", "0");
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

        // Passing the activity as listener means onRequestStart shows the loading dialog and
        // onSuccess receives the state list under STATE_REGISTER_HEALTH_CLAIM_CRP.
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.postRequest(RequestType.STATE_REGISTER_HEALTH_CLAIM_CRP,
                "https://services.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_GetHCSStatelist", jsonObject.toString());
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "Select State" placeholder
                if (position != 0) {
                    // The local name shadows the field, so the field is reached through the outer
                    // instance; the position matches because the current adapter was built on that
                    // same list.
                    HcsStateList stateList = ActSearchHospitalCrp.this.stateList.get(position);

                    stateId = stateList.getStateId();
                    stateName = stateList.getStateName();
                    // Clearing cityId forces a new city choice before performSearch will pass,
                    // since the old city belongs to the previous state; cityName keeps its old
                    // text until a city is picked.
                    cityId = "";

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("StateID", stateId);
                    } catch (JSONException e) {
                        AppLogger.logException(TAG, e);
                    }

                    // Every real state pick posts a fresh city-list request, and its response
                    // replaces cityList and the city adapter in onSuccess.
                    ApiClient apiClient = new ApiClient(ActSearchHospitalCrp.this, context);
                    apiClient.postRequest(RequestType.CITY_REGISTER_HEALTH_CLAIM_CRP,
                            "https://services.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_GetHCSCitylist",
                            jsonObject.toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "Select City" placeholder
                if (position != 0) {
                    // cityList is the list the current adapter was built on, so the position maps
                    // straight to the chosen city; after a city response it is the server list
                    // with the placeholder at 0.
                    HcsCityList selectedCity = cityList.get(position);
                    cityId = selectedCity.getCityId();
                    cityName = selectedCity.getCityName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Checks state, then city, then pin code, showing the first failing message and returning
     * without a request. The pin code must be non-empty and at least six characters, so "56001" is
     * rejected while "560001" passes; the hospital keyword may be empty.
     */
    private void performSearch() {
        String hospitalKey = hospitalKeyword.getText().toString().trim();
        String pinCode = pinCodeKeyword.getText().toString().trim();

        if (TextUtils.isEmpty(stateId)) {
            showMessage(context, getString(R.string.error_state_sel));
            return;
        } else if (TextUtils.isEmpty(cityId)) {
            showMessage(context, getString(R.string.error_city_sel));
            return;
        } else if (TextUtils.isEmpty(pinCode) || pinCode.length() < 6) {
            showMessage(context, getString(R.string.message_valid_pincode));
            return;
        }

        // Old results are cleared and an empty adapter shown before sending, so stale hospitals
        // and the old count vanish while the new search runs.
        hospitalList.clear();
        HospitalSearchAdapter hospitalSearchAdapter;
        hospitalSearchAdapter = new HospitalSearchAdapter(
                context, false, hospitalList, policy, familyClaim);

        resultRecyclerView.setAdapter(hospitalSearchAdapter);
        resultCount.setText("");

        // Gson turns the keyword, ids and pin code into the JSON request body.
        ReqHcsHospitalDetails req = new ReqHcsHospitalDetails(
                hospitalKey, stateId, cityId, pinCode);

        Gson gson = new Gson();
        String requestJson = gson.toJson(req);

        ApiClient apiClient = new ApiClient(this, context);
        apiClient.postRequest(RequestType.HOSPITAL_REGISTER_HEALTH_CLAIM,
                "https://services.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_GetHCSHospitalDetails",
                requestJson);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and logged rather than rethrown, so a failure here
        // leaves the activity open with whatever was set up before it.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_search_hospital);
            context = ActSearchHospitalCrp.this;

            initViews();
            bindListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Each request shows the loading dialog. onFailure, onError and onSuccess each hide it
        // first.
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    @Override
    public void onSuccess(RequestType requestType, String message) {
        // The loading dialog is hidden first for every request type; the branch then depends on
        // which of the three requests answered.
        LoadingDialogUtil.hide();
        if (requestType == RequestType.STATE_REGISTER_HEALTH_CLAIM_CRP) {
            try {
                JSONObject extraData;
                // Expects an ExtraData object holding GetHCSStatelist; malformed JSON or a missing
                // key throws JSONException, which is logged and leaves the previous state adapter
                // in place.
                JSONObject jsonObject = new JSONObject(message);
                extraData = jsonObject.getJSONObject("ExtraData");

                stateList = new ArrayList<>();
                JSONArray jsonArray = extraData.getJSONArray("GetHCSStatelist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject stateJson = jsonArray.getJSONObject(i);
                    String stateId = stateJson.getString("StateId");
                    String stateName = stateJson.getString("StateName");
                    stateList.add(new HcsStateList(stateId, stateName));
                }
                // Inserted after parsing so it lands at index 0, the position the state listener
                // skips; here its id is "0".
                stateList.add(0, new HcsStateList("0", "Select State"));
                HcsStateAdapter stateAdapter = new HcsStateAdapter(context,
                        R.layout.row_spinner_policy, stateList);
                // The field now points at the new list, which keeps the state listener's position
                // lookup in step with this adapter.
                stateSpinner.setAdapter(stateAdapter);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == RequestType.CITY_REGISTER_HEALTH_CLAIM_CRP) {
            try {
                JSONObject jsonObject, extraData;
                jsonObject = new JSONObject(message);
                extraData = jsonObject.getJSONObject("ExtraData");
                // Same shape as the state response, read from GetHCSCitylist; a parse failure
                // leaves the old city adapter showing.
                JSONArray jsonArray = extraData.getJSONArray("GetHCSCitylist");

                cityList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject cityJson = jsonArray.getJSONObject(i);
                    String cityId = cityJson.getString("CityId");
                    String cityName = cityJson.getString("CityName");
                    cityList.add(new HcsCityList(cityId, cityName));
                }
                // The placeholder goes to index 0 after parsing, matching the city listener's skip
                // of position 0.
                cityList.add(0, new HcsCityList("0", "Select City"));

                CityAdapter2 cityAdapter = new CityAdapter2(context,
                        R.layout.row_spinner_policy, cityList);
                citySpinner.setAdapter(cityAdapter);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == RequestType.HOSPITAL_REGISTER_HEALTH_CLAIM) {
            Gson gson = new Gson();
            // Gson maps the whole body; the hospital list is then taken from its ExtraData.
            ResHcsHospitalDetails res = gson.fromJson(message, ResHcsHospitalDetails.class);

            UserSession userSession = UserSession.getInstance();
            // The session stores the names picked on the spinners alongside the search result.
            userSession.setHospitalCity(cityName);
            userSession.setHospitalState(stateName);

            hospitalList = res.getExtraData().getHcsHospitalDetailsArrayList();
            HospitalSearchAdapter hospitalSearchAdapter;
            hospitalSearchAdapter = new HospitalSearchAdapter(
                    context, false, hospitalList, policy, familyClaim);

            resultRecyclerView.setAdapter(hospitalSearchAdapter);
            // With results, the search form hides and the criteria box shows the count and "city,
            // state", so three hits for CityA in StateB read "3 hospital found in your criteria"
            // and "CityA, StateB".
            if (!hospitalList.isEmpty()) {
                criteriaBox.setVisibility(View.VISIBLE);
                searchBox.setVisibility(View.GONE);

                String count = String.format("%d%s", hospitalList.size(), foundMessageSuffix);
                resultCount.setText(count);

                String stateCity = String.format("%s, %s", cityName, stateName);

                stateCityText.setText(stateCity);
            } else {
                // An empty list keeps the search form visible and shows the no-result text in
                // place of a count.
                criteriaBox.setVisibility(View.GONE);
                searchBox.setVisibility(View.VISIBLE);
                resultCount.setText(R.string.no_result_found);
            }
        }
    }

    @Override
    public void onError(RequestType requestType, String message) {
        // Hides the loading dialog and shows the server message as given, for any request type.
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onFailure(RequestType requestType, String message) {
        // Only a hospital search failing with "Data Not Found", in any letter case, gets the
        // action dialog; every other failure just shows its message.
        LoadingDialogUtil.hide();
        if (requestType == RequestType.HOSPITAL_REGISTER_HEALTH_CLAIM
                && message.equalsIgnoreCase("Data Not Found")) {
            // The positive action only dismisses the dialog, while the negative action opens
            // hospital registration with request code 111, whose answer onActivityResult handles.
            new AlertDialogManager(getLifecycle())
                    .showActionDialog(context, new OnDialogClickListener() {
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
                            },
                            "No Hospital(s) Found.",
                            "\n Refine your Search or Kindly proceed to Register New Hospital.", true);
        } else {
            showMessage(context, message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result from the registration screen that carries data.
        if (requestCode == 111 && data != null && resultCode == RESULT_OK) {
            HcsHospitalDetails hcsHospitalDetails;
            // The registered hospital comes back as a Parcelable extra and becomes the single
            // entry of a fresh result list.
            hcsHospitalDetails = data.getParcelableExtra("HcsHospitalDetails");

            hospitalList = new ArrayList<>();
            hospitalList.clear();

            // Here the session takes the city and state from the registered hospital, not from the
            // spinner fields.
            UserSession userSession = UserSession.getInstance();
            userSession.setHospitalCity(hcsHospitalDetails.getCityHcs());
            userSession.setHospitalState(hcsHospitalDetails.getStateHcs());

            hospitalList.add(hcsHospitalDetails);

            HospitalSearchAdapter hospitalSearchAdapter;
            hospitalSearchAdapter = new HospitalSearchAdapter(
                    context, false, hospitalList, policy, familyClaim);

            resultRecyclerView.setAdapter(hospitalSearchAdapter);
            // Having just received one entry, the list is non-empty, so the search form stays
            // visible with a note above the added hospital.
            if (!hospitalList.isEmpty()) {
                criteriaBox.setVisibility(View.GONE);
                searchBox.setVisibility(View.VISIBLE);

                resultCount.setText("You have added below Hospital");
            } else {
                criteriaBox.setVisibility(View.GONE);
                searchBox.setVisibility(View.VISIBLE);
                resultCount.setText(R.string.no_result_found);
            }

            // Resets the form: the state spinner returns to its placeholder, which its listener
            // ignores, the city spinner gets a fresh one-entry list, and both ids are emptied so a
            // new search must choose them again.
            stateSpinner.setSelection(0);

            cityList.clear();
            cityList.add(new HcsCityList("", "Select City"));

            CityAdapter2 citySpinnerAdapter = new CityAdapter2(
                    context, R.layout.row_spinner_policy, cityList);
            citySpinner.setAdapter(citySpinnerAdapter);

            stateId = "";
            cityId = "";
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

        int viewId = view.getId();
        if (viewId == R.id.btnSearch) {
            performSearch();
        } else if (viewId == R.id.btnReset) {
            searchBox.setVisibility(View.VISIBLE);
            criteriaBox.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        Drawable d = menu.findItem(R.id.action_notification).getIcon();
        LayerDrawable icon = (LayerDrawable) d;

        AppPreferences preHelper = AppPreferences.INSTANCE;
        String notiCount = preHelper.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (itemId == R.id.action_notification) {
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                Intent notif = new Intent(context, ActNotifications.class);
                startActivity(notif);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
