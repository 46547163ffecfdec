/*
 * Lets the user narrow a hospital search either by distance or by state and city, and by any mix
 * of one-to-five star ratings. initViews binds the views, picks the mode from the hasLocation
 * extra and sends the state list request. setListeners and restoreFilters then wire up the
 * controls and load the saved choices. The star layouts' selected flags and the selectedState and
 * selectedCity fields are the working state that applyFilters validates and writes to
 * AppPreferences under fixed keys. Server replies for state and city lists arrive in onSuccess,
 * which rebuilds the spinner adapters with a placeholder at index 0.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.CityMaster;
import com.drataro.activity.model.StateMaster;
import com.drataro.activity.model.request.ReqStateMaster;
import com.drataro.activity.model.response.ResCityMaster;
import com.drataro.activity.model.response.ResStateMaster;

import app.core.shared.activities.FilterTypeListener;
import app.core.activity.BaseActivity;
import app.core.shared.activities.DistanceChangeListener;
import app.core.shared.activities.StateSelectListener;
import app.core.shared.activities.CitySelectListener;
import app.adapters.StateMasterAdapter;
import app.adapters.CityArrayAdapter;
import app.api.request.RequestType;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

import java.util.ArrayList;

/**
 * Filter screen for the hospital search: either distance or state and city, plus star rating
 * toggles. Choices are saved with AppPreferences, and the outcome goes back to the caller through
 * finishWithResult.
 */
public class ActFilters extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = "ActFilters";
    public LinearLayout star5Layout;
    public LinearLayout star4Layout;
    public LinearLayout star3Layout;
    public LinearLayout star2Layout;
    public LinearLayout star1Layout;
    public ImageView closeIcon;
    public SeekBar distanceSeekBar;
    public TextView distanceResultText;
    public Button resetButton;
    public Button applyButton;
    public RadioGroup filterTypeGroup;
    public Spinner stateSpinner;
    public Spinner citySpinner;
    public ArrayList<StateMaster> stateList;
    public ArrayList<CityMaster> cityList;
    /**
     * Chooses between the two modes: true skips the state and city check in applyFilters, and the
     * value is returned to the caller by finishWithResult.
     */
    public boolean isDistanceSearch = false;
    public Context context;
    /**
     * Read from the hasLocation intent extra; it is false when the extra is absent, which forces
     * state and city mode.
     */
    public boolean hasLocation = false;
    /**
     * Updated only through setSelectedCity and setSelectedState; applyFilters rejects the
     * placeholder labels and stores these values as filterCity and filterState.
     */
    public String selectedCity = "";
    public String selectedState = "";
    /**
     * Joined with _L_ and the user's email or login id to name the event logged in onCreate.
     */
    public String filterKeyPrefix = "CashlessFilter";

    // Static accessors for this activity's state.
    public static String getTag() {
        return TAG;
    }

    public static TextView getDistanceResultText(ActFilters filters) {
        return filters.distanceResultText;
    }

    public static Spinner getStateSpinner(ActFilters filters) {
        return filters.stateSpinner;
    }

    public static SeekBar getDistanceSeekBar(ActFilters filters) {
        return filters.distanceSeekBar;
    }

    public static ArrayList<StateMaster> getStateList(ActFilters filters) {
        return filters.stateList;
    }

    public static Context getContext(ActFilters filters) {
        return filters.context;
    }

    public static ArrayList<CityMaster> getCityList(ActFilters filters) {
        return filters.cityList;
    }

    public static boolean hasLocation(ActFilters filters) {
        return filters.hasLocation;
    }

    public static Spinner getCitySpinner(ActFilters filters) {
        return filters.citySpinner;
    }

    public static String setSelectedState(ActFilters filters, String state) {
        filters.selectedState = state;
        return state;
    }

    public static String setSelectedCity(ActFilters filters, String city) {
        filters.selectedCity = city;
        return city;
    }

    /**
     * Like the other setters here, returns the value it stored.
     */
    public static boolean setDistanceSearch(ActFilters filters, boolean isDistanceSearch) {
        filters.isDistanceSearch = isDistanceSearch;
        return isDistanceSearch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the adapters in initViews need context, setListeners needs the views
        // that initViews finds, and restoreFilters writes to the seek bar and star layouts after
        // their listeners are attached.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_filters);
            context = ActFilters.this;
            initViews();
            setListeners();
            restoreFilters();

            // Retail users are identified by the stored EMAIL_ID (empty if unset), and other users
            // by getLoginId().
            if (isRetailUser()) {
                AppUtils.logUserExperiorEvent(filterKeyPrefix + "_L_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""), "IPO_CASHLESSFILTER_");
            } else {
                AppUtils.logUserExperiorEvent(filterKeyPrefix + "_L_" + getLoginId(), "IPO_CASHLESSFILTER_");
            }

        } catch (Exception e) {
            // Any failure here, including a NumberFormatException from a stored distance in
            // restoreFilters, is logged and leaves the screen open.
            AppLogger.logException(TAG, e);
        }

    }

    public final void setListeners() {
        star5Layout.setOnClickListener(this);
        star4Layout.setOnClickListener(this);
        star3Layout.setOnClickListener(this);
        star2Layout.setOnClickListener(this);
        star1Layout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        distanceSeekBar.setOnSeekBarChangeListener(new DistanceChangeListener(ActFilters.this));
        stateSpinner.setOnItemSelectedListener(new StateSelectListener(ActFilters.this));
        citySpinner.setOnItemSelectedListener(new CitySelectListener(ActFilters.this));
        filterTypeGroup.setOnCheckedChangeListener(new FilterTypeListener(ActFilters.this));
    }

    public final void initViews() {
        final Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_filters));
        filterTypeGroup = findViewById(R.id.rbgFilterType);
        distanceSeekBar = findViewById(R.id.sbDistance);
        distanceResultText = findViewById(R.id.tvResultDistance);
        TextView resultCountText = findViewById(R.id.tvResultCount);
        citySpinner = findViewById(R.id.spnCity);
        stateSpinner = findViewById(R.id.spnState);

        // Each list starts with only its placeholder, so the spinners have something to show
        // before the server lists arrive.
        stateList = new ArrayList<>();
        cityList = new ArrayList<>();

        stateList.add(new StateMaster("Select State"));
        cityList.add(new CityMaster("Select City"));

        StateMasterAdapter stateSpinnerAdapter = new StateMasterAdapter(context, R.layout.row_spinner_policy, stateList);
        CityArrayAdapter citySpinnerAdapter = new CityArrayAdapter(context, R.layout.row_spinner_policy, cityList);
        stateSpinner.setAdapter(stateSpinnerAdapter);
        citySpinner.setAdapter(citySpinnerAdapter);

        closeIcon = findViewById(R.id.ivCross);
        star5Layout = findViewById(R.id.llStar5);
        star4Layout = findViewById(R.id.llStar4);
        star3Layout = findViewById(R.id.llStar3);
        star2Layout = findViewById(R.id.llStar2);
        star1Layout = findViewById(R.id.llStar1);
        resetButton = findViewById(R.id.btnReset);
        applyButton = findViewById(R.id.btnApply);

        Intent i = getIntent();
        // resultCount is shown as given, so "12" becomes "12 Results"; without the extra, the text
        // view keeps its layout text.
        if (i != null && i.hasExtra("resultCount")) {
            resultCountText.setText(i.getStringExtra("resultCount") + " Results");
        }
        if (i != null && i.hasExtra("hasLocation")) {
            hasLocation = i.getBooleanExtra("hasLocation", false);
        }
        AppLogger.info(TAG, "GPS : " + String.valueOf(AppUtils.isGpsEnabled(context)));
        // Without a location, only the radio button at index 2 stays enabled and checked, and the
        // seek bar is disabled, so the user must pick a state and city. Because setListeners runs
        // later, these changes do not reach FilterTypeListener.
        if (!hasLocation) {
            RadioButton radioButton = (RadioButton) filterTypeGroup.getChildAt(2);
            radioButton.setChecked(true);
            // Children that are not RadioButtons are skipped, so other views inside the group stay
            // as they are.
            for (int i1 = 0; i1 < filterTypeGroup.getChildCount(); i1++) {
                if (filterTypeGroup.getChildAt(i1) instanceof RadioButton) {
                    ((RadioButton) filterTypeGroup.getChildAt(i1)).setEnabled(false);
                }
            }
            radioButton.setEnabled(true);
            distanceSeekBar.setEnabled(false);
            isDistanceSearch = false;
        } else {
            // With a location, distance mode is the default: the first button is checked, every
            // button is enabled and both spinners are disabled.
            RadioButton radioButton = (RadioButton) filterTypeGroup.getChildAt(0);
            radioButton.setChecked(true);
            for (int i1 = 0; i1 < filterTypeGroup.getChildCount(); i1++) {
                if (filterTypeGroup.getChildAt(i1) instanceof RadioButton) {
                    ((RadioButton) filterTypeGroup.getChildAt(i1)).setEnabled(true);
                }
            }
            isDistanceSearch = true;
            citySpinner.setEnabled(false);
            stateSpinner.setEnabled(false);
        }

        // The state list is requested on every create, and its reply replaces stateList in
        // onSuccess.
        ReqStateMaster reqStateMaster = new ReqStateMaster("CashlessHospital");
        String reqData = new Gson().toJson(reqStateMaster);
        new ApiClient(ActFilters.this, context).postRequest(RequestType.STATE_MASTER, "https://portal.example/iponativeapi/ServiceAPI/StateMaster", reqData);
    }

    public final void applyFilters() {
        // Only state and city mode needs a real selection; in distance mode, the saved state and
        // city are whatever the fields hold.
        if (!isDistanceSearch) {
            // The match is on the placeholder text, so it must equal the label added in initViews
            // and onSuccess.
            if (selectedState.equalsIgnoreCase("Select State")) {
                showMessage(context, "Please Select State");
                return;
            } else if (selectedCity.equalsIgnoreCase("Select City")) {
                showMessage(context, "Please Select City");
                return;
            }
        }

        // The seek bar value is saved in both modes, as a decimal string that restoreFilters
        // parses back.
        int progress = distanceSeekBar.getProgress();
        AppPreferences.INSTANCE.put("filterDistance", String.valueOf(progress));
        AppPreferences.INSTANCE.put("filterState", selectedState);
        AppPreferences.INSTANCE.put("filterCity", selectedCity);

        // Each star is saved as "1" when its layout is selected and "0" otherwise; for example,
        // with only 5 and 3 selected, filterStar5 and filterStar3 become "1" and the rest become
        // "0".
        if (star1Layout.isSelected()) {
            AppPreferences.INSTANCE.put("filterStar1", "1");
        } else {
            AppPreferences.INSTANCE.put("filterStar1", "0");
        }
        if (star2Layout.isSelected()) {
            AppPreferences.INSTANCE.put("filterStar2", "1");
        } else {
            AppPreferences.INSTANCE.put("filterStar2", "0");
        }
        if (star3Layout.isSelected()) {
            AppPreferences.INSTANCE.put("filterStar3", "1");
        } else {
            AppPreferences.INSTANCE.put("filterStar3", "0");
        }
        if (star4Layout.isSelected()) {
            AppPreferences.INSTANCE.put("filterStar4", "1");
        } else {
            AppPreferences.INSTANCE.put("filterStar4", "0");
        }
        if (star5Layout.isSelected()) {
            AppPreferences.INSTANCE.put("filterStar5", "1");
        } else {
            AppPreferences.INSTANCE.put("filterStar5", "0");
        }
        // Reached only after the check passes, so a failed check leaves the screen open with
        // nothing saved.
        finishWithResult(true);
    }

    public final void resetFilters() {
        // Writes the same defaults that restoreFilters falls back to, but leaves filterState and
        // filterCity as they were saved; the screen stays open until Apply or close.
        AppPreferences.INSTANCE.put("filterDistance", "3");
        AppPreferences.INSTANCE.put("filterStar1", "0");
        AppPreferences.INSTANCE.put("filterStar2", "0");
        AppPreferences.INSTANCE.put("filterStar3", "0");
        AppPreferences.INSTANCE.put("filterStar4", "0");
        AppPreferences.INSTANCE.put("filterStar5", "0");
        distanceSeekBar.setProgress(3);

        star1Layout.setSelected(false);
        star2Layout.setSelected(false);
        star3Layout.setSelected(false);
        star4Layout.setSelected(false);
        star5Layout.setSelected(false);

        // Position 0 is the placeholder, and the city list is rebuilt holding only its
        // placeholder, with a fresh adapter.
        stateSpinner.setSelection(0);
        cityList.clear();
        cityList.add(new CityMaster("Select City"));
        CityArrayAdapter citySpinnerAdapter = new CityArrayAdapter(context, R.layout.row_spinner_policy, cityList);
        citySpinner.setAdapter(citySpinnerAdapter);
    }

    public final void restoreFilters() {
        // Missing keys fall back to a distance of 3 and unselected stars, the same values
        // resetFilters writes.
        String distanceValue = AppPreferences.INSTANCE.getString("filterDistance", "3");
        String star1 = AppPreferences.INSTANCE.getString("filterStar1", "0");
        String star2 = AppPreferences.INSTANCE.getString("filterStar2", "0");
        String star3 = AppPreferences.INSTANCE.getString("filterStar3", "0");
        String star4 = AppPreferences.INSTANCE.getString("filterStar4", "0");
        String star5 = AppPreferences.INSTANCE.getString("filterStar5", "0");

        // For a stored "7", the label reads "7 KM" and the seek bar moves to 7; a non-numeric
        // value makes parseInt throw.
        distanceResultText.setText(distanceValue + " KM");
        distanceSeekBar.setProgress(Integer.parseInt(distanceValue));
        // Only "1", in any case, selects a star; every other stored value clears it.
        if (star1.equalsIgnoreCase("1")) {
            star1Layout.setSelected(true);
        } else {
            star1Layout.setSelected(false);
        }
        if (star2.equalsIgnoreCase("1")) {
            star2Layout.setSelected(true);
        } else {
            star2Layout.setSelected(false);
        }
        if (star3.equalsIgnoreCase("1")) {
            star3Layout.setSelected(true);
        } else {
            star3Layout.setSelected(false);
        }
        if (star4.equalsIgnoreCase("1")) {
            star4Layout.setSelected(true);
        } else {
            star4Layout.setSelected(false);
        }
        if (star5.equalsIgnoreCase("1")) {
            star5Layout.setSelected(true);
        } else {
            star5Layout.setSelected(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the default handling without setResult, so the caller gets no isApply
        // or isDistanceSearch extras.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Star layouts act as toggles; their selected flag is the only record of the choice until
        // applyFilters saves it.
        if (viewId == R.id.llStar5) {
            star5Layout.setSelected(!star5Layout.isSelected());
        } else if (viewId == R.id.llStar4) {
            star4Layout.setSelected(!star4Layout.isSelected());
        } else if (viewId == R.id.llStar3) {
            star3Layout.setSelected(!star3Layout.isSelected());
        } else if (viewId == R.id.llStar2) {
            star2Layout.setSelected(!star2Layout.isSelected());
        } else if (viewId == R.id.llStar1) {
            star1Layout.setSelected(!star1Layout.isSelected());
        } else if (viewId == R.id.btnApply) {
            applyFilters();
        } else if (viewId == R.id.btnReset) {
            resetFilters();
        } else if (viewId == R.id.ivCross) {
            // The close icon returns without saving, with isApply set to false.
            finishWithResult(false);
        }

    }

    @Override
    public void onError(RequestType requestType, String serverErrorMsg) {
        // Both error callbacks hide the loading dialog and show the message, and the spinners keep
        // their current lists.
        LoadingDialogUtil.hide();
        showMessage(context, serverErrorMsg);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.STATE_MASTER) {
            // The server list replaces stateList, and the placeholder is inserted at index 0, so
            // position 0 stays the placeholder that resetFilters selects.
            ResStateMaster resStateMaster = new Gson().fromJson(response, ResStateMaster.class);
            stateList = new ArrayList<>();
            stateList = resStateMaster.getExtraData().getStateMasterArrayList();
            stateList.add(0, new StateMaster("Select State"));
            StateMasterAdapter stateSpinnerAdapter = new StateMasterAdapter(context, R.layout.row_spinner_policy, stateList);
            stateSpinner.setAdapter(stateSpinnerAdapter);
        } else if (requestType == RequestType.CITY_MASTER) {
            // City replies are handled the same way, with a fresh adapter around the new list and
            // its placeholder first.
            ResCityMaster resCityMaster = new Gson().fromJson(response, ResCityMaster.class);
            cityList = new ArrayList<>();
            cityList = resCityMaster.getExtraData().getCityMasterArrayList();
            cityList.add(0, new CityMaster("Select City"));
            CityArrayAdapter citySpinnerAdapter = new CityArrayAdapter(context, R.layout.row_spinner_policy, cityList);
            citySpinner.setAdapter(citySpinnerAdapter);
        }
    }

    @Override
    public void onFailure(RequestType requestType, String errorMsg) {
        LoadingDialogUtil.hide();
        showMessage(context, errorMsg);
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Shown when a request starts, and hidden in each of the three reply callbacks.
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }


    public final void finishWithResult(boolean isApply) {
        Intent intent = new Intent();
        // The caller receives result code 138 with isApply (true only from applyFilters) and the
        // current isDistanceSearch.
        intent.putExtra("isApply", isApply);
        intent.putExtra("isDistanceSearch", isDistanceSearch);
        setResult(138, intent);
        finish();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The cast assumes the notification icon is a LayerDrawable, which setNotificationBadge draws the
        // count on.
        LayerDrawable drawable = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        // notiCount defaults to "0" when nothing is stored.
        String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, drawable, count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar's home button closes the screen like the close icon, without saving.
        if (itemId == android.R.id.home) {
            finishWithResult(false);
        } else if (itemId == R.id.action_notification) {
            // Notifications open only for a logged-in user; anyone else gets the login prompt and
            // stays on this screen.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
