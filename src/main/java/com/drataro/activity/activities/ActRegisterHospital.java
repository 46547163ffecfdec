/*
 * Collects a hospital's name, address, state, city, pincode, location and mobile number, registers
 * it with a POST request, and hands the new hospital back to the calling screen as an activity
 * result. On create, each spinner gets a one-entry placeholder list and the state list is
 * requested. Picking a state requests that state's cities. Both responses arrive in onSuccess,
 * which rebuilds the matching list and adapter. The selection listeners copy the chosen ids and
 * names into shared fields that submitRegistration checks and sends. The registration response
 * yields a hospital id, and either dialog button finishes with the form values and an isProceed
 * flag that tells the caller which button was pressed.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.HcsCityList;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.model.HcsStateList;
import com.drataro.activity.utility.AlertDialogManager;

import app.adapters.CityAdapter2;
import app.adapters.HcsStateAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the ApiListener for all three requests, so every response
 * is routed through the callbacks below and told apart by RequestType.
 */
public class ActRegisterHospital extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActRegisterHospital.class.getSimpleName();
    /**
     * Assigned in onCreate before initViews runs; the adapters, every ApiClient and the success
     * dialog are built with it.
     */
    public Context context;

    public AppCompatEditText hospitalNameField;
    public AppCompatEditText addressField;
    public AppCompatEditText addressLine2Field;
    public AppCompatEditText pincodeField;
    public AppCompatEditText locationField;
    public AppCompatEditText mobileField;
    public AppCompatSpinner citySpinner;
    public AppCompatSpinner stateSpinner;
    public MaterialButton registerButton;

    /**
     * Backs the state spinner, whose positions index straight into this list. Index 0 holds the
     * placeholder in both places the list is built, so real states start at position 1.
     */
    public ArrayList<HcsStateList> stateList;
    public ArrayList<HcsCityList> cityList;
    /**
     * Stays empty until a real state is picked; submitRegistration will not send while stateId or
     * cityId is empty.
     */
    public String stateId = "";
    public String stateName = "";
    /**
     * Cleared whenever a new state is picked, so a city from an earlier state's list cannot be
     * submitted with the new state.
     */
    public String cityId = "";
    public String cityName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs inside the try, so an exception while inflating or binding views is logged
        // rather than propagated out of onCreate.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_register_hospital);
            // Must come before initViews, because the adapters and the state request built there
            // read this field.
            this.context = this;

            initViews();
            setupListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void initViews() {
        //region Toolbar setup
        Toolbar toolbarTop = findViewById(R.id.toolbarMain);
        setupToolbar(toolbarTop, getResources().getString(R.string.title_claims_register));
        //endregion

        bindViews();

        // Seeded with a single placeholder so the spinner has an entry to show until the state
        // response replaces both the list and the adapter.
        stateList = new ArrayList<>();
        stateList.add(new HcsStateList("", "Select State"));
        HcsStateAdapter stateAdapter = new HcsStateAdapter(context, R.layout.row_spinner_policy, stateList);
        stateSpinner.setAdapter(stateAdapter);

        cityList = new ArrayList<>();
        cityList.add(new HcsCityList("", "Select City"));
        CityAdapter2 cityAdapter = new CityAdapter2(context, R.layout.row_spinner_policy, cityList);
        citySpinner.setAdapter(cityAdapter);

        // Called after both adapters exist, because the state response handler replaces the state
        // adapter.
        getState();
    }

    private void bindViews() {
        hospitalNameField = findViewById(R.id.edtHospitalName);
        addressField = findViewById(R.id.edtHospitalAddress);
        addressLine2Field = findViewById(R.id.edtHospitalAddress2);
        pincodeField = findViewById(R.id.edtPincode);
        locationField = findViewById(R.id.edtLocation);
        mobileField = findViewById(R.id.edtMobileNo);
        citySpinner = findViewById(R.id.spnCity);
        stateSpinner = findViewById(R.id.spnState);
        registerButton = findViewById(R.id.btnRegister);
    }

    /**
     * Requests the state list. The parsed result arrives in onSuccess under
     * STATE_REGISTER_HEALTH_CLAIM_CRP.
     */
    private void getState() {
        JSONObject postParams = new JSONObject();
        try {
            // The state list is requested with ListType STATE and StateID 0; the city request in
            // the state listener sends only the chosen StateID.
            postParams.put("ListType", "STATE");
            postParams.put("StateID", "0");
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        // The activity is the listener, so onRequestStart shows the loading dialog and whichever
        // of onSuccess, onFailure or onError runs hides it.
        new ApiClient(this, context).postRequest(RequestType.STATE_REGISTER_HEALTH_CLAIM_CRP, "https://services.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_GetHCSStatelist", postParams.toString());
    }

    public final void setupListeners() {
        registerButton.setOnClickListener(this);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so selecting it changes nothing and any earlier
                // state choice stays in the fields.
                if (position != 0) {
                    HcsStateList model = stateList.get(position);
                    stateId = model.getStateId();
                    stateName = model.getStateName();
                    // A new state invalidates the earlier city, so cityId is cleared before the
                    // new city list is requested.
                    cityId = "";
                    JSONObject postParams = new JSONObject();
                    try {
                        postParams.put("StateID", stateId);
                    } catch (JSONException e) {
                        AppLogger.logException(TAG, e);
                    }
                    // The city list for the chosen state replaces the city adapter in onSuccess.
                    new ApiClient(ActRegisterHospital.this, context).postRequest(RequestType.CITY_REGISTER_HEALTH_CLAIM_CRP, "https://services.example/iponativeAPI/ServiceAPI/CorporateClaimRegistration_GetHCSCitylist", postParams.toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder here too; selecting it leaves cityId and cityName
                // as they were.
                if (position != 0) {
                    HcsCityList model = cityList.get(position);
                    cityId = model.getCityId();
                    cityName = model.getCityName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public final void submitRegistration() {
        String hospitalName = hospitalNameField.getText().toString().trim();
        String address = addressField.getText().toString().trim();
        String address2 = addressLine2Field.getText().toString().trim();
        String pincode = pincodeField.getText().toString().trim();
        String location = locationField.getText().toString().trim();
        String mobileNo = mobileField.getText().toString().trim();

        if (TextUtils.isEmpty(hospitalName)) {
            hospitalNameField.requestFocus();
            showMessage(context, getString(R.string.error_hospital_Name));
            return;
        }

        if (TextUtils.isEmpty(address)) {
            addressField.requestFocus();
            showMessage(context, getString(R.string.error_hospital_address));
            return;
        }

        if (TextUtils.isEmpty(address2)) {
            addressLine2Field.requestFocus();
            showMessage(context, getString(R.string.error_hospital_address2));
            return;
        }

        // State and city come from the spinner listeners rather than text fields, so only their
        // stored ids are checked.
        if (TextUtils.isEmpty(stateId)) {
            showMessage(context, getString(R.string.error_state_sel));
            return;
        }

        if (TextUtils.isEmpty(cityId)) {
            showMessage(context, getString(R.string.error_city_sel));
            return;
        }

        if (TextUtils.isEmpty(pincode)) {
            pincodeField.requestFocus();
            showMessage(context, getString(R.string.error_pincode));
            return;
        } else if (pincode.length() != 6) {
            pincodeField.requestFocus();
            showMessage(context, getString(R.string.error_valid_pincode));
            return;
        }

        if (TextUtils.isEmpty(location)) {
            locationField.requestFocus();
            showMessage(context, getString(R.string.error_location));
            return;
        }

        if (TextUtils.isEmpty(mobileNo)) {
            mobileField.requestFocus();
            showMessage(context, getString(R.string.error_mobile));
            return;
        } else if (mobileNo.length() != 10) {
            mobileField.requestFocus();
            showMessage(context, getString(R.string.error_valid_mobile));
            return;
        }

        JSONObject postParams = new JSONObject();
        JSONObject objHospitalsDetails = new JSONObject();
        try {
            // The form values are nested under objHospitalsDetails. Address3, msg and stdCode are
            // always sent empty, and the mobile number is sent as phoneNo.
            objHospitalsDetails.put("NSPID", "123");
            objHospitalsDetails.put("HospitalName", hospitalName);
            objHospitalsDetails.put("Address", address);
            objHospitalsDetails.put("Address2", address2);
            objHospitalsDetails.put("Address3","");
            // The ids taken from the spinner models are sent here; the state and city names are
            // kept only for the result handed back after success.
            objHospitalsDetails.put("HSSTATE_NUM", stateId);
            objHospitalsDetails.put("HSDISTRICT_NUM", cityId);
            objHospitalsDetails.put("PinCode", pincode);
            objHospitalsDetails.put("msg", "");
            objHospitalsDetails.put("stdCode", "");
            objHospitalsDetails.put("phoneNo", mobileNo);
            objHospitalsDetails.put("Location", location);

            postParams.put("objHospitalsDetails", objHospitalsDetails);

            new ApiClient(this, context).postRequest(RequestType.REGISTER_HOSPITAL, "https://services.example/iponativeAPI/ServiceAPI/GenerateNSP", postParams.toString());

            // Log the registration event
            String sEvent = "IPO_REGISTERHOSPITAL_REGISTER_HOSPITAL" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","");
            String sAction1 = "IPO_REGISTERHOSPITAL_";
            AppUtils.logUserExperiorEvent(sEvent, sAction1);
        } catch (JSONException e) {
            AppLogger.error(TAG, e.toString());
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so that this closing animation replaces the default transition.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up button finishes the screen with the same animation used for back.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnRegister:
                submitRegistration();
                break;
        }
    }

    @Override
    public void onRequestStart(@NonNull RequestType requestType) {
        // Shown for every request type; each of the three outcome callbacks hides it first.
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(@NonNull RequestType requestType, @NonNull String responseString) {
        LoadingDialogUtil.hide();
        showMessage(context, responseString);
    }

    @Override
    public void onError(@NonNull RequestType requestType, @Nullable String errorMessage) {
        LoadingDialogUtil.hide();
        showMessage(context, errorMessage);
    }

    @Override
    public void onSuccess(@NonNull RequestType requestType, @Nullable String response) {
        // Hidden before dispatching, so the dialog closes even when parsing below throws and only
        // logs.
        LoadingDialogUtil.hide();
        if (requestType == RequestType.STATE_REGISTER_HEALTH_CLAIM_CRP) {
            try {
                JSONObject rootObj = new JSONObject(response);
                JSONObject extraData = rootObj.getJSONObject("ExtraData");
                // A new list and adapter replace the old ones. The spinner listener reads the
                // stateList field at selection time, so it indexes the new entries.
                stateList = new ArrayList<>();
                JSONArray getStateList = extraData.getJSONArray("GetHCSStatelist");
                for (int i = 0; i < getStateList.length(); i++) {
                    JSONObject hsAddressDetails = getStateList.getJSONObject(i);
                    String StateId = hsAddressDetails.getString("StateId");
                    String StateName = hsAddressDetails.getString("StateName");
                    stateList.add(new HcsStateList(StateId, StateName));
                }
                // Inserted after the loop so that parsed states start at position 1, keeping
                // spinner positions aligned with the list.
                stateList.add(0, new HcsStateList("0", "Select State"));
                HcsStateAdapter stateAdapter = new HcsStateAdapter(context, R.layout.row_spinner_policy, stateList);
                stateSpinner.setAdapter(stateAdapter);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == RequestType.CITY_REGISTER_HEALTH_CLAIM_CRP) {
            try {
                JSONObject rootObj = new JSONObject(response);
                JSONObject extraData = rootObj.getJSONObject("ExtraData");
                // This local JSONArray shadows the cityList field, which is why the field is
                // written through this.cityList in this block.
                JSONArray cityList = extraData.getJSONArray("GetHCSCitylist");
                this.cityList = new ArrayList<>();
                for (int i = 0; i < cityList.length(); i++) {
                    JSONObject cityObj = cityList.getJSONObject(i);
                    String CityId = cityObj.getString("CityId");
                    String CityName = cityObj.getString("CityName");
                    this.cityList.add(new HcsCityList(CityId, CityName));
                }
                // Same placement as for states: the placeholder goes to index 0 after parsing, so
                // real cities start at position 1.
                this.cityList.add(0, new HcsCityList("0", "Select City"));
                CityAdapter2 cityAdapter = new CityAdapter2(context, R.layout.row_spinner_policy, this.cityList);
                citySpinner.setAdapter(cityAdapter);
            } catch (JSONException e) {
                AppLogger.error(TAG, e.toString());
            }
        }else if (requestType == RequestType.REGISTER_HOSPITAL) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject extraData = jsonObject.getJSONObject("ExtraData");

                // getString throws JSONException when HospitalId is missing, and in that case no
                // dialog appears and the error is only logged.
                String hospitalId = extraData.getString("HospitalId");

                AlertDialogManager managerAlert = new AlertDialogManager(getLifecycle());
                managerAlert.showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        Intent intent;

                            // Corporate users get the corporate search screen as the intent's
                            // component. The intent is passed only to setResult, not
                            // startActivity, so it serves as result data for the caller.
                            if(isCorporateUser()){
                            intent = new Intent(context, ActSearchHospitalCrp.class);

                            }else {
                                intent = new Intent(context, ActSearchHospital.class);
                            }
                            // Name, address and mobile are read from the fields when the button is
                            // pressed. State and city names come from the spinner listeners, and
                            // the hospital id comes from the response.
                            intent.putExtra("HcsHospitalDetails",new HcsHospitalDetails(
                                    hospitalNameField.getText().toString().trim(),
                                    addressField.getText().toString().trim(),
                                    stateName,
                                    cityName,
                                    mobileField.getText().toString(),
                                    hospitalId
                            ));
                            // false marks the positive button; onNegative sends true, so the
                            // caller can tell which button closed the dialog.
                            intent.putExtra("isProceed", false);

                            setResult(RESULT_OK, intent);
                            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                            finish();

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        Intent intent;
                        // Builds the same result as onPositive, differing only in the isProceed
                        // value.
                        if(isCorporateUser()){
                            intent = new Intent(context, ActSearchHospitalCrp.class);

                        }else {
                            intent = new Intent(context, ActSearchHospital.class);
                        }
                        intent.putExtra("HcsHospitalDetails",new HcsHospitalDetails(
                                hospitalNameField.getText().toString().trim(),
                                addressField.getText().toString().trim(),
                                stateName,
                                cityName,
                                mobileField.getText().toString(),
                                hospitalId
                        ));
                        intent.putExtra("isProceed", true);
                        setResult(RESULT_OK, intent);
                        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                        finish();
                    }
                }, "", "You have successfully registered Hospital!!!", false);
            } catch (JSONException e) {
                AppLogger.error(TAG, e.toString());
            }
        }
    }
}
