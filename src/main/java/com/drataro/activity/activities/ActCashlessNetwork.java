/*
 * Shows nearby cashless hospitals, garages and branches as a list and as map markers, plus a
 * roadside assistance (RSA) panel with a toll-free number, for a city found from the device
 * location or picked by the user. Setup builds a looping category slider, starts the city and RSA
 * number requests and loads the map asynchronously, then asks for location permission. The first
 * location fix sets the city and fetches results for the centred category. Each API reply comes
 * back through onSuccess, which filters the list by the search text, binds an adapter and draws
 * markers whose tags index that list. Markers and list taps open a bottom dialog with call,
 * directions and add-contact actions.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.model.CashlessCategory;
import com.drataro.activity.model.CityMaster;
import com.drataro.activity.model.request.ReqCashlessHospitals;
import com.drataro.activity.model.request.ReqCityMaster;
import com.drataro.activity.model.response.Branches;
import com.drataro.activity.model.response.Garages;
import com.drataro.activity.model.response.Hospitals;
import com.drataro.activity.model.response.ResCashlessBranches;
import com.drataro.activity.model.response.ResCashlessGarages;
import com.drataro.activity.model.response.ResCashlessHospitals;
import com.drataro.activity.model.response.ResCityMaster;
import com.drataro.activity.model.response.ResRsaNumber;
import com.drataro.activity.utility.AlertDialogManager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import app.core.activity.BaseActivity;
import app.adapters.BranchAdapter;
import app.adapters.CashlessCategoryAdapter;
import app.adapters2.CityAdapter;
import app.listeners.ItemClickListener;
import app.adapters.GarageListAdapter;
import app.adapters.HospitalAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.helper.LocationTracker;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.cashless.type.CashlessCategory2;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: Activity to show Cashless Network
 */

public class ActCashlessNetwork extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, DiscreteScrollView.OnItemChangedListener<CashlessCategoryAdapter.CategoryViewHolder>, DiscreteScrollView.ScrollStateChangeListener<CashlessCategoryAdapter.CategoryViewHolder>, ApiListener, ItemClickListener {

    public static final String TAG = ActCashlessNetwork.class.getSimpleName();
    public String screenName = "Cashless";
    public Context context;
    public ImageView searchIcon;

    /**
     * Single API client for every request in this screen; each call's result comes back to
     * onRequestStart, onSuccess, onFailure or onError on this activity, keyed by RequestType.
     */
    public ApiClient apiClient;
    public Dialog cityDialog;
    public CityAdapter cityAdapter;
    public AppCompatEditText searchInput;
    public ViewFlipper viewFlipper;
    public GoogleMap googleMap;
    public LinearLayoutCompat mapListSwitch;
    public AppCompatTextView listMapToggle, resultCountText, cityText, tollFreeText;
    public RecyclerView resultsList;
    /**
     * Category entries behind the slider; holds each of the four category types twice, so slider
     * positions map onto this list through scrollAdapter.getRealPosition.
     */
    public ArrayList<CashlessCategory> categories;
    /**
     * Wraps the category adapter so the slider scrolls endlessly; getRealCurrentPosition and
     * getRealPosition turn its positions back into indexes of categories.
     */
    public InfiniteScrollAdapter scrollAdapter;
    public RelativeLayout arrowDownView, mapListLayout, rsaLayout;

    public LocationTracker locationTracker;
    public View mapFragmentView;

    /**
     * 0.0 for both means no fix has arrived yet; the checks in onResume, onActivityResult,
     * toggleMapList, showDetailDialog and onMapReady all test for that pair.
     */
    public double latitude = 0.0, longitude = 0.0;
    /**
     * distanceSearch is passed to refreshResults and is reset to false when location permission or
     * the settings request is refused, or taken from the isDistanceSearch extra of request code
     * 138.
     */
    public boolean locationRequested = false, distanceSearch = true;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * The three result lists are replaced on each successful fetch; a marker's tag is an index
     * into whichever list was drawn, so the list must not change between drawing markers and
     * tapping them.
     */
    public ArrayList<Branches> branches = new ArrayList<>();
    public ArrayList<Garages> garages = new ArrayList<>();
    public ArrayList<Hospitals> hospitals = new ArrayList<>();
    /**
     * Tells showDetailDialog which model class to cast its item to; set by the fetch methods,
     * searchCategory, onMarkerClick and the first location fix.
     */
    public CashlessCategory2 categoryType = CashlessCategory2.BRANCHES;
    /**
     * Guards the one-time work in gotNewLocationActCashlessNetwork, so only the first fix sets the
     * city and fetches results; later fixes only update the coordinates.
     */
    public boolean locationFound = false;
    /**
     * Doubles as display text for the result count and as the selector in addMarkers, which
     * compares it with "Hospitals", "Branches" and "Garage"; showNoData skips its dialog when it
     * is "RSA".
     */
    public String categoryName = "";
    public final String resultSuffix = " found in your criteria";
    /**
     * Empty until a locality is resolved or a city is picked; onCurrentItemChanged and the first
     * location fix skip fetching while it is empty.
     */
    public String selectedCity = "";
    /**
     * Filled only by the CITY_MASTER reply; it is appended to and never cleared, and
     * showCityDialog sorts it in place.
     */
    public final ArrayList<String> cityNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews creates apiClient and locationTracker before
        // setClickListeners and requestLocationPermission use them, and any exception during setup
        // is logged instead of crashing the screen.
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_cashless_ntwrk);
            context = this;
            initViews();
            setClickListeners();
            requestLocationPermission();
            // for ux analytics
            if (isLoggedIn()) {
                // The analytics key carries the stored email id when logged in and the login id
                // otherwise.
                AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_CASHLESSNETWORK_");
            } else {
                AppUtils.logUserExperiorEvent(screenName + "_L_" + getLoginId(), "IPO_CASHLESSNETWORK_");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Connects the location tracker each time the activity becomes visible, so fixes can arrive
     * while it is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        locationTracker.connectApi();
    }

    /**
     * Registration is checked first because onResume runs repeatedly and EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
        locationTracker.registerEventBus();
        // Shows a non-cancelable loader while a location was requested but no coordinates are
        // stored yet.
        if (((locationRequested && latitude == 0.0) && longitude == 0.0)) {
            LoadingDialogUtil.show(context, false, "Fetching Location..");
        }
    }

    /**
     * Mirrors onResume's registration so the activity and tracker stop receiving location events
     * once destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationTracker.unregisterEventBus();
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }

    /**
     * Builds every view and adapter and starts the city, RSA-number and map-loading work; must run
     * before setClickListeners, which uses the views found here.
     */
    @SuppressLint("ResourceType")
    public final void initViews() {
        // Chooses which category the slider starts on; an intent without the extra starts at 0.
        int cashlessPos = 0;
        Intent intent = getIntent();
        if (intent.hasExtra("cashlessPos")) {
            cashlessPos = intent.getIntExtra("cashlessPos", 0);
        }
        // Created first because fetchCities on the next line sends through it.
        apiClient = new ApiClient(ActCashlessNetwork.this, context);

        fetchCities();
        locationTracker = new LocationTracker(context);
        arrowDownView = findViewById(R.id.rlArrowDown);
        tollFreeText = findViewById(R.id.tvTollFreeNo);
        resultCountText = findViewById(R.id.tvResultCount);
        cityText = findViewById(R.id.txtCity);

        mapListLayout = findViewById(R.id.rlMapAndList);
        mapListLayout.setVisibility(View.VISIBLE);

        rsaLayout = findViewById(R.id.rlRsa);
        rsaLayout.setVisibility(View.GONE);

        searchInput = findViewById(R.id.edtSearch);
        searchIcon = findViewById(R.id.ivSearch);
        resultsList = findViewById(R.id.rvSearchResult);
        resultsList.setLayoutManager(new LinearLayoutManager(context));

        listMapToggle = findViewById(R.id.tvListMAp);
        listMapToggle.setText("Map");

        RelativeLayout cityLayout = findViewById(R.id.llCity);
        cityLayout.setOnClickListener(this);

        viewFlipper = findViewById(R.id.viewFlipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_bottom));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_top));

        mapListSwitch = findViewById(R.id.llMapListSwitch);
        mapListSwitch.setSelected(true);

        categories = new ArrayList<>();
        // The starting position only changes the order; buildCategories puts the chosen category
        // first, and index 0 is what the slider centres on at start.
        categories = buildCategories(cashlessPos);
        CashlessCategoryAdapter cashlessCategoryAdapter = new CashlessCategoryAdapter(categories);

        DiscreteScrollView bottomSlider = findViewById(R.id.bottomSliderView);
        bottomSlider.setSlideOnFling(true);
        scrollAdapter = InfiniteScrollAdapter.wrap(cashlessCategoryAdapter);
        bottomSlider.setAdapter(scrollAdapter);
        bottomSlider.addOnItemChangedListener(this);
        bottomSlider.addScrollStateChangeListener(this);
        // Transitions last 150 ms; the centred item is scaled to 0.9 and side items down to 0.5,
        // pivoting on their bottom edge.
        bottomSlider.setItemTransitionTimeMillis(150);
        bottomSlider.setBottom(0);
        bottomSlider.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.5f).setMaxScale(0.9f).setPivotY(Pivot.Y.BOTTOM).build());

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_cashless_network));

        // The map arrives later in onMapReady; until then googleMap stays null, and showNoData and
        // the first location fix check for that.
        if (googleMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
            if (mapFragment != null) {
                mapFragmentView = mapFragment.getView();
                mapFragment.getMapAsync(this);
            }
        }

        // Fetches the toll-free roadside number with an empty JSON body; onSuccess shows and
        // caches it, while onFailure and onError fall back to the cached value.
        apiClient.requestAuthenticated(RequestType.GET_RSA_NUMBER, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RoadSideAssistantNo", "{}");

    }

    /**
     * Must run after googleMap is set, which is why onMapReady calls it.
     */
    public final void setMarkerListener() {
        googleMap.setOnMarkerClickListener(this::onMarkerClick);
    }

    public final void setClickListeners() {
        arrowDownView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        tollFreeText.setOnClickListener(this);
        mapListSwitch.setOnClickListener(this);
        // Only the keyboard's search action is consumed; any other editor action returns false so
        // the default handling still runs.
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            refreshResults(distanceSearch);
            return true;
        }
        return false;
    }

    /**
     * The marker tag holds the index set in addMarkers; the list is chosen from the category at
     * the slider's current position, and that category also updates categoryType so
     * showDetailDialog casts the item to the matching class.
     */
    private boolean onMarkerClick(Marker marker) {
        int cur = scrollAdapter.getRealCurrentPosition();
        categoryType = categories.get(cur).getCashlessCategoryType();
        AppLogger.error("cashlessCategoryType", "" + categoryType);
        int pos = (int) marker.getTag();
        if (categoryType == CashlessCategory2.GARAGES) {
            showDetailDialog(garages.get(pos));
        } else if (categoryType == CashlessCategory2.BRANCHES) {
            showDetailDialog(branches.get(pos));
        } else if (categoryType == CashlessCategory2.HOSPITALS) {
            showDetailDialog(hospitals.get(pos));
        }
        // Returning false keeps the map's default marker behaviour, showing the title window and
        // moving the camera to the marker, alongside the detail dialog.
        return false;
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable CashlessCategoryAdapter.CategoryViewHolder currentHolder, @Nullable CashlessCategoryAdapter.CategoryViewHolder newCurrent) {
        AppLogger.info(TAG, String.valueOf(currentPosition));
    }

    /**
     * Runs when the slider settles on a new category; the holder can be null, and then nothing
     * happens.
     */
    @Override
    public void onCurrentItemChanged(@Nullable CashlessCategoryAdapter.CategoryViewHolder viewHolder, int adapterPosition) {
        if (viewHolder != null) {
            // Clearing the search text first matters because onSuccess filters incoming results by
            // this field; an old term would otherwise filter the new category's list.
            searchInput.setText("");
            int positionInDataSet = scrollAdapter.getRealPosition(adapterPosition);
            CashlessCategory cashlessCategory = categories.get(positionInDataSet);
            categoryName = categories.get(positionInDataSet).getCategoryName();
            // Results are fetched only once a city is known; RSA has no fetch, only its own panel.
            if (!TextUtils.isEmpty(selectedCity)) {
                if (cashlessCategory.getCashlessCategoryType() == CashlessCategory2.HOSPITALS) {
                    fetchHospitals();
                }
                if (cashlessCategory.getCashlessCategoryType() == CashlessCategory2.BRANCHES) {
                    fetchBranches();
                }
                if (cashlessCategory.getCashlessCategoryType() == CashlessCategory2.GARAGES) {
                    fetchGarages();
                }
            }
            if (cashlessCategory.getCashlessCategoryType() == CashlessCategory2.RSA) {
                rsaLayout.setVisibility(View.VISIBLE);
                mapListLayout.setVisibility(View.GONE);
            } else {
                rsaLayout.setVisibility(View.GONE);
                mapListLayout.setVisibility(View.VISIBLE);
                refreshResults(distanceSearch);
            }
            // Paired with onScrollStart, which shortens the label while the slider moves; the
            // settled item shows its full name again.
            viewHolder.showFullName();
        }
    }

    @Override
    public void onScrollStart(@NonNull CashlessCategoryAdapter.CategoryViewHolder currentPosition, int adapterPosition) {
        currentPosition.showShortName();
    }

    @Override
    public void onScrollEnd(@NonNull CashlessCategoryAdapter.CategoryViewHolder currentPosition, int adapterPosition) {
        AppLogger.info(TAG, String.valueOf(adapterPosition));
    }

    /**
     * Asks for the city list with a fixed type argument; the reply fills cityNames in onSuccess
     * without showing the loader, because onRequestStart skips CITY_MASTER.
     */
    public final void fetchCities() {
        final String requestBody = new Gson().toJson(new ReqCityMaster("CashlessHospital"));
        apiClient.requestAuthenticated(RequestType.CITY_MASTER, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/Cities", requestBody);
    }

    /**
     * Every request except the city list shows a cancelable loading dialog; onSuccess, onFailure
     * and onError each hide it.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType != RequestType.CITY_MASTER)
            LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    /**
     * For the RSA number, falls back to the last number cached in the "PREF" preferences, if any;
     * the first null-default read tells an unset key apart from a stored value.
     */
    @Override
    public void onFailure(RequestType requestType, String responseBody) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.GET_RSA_NUMBER) {
            SharedPreferences sharedPreferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
            if (sharedPreferences.getString("RSANUMBER", null) != null) {
                String rsaNumber = sharedPreferences.getString("RSANUMBER", "");
                tollFreeText.setText(rsaNumber);
            }
        }
    }

    /**
     * Dispatches on the request type; the three result branches share one pattern: parse, replace
     * the stored list, filter it by the search box, then bind an adapter, set the count text and
     * redraw markers, or call showNoData when nothing is left.
     */
    @Override
    public void onSuccess(RequestType requestType, String responseBody) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.GET_RSA_NUMBER) {
            ResRsaNumber resRsaNumber = new Gson().fromJson(responseBody, ResRsaNumber.class);
            String tollFree = resRsaNumber.getExtraData().getPhoneNo();
            tollFreeText.setText(tollFree);
            // Caching the number lets onFailure and onError show it when the next request fails.
            SharedPreferences.Editor editor = getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
            editor.putString("RSANUMBER", tollFree);
            editor.apply();
        } else if (requestType == RequestType.GET_CASHLESS_BRANCHES) {
            categoryType = CashlessCategory2.BRANCHES;
            ResCashlessBranches resCashlessBranches = new Gson().fromJson(responseBody, ResCashlessBranches.class);
            if (!resCashlessBranches.getExtraData().getBranchesArrayList().isEmpty()) {
                branches = resCashlessBranches.getExtraData().getBranchesArrayList();
                ArrayList<Branches> tempList = new ArrayList<>();
                // Filtering is a case-insensitive substring match on the trimmed search text; for
                // example, "star" keeps "Lone Star Branch" and drops "Central Branch". An empty
                // search keeps the whole list.
                if (searchInput.getText().toString().trim().length() > 0) {
                    String searchTerm = searchInput.getText().toString().trim().toLowerCase();
                    for (int j = 0; j < branches.size(); j++) {
                        if (branches.get(j).getBranchName().toLowerCase().contains(searchTerm)) {
                            tempList.add(branches.get(j));
                        }
                    }
                    // The list is filtered in place: it is cleared and refilled with the matches,
                    // so no match leaves it empty and leads to showNoData below.
                    branches.clear();
                    if (!tempList.isEmpty()) {
                        branches.addAll(tempList);
                    }
                }
                if (!branches.isEmpty()) {
                    BranchAdapter branchAdapter = new BranchAdapter(context, branches);
                    resultsList.setAdapter(branchAdapter);
                    String count = String.valueOf(branches.size());
                    // Produces text such as "12 Branches found in your criteria".
                    resultCountText.setText(count + " " + categoryName + resultSuffix);
                    addMarkers();
                } else showNoData();
            } else showNoData();
        } else if (requestType == RequestType.GET_CASHLESS_GARAGES) {
            // Same flow as the branches case, with the filter matching on the workshop name.
            categoryType = CashlessCategory2.GARAGES;
            ResCashlessGarages resCashlessGarages = new Gson().fromJson(responseBody, ResCashlessGarages.class);
            if (!resCashlessGarages.getExtraData().getGaragesArrayList().isEmpty()) {
                garages = resCashlessGarages.getExtraData().getGaragesArrayList();
                ArrayList<Garages> tempList = new ArrayList<>();
                if (searchInput.getText().toString().trim().length() > 0) {
                    String searchTerm = searchInput.getText().toString().trim().toLowerCase();
                    for (int j = 0; j < garages.size(); j++) {
                        if (garages.get(j).getWorkShopName().toLowerCase().contains(searchTerm)) {
                            tempList.add(garages.get(j));
                        }
                    }
                    garages.clear();
                    if (!tempList.isEmpty()) {
                        garages.addAll(tempList);
                    }
                }
                if (!garages.isEmpty()) {
                    GarageListAdapter garageListAdapter = new GarageListAdapter(context, garages);
                    resultsList.setAdapter(garageListAdapter);
                    String count = String.valueOf(garages.size());
                    resultCountText.setText(count + " " + categoryName + resultSuffix);
                    addMarkers();
                } else showNoData();
            } else showNoData();
        } else if (requestType == RequestType.GET_CASHLESS_HOSPITALS) {
            // Unlike the other two cases, categoryType is not set here; it keeps the value that
            // fetchHospitals set when the request was sent.
            hospitals = new ArrayList<>();
            ResCashlessHospitals resCashlessHospitals = new Gson().fromJson(responseBody, ResCashlessHospitals.class);
            if (!resCashlessHospitals.getExtraData().getHospitalsArrayList().isEmpty()) {
                hospitals = resCashlessHospitals.getExtraData().getHospitalsArrayList();
                ArrayList<Hospitals> tempList = new ArrayList<>();
                if (searchInput.getText().toString().trim().length() > 0) {
                    String searchTerm = searchInput.getText().toString().trim().toLowerCase();
                    for (int j = 0; j < hospitals.size(); j++) {
                        if (hospitals.get(j).getHospitalName().toLowerCase().contains(searchTerm)) {
                            tempList.add(hospitals.get(j));
                        }
                    }
                    hospitals.clear();
                    if (!tempList.isEmpty()) {
                        hospitals.addAll(tempList);
                    }
                }
                if (!hospitals.isEmpty()) {
                    HospitalAdapter hospitalAdapter = new HospitalAdapter(context, hospitals);
                    resultsList.setAdapter(hospitalAdapter);
                    String count = String.valueOf(hospitals.size());
                    resultCountText.setText(count + " " + categoryName + resultSuffix);
                    addMarkers();
                } else showNoData();
            } else showNoData();
        } else if (requestType == RequestType.CITY_MASTER) {
            ArrayList<CityMaster> cityMasterList;
            ResCityMaster resCityMaster = new Gson().fromJson(responseBody, ResCityMaster.class);
            cityMasterList = new ArrayList<>();
            // The names are appended to the existing list; an empty reply adds nothing, and the
            // city dialog then cannot open until a later fetch succeeds.
            if (!resCityMaster.getExtraData().getCityMasterArrayList().isEmpty()) {
                cityMasterList = resCityMaster.getExtraData().getCityMasterArrayList();
                for (int i = 0; i < cityMasterList.size(); i++) {
                    cityNames.add(cityMasterList.get(i).getCityName());
                }
            }
        }
    }

    /**
     * Builds a fresh dialog on each call; it is reached from the city row, and from showNoData
     * when the user accepts changing city.
     */
    public final void showCityDialog() {
        cityDialog = new Dialog(this);
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.setContentView(R.layout.custom_dialog_city_list);
        cityDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cityDialog.setCancelable(true);

        AppCompatImageView backBtn = cityDialog.findViewById(R.id.ivBack);
        AppCompatEditText citySearch = cityDialog.findViewById(R.id.edtSearch);

        backBtn.setOnClickListener(v -> dismissCityDialog(v));
        citySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Re-filters the full cityNames on each edit, so deleting characters widens the
            // results again; the adapter gets a new list rather than a changed cityNames.
            @Override
            public void afterTextChanged(Editable editable) {
                String text = citySearch.getText().toString().trim();
                List<String> filterList = filterList(cityNames, text);
                cityAdapter.setCities(filterList);
                cityAdapter.notifyDataSetChanged();
            }
        });
        final RecyclerView cityListView = cityDialog.findViewById(R.id.rvCities);
        cityListView.setLayoutManager(new LinearLayoutManager(context));
        // Sorting in place keeps cityNames alphabetical, ignoring case, so both the full list and
        // the filtered lists built from it come out in that order.
        Collections.sort(cityNames, String.CASE_INSENSITIVE_ORDER);
        // The activity is the adapter's ItemClickListener; a tapped city comes back through
        // onItemSelected.
        cityAdapter = new CityAdapter(cityNames, this);
        cityListView.setAdapter(cityAdapter);
        cityDialog.show();
    }

    private void dismissCityDialog(View v) {
        cityDialog.dismiss();
    }

    /**
     * Each fetch method sets categoryName and categoryType before sending, because addMarkers,
     * showNoData and showDetailDialog read them when the reply arrives; only the city is sent,
     * with the first two request fields empty.
     */
    public final void fetchBranches() {
        categoryName = "Branches";
        categoryType = CashlessCategory2.BRANCHES;
        apiClient.requestAuthenticated(RequestType.GET_CASHLESS_BRANCHES, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/BranchDetails", new Gson().toJson(new ReqCashlessHospitals("", "", selectedCity)));
    }

    public final void fetchGarages() {
        categoryType = CashlessCategory2.GARAGES;
        categoryName = "Garage";
        apiClient.requestAuthenticated(RequestType.GET_CASHLESS_GARAGES, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GarageDetails", new Gson().toJson(new ReqCashlessHospitals("", "", selectedCity)));
    }

    public final void fetchHospitals() {
        categoryName = "Hospitals";
        categoryType = CashlessCategory2.HOSPITALS;
        apiClient.requestAuthenticated(RequestType.GET_CASHLESS_HOSPITALS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/CashlessHospitalDetails", new Gson().toJson(new ReqCashlessHospitals("", "", selectedCity)));
    }

    /**
     * The keyboard is hidden for the dialog's focused view before dismissing it; the picked name
     * is capitalized and then the centred category is refetched for the new city.
     */
    @Override
    public void onItemSelected(String cityName) {
        AppUtils.hideKeyboardFor(ActCashlessNetwork.this, cityDialog.getCurrentFocus());
        cityDialog.dismiss();
        selectedCity = AppUtils.capitalize(this, cityName);
        cityText.setText(selectedCity);
        searchCategory();
    }

    @Override
    public void onItemClicked(int position) {
    }

    @Override
    public void onError(RequestType requestType, String errorMessage) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.GET_RSA_NUMBER) {
            SharedPreferences sharedPreferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
            if (sharedPreferences.getString("RSANUMBER", null) != null) {
                String rsaNumber = sharedPreferences.getString("RSANUMBER", "");
                tollFreeText.setText(rsaNumber);
            }
        }
    }


    /**
     * Only the part before the first "/" is dialled; for example, "111/222" dials "111".
     */
    private void dialNumber(String contactNo, View view) {
        String mobileNo = contactNo.split("/")[0];
        AppUtils.dialNumbers(context, mobileNo);
    }

    /**
     * Directions run from the latest stored fix (the fields, reached through this) to the place's
     * coordinates (the parameters of the same names).
     */
    private void navigateToLocation(String latitude, String longitude, View view) {
        AppUtils.openMapDirections(context, String.valueOf(this.latitude), String.valueOf(this.longitude), latitude, longitude);
    }

    private void openNavigation(String latitude, String longitude, View view) {
        AppUtils.openMapDirections(context, String.valueOf(this.latitude), String.valueOf(this.longitude), latitude, longitude);
    }

    /**
     * A missing number or the literal text "null" shows a toast instead of opening the
     * contact-insert screen pre-filled with the name and number.
     */
    private void addToContacts(String contactNo, String workShopName, View view) {
        if (contactNo != null) {
            if (!contactNo.equalsIgnoreCase("null")) {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.NAME, workShopName).putExtra(ContactsContract.Intents.Insert.PHONE, contactNo);
                startActivityForResult(intent, 111);
            } else Toast.makeText(this, "Contact number is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Contact number is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refetches whatever category the slider is centred on, using selectedCity as it stands; an
     * RSA category sends nothing.
     */
    public final void searchCategory() {
        int cur = scrollAdapter.getRealCurrentPosition();
        categoryType = categories.get(cur).getCashlessCategoryType();
        AppLogger.error("cashlessCategoryType", "" + categoryType);
        if (categoryType == CashlessCategory2.GARAGES) {
            fetchGarages();
        } else if (categoryType == CashlessCategory2.BRANCHES) {
            fetchBranches();
        } else if (categoryType == CashlessCategory2.HOSPITALS) {
            fetchHospitals();
        }
    }

    /**
     * Case-insensitive substring filter that skips null or empty entries; an empty term matches
     * every other entry, since every string contains "".
     */
    public final List<String> filterList(List<String> listDataSave, String searchTerm) {
        searchTerm = searchTerm.toLowerCase();
        List<String> filterList = new ArrayList<>();
        for (String item : listDataSave) {
            if (!TextUtils.isEmpty(item) && item.toLowerCase().contains(searchTerm)) {
                filterList.add(item);
            }
        }
        return filterList;
    }

    /**
     * Each case lists the four category types twice in a set order, so the chosen one is first and
     * the slider starts there; 0 and 3 give the same order, and any other value yields an empty
     * list.
     */
    public final ArrayList<CashlessCategory> buildCategories(int pos) {
        ArrayList<CashlessCategory> list = new ArrayList<>();
        if (pos == 0) {
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            AppLogger.error("getCashlessCateg", "Hospitals");
        } else if (pos == 1) {
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            AppLogger.error("getCashlessCateg", "");
        } else if (pos == 2) {
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
        } else if (pos == 3) {
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            AppLogger.error("getCashlessCateg", "");
        } else if (pos == 4) {
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "RSA", "RSA", CashlessCategory2.RSA));
            list.add(new CashlessCategory(R.drawable.cashless_hospitals, "Hospitals", "Cashless Hospitals", CashlessCategory2.HOSPITALS));
            list.add(new CashlessCategory(R.drawable.cashless_garage, "Garage", "Cashless Garage", CashlessCategory2.GARAGES));
            list.add(new CashlessCategory(R.drawable.cashless_branch, "Branches", "Network Branches", CashlessCategory2.BRANCHES));
            AppLogger.error("getCashlessCateg", "RSA");
        }
        return list;
    }

    public LatLng getCurrentLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLogger.error(TAG, connectionResult.getErrorMessage());
    }

    /**
     * Plays the slide-out transition after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * The notification badge shows the count stored under "notiCount", defaulting to "0".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_filter_noti, menu);
        MenuItem menuItem = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Notifications need a login, so logged-out users get the login prompt instead; the home
     * button goes through onBackPressed to keep its exit animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification:
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    startActivity(new Intent(context, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 138 carrying the isApply extra updates distanceSearch from
        // isDistanceSearch and refreshes only when isApply is true.
        if (requestCode == 138) {
            if (data != null && data.hasExtra("isApply")) {
                boolean isApply = data.getBooleanExtra("isApply", false);
                distanceSearch = data.getBooleanExtra("isDistanceSearch", false);
                if (isApply) {
                    refreshResults(distanceSearch);
                }
            }
        } else if (requestCode == 1) {
            // For request code 1, a refusal turns off location-based search; an accepted request
            // with no fix yet shows the loader until gotNewLocationActCashlessNetwork hides it.
            if (resultCode != RESULT_OK) {
                locationRequested = false;
                distanceSearch = false;
            } else if ((latitude == 0.0 && longitude == 0.0)) {
                LoadingDialogUtil.show(context, true, "Fetching Location..");
            }
        }
    }

    /**
     * The city row is checked in its own if rather than in the chain; without loaded city names a
     * tap starts a new fetch instead of opening an empty dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llMapListSwitch) {
            toggleMapList(false,0);
        } else if (id == R.id.ivSearch) {
            searchCategory();
        } else if (id == R.id.rlArrowDown) {
            onBackPressed();
        } else if (id == R.id.tvTollFreeNo) {
            // Dials whatever the toll-free field shows, which comes from the RSA reply or its
            // cached copy.
            AppUtils.dialNumbers(context, tollFreeText.getText().toString().trim());
        }
        if (id == R.id.llCity) {
            if (!cityNames.isEmpty()) {
                showCityDialog();
            } else {
                fetchCities();
            }
        }
    }

    /**
     * Takes the category name from the slider's centred entry and hides the keyboard; the search
     * text is read here but the actual filtering happens in onSuccess.
     */
    public final void refreshResults(boolean distanceSearch) {
        int cur = scrollAdapter.getRealCurrentPosition();
        categoryName = this.categories.get(cur).getCategoryName();

        AppUtils.hideKeyboard(ActCashlessNetwork.this);
        searchInput.getText().toString().trim();
    }

    /**
     * Clears the list, sets the count to zero and wipes the map, then offers to change city unless
     * the category is RSA; accepting opens the city dialog.
     */
    public final void showNoData() {
        resultsList.setAdapter(null);
        resultCountText.setText("0 " + categoryName + resultSuffix);
        if (googleMap != null) {
            googleMap.clear();
        }
        if (!categoryName.equalsIgnoreCase("RSA")) {
            new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                    showCityDialog();
                }
            }, "No Data Found", "Change City To Get More Results.", true);
        }
    }

    /**
     * Asks for coarse and fine location together; on grant, checking the location settings is
     * delayed by one second, and on denial location-based search is turned off.
     */
    public final void requestLocationPermission() {
        startPermissionCheck(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        locationTracker.checkLocationSettings();
                    }
                }, 1000);
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                locationRequested = false;
                distanceSearch = false;
            }
        });
    }

    /**
     * The flipper has two children: from child 0 it moves forward and the toggle reads "List",
     * otherwise it moves back and reads "Map". Entering the map without a fix while location was
     * requested shows the loader.
     */
    public void toggleMapList(boolean fromListItemTap, Object item) {
        int ind = viewFlipper.getDisplayedChild();
        if (ind == 0) {
            mapListSwitch.setSelected(true);
            listMapToggle.setText("List");
            viewFlipper.showNext();
            if ((locationRequested && latitude == 0.0) && longitude == 0.0) {
                LoadingDialogUtil.show(context, true, "Fetching Location..");
            }
        } else {
            viewFlipper.showPrevious();
            mapListSwitch.setSelected(false);
            listMapToggle.setText("Map");
        }

        AppLogger.info(TAG, "count : " + ind);
        // A tap from the list both flips the view and opens that item's detail dialog.
        if (fromListItemTap) {
            showDetailDialog(item);
        }
    }

    /**
     * Redraws the markers for the list named by categoryName, tagging each with its list index for
     * onMarkerClick and centring the camera on the first item. It needs googleMap to be set by
     * onMapReady, since clear runs outside the try.
     */
    public final void addMarkers() {
        googleMap.clear();
        try {
            if (categoryName.equalsIgnoreCase("Hospitals")) {
                for (int i = 0; i < hospitals.size(); i++) {
                    Hospitals hospitalMaster = hospitals.get(i);
                    // Coordinates arrive as strings; a value that does not parse throws, the catch
                    // below logs it, and markers after that item are not drawn.
                    double locationLat = Double.parseDouble(hospitalMaster.getLatitudeHospitals());
                    double locationLng = Double.parseDouble(hospitalMaster.getLongitudeHospitals());
                    LatLng latLng = new LatLng(locationLat, locationLng);
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                            .title(hospitalMaster.getHospitalName())
                            .anchor(0.5f, 1f);
                    Marker mMarker = googleMap.addMarker(markerOptions);
                    mMarker.setTag(i);

                    if (i == 0) {
                        moveCamera(locationLat, locationLng);
                    }
                }
            } else if (categoryName.equalsIgnoreCase("Branches")) {
                for (int i = 0; i < branches.size(); i++) {
                    Branches branchMaster = branches.get(i);
                    double locationLat = Double.parseDouble(branchMaster.getLatitude());
                    double locationLng = Double.parseDouble(branchMaster.getLongitude());
                    LatLng latLng = new LatLng(locationLat, locationLng);
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                            .title(branchMaster.getBranchName())
                            .anchor(0.5f, 1f);
                    Marker mMarker = googleMap.addMarker(markerOptions);
                    mMarker.setTag(i);
                    if (i == 0) {
                        moveCamera(locationLat, locationLng);
                    }
                }
            } else if (categoryName.equalsIgnoreCase("Garage")) {
                for (int i = 0; i < garages.size(); i++) {
                    Garages garagesMaster = garages.get(i);
                    double locationLat = Double.parseDouble(garagesMaster.getLatitudeGarages());
                    double locationLng = Double.parseDouble(garagesMaster.getLongitudeGarages());
                    LatLng latLng = new LatLng(locationLat, locationLng);
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                            .title(garagesMaster.getWorkShopName())
                            .anchor(0.5f, 1f);
                    Marker mMarker = googleMap.addMarker(markerOptions);
                    mMarker.setTag(i);
                    if (i == 0) {
                        moveCamera(locationLat, locationLng);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Animates to the point at street-level zoom 16 with a 30-degree tilt.
     */
    public final void moveCamera(double locationLat, double locationLng) {
        LatLng latLng = new LatLng(locationLat, locationLng);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(16).tilt(30).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Fills the bottom sheet from the item cast to the class implied by categoryType; a cast or
     * number-parsing failure is logged and the sheet is not shown.
     */
    public final void showDetailDialog(Object item) {
        try {
            AppCompatDialog infoWindow = AlertDialogManager.createBottomDialog(context, R.layout.custom_dialog_map_window);
            TextView tvName = infoWindow.findViewById(R.id.tvName);
            TextView tvAddress = infoWindow.findViewById(R.id.tvAddress);
            TextView tvNumber = infoWindow.findViewById(R.id.tvNumber);
            ImageView ivCall = infoWindow.findViewById(R.id.ivCall);
            ImageView ivIcon = infoWindow.findViewById(R.id.ivIcon);
            TextView tvDistance = infoWindow.findViewById(R.id.tvDistance);
            tvDistance.setVisibility(View.GONE);
            ImageView ivNavigate = infoWindow.findViewById(R.id.ivNavigation);
            Button btnAddContact = infoWindow.findViewById(R.id.btnAddContact);

            LinearLayoutCompat llDistance = infoWindow.findViewById(R.id.llDistance);
            LinearLayoutCompat llNumber = infoWindow.findViewById(R.id.llNumber);

            String name = null;
            String address = null;
            String contactNo = null;
            String latitude = null;
            String longitude = null;
            if (categoryType == CashlessCategory2.HOSPITALS) {
                ivIcon.setImageResource(R.drawable.cashless_hospitals);
                Hospitals hospitalsMaster = (Hospitals) item;
                name = hospitalsMaster.getHospitalName();
                address = hospitalsMaster.getAddress();
                contactNo = hospitalsMaster.getContactNo();
                latitude = hospitalsMaster.getLatitudeHospitals();
                longitude = hospitalsMaster.getLongitudeHospitals();
            } else if (categoryType == CashlessCategory2.BRANCHES) {
                ivIcon.setImageResource(R.drawable.cashless_branch);
                Branches branchMaster = (Branches) item;
                name = branchMaster.getBranchName();
                address = branchMaster.getAddress();
                contactNo = branchMaster.getPhone();
                latitude = branchMaster.getLatitude();
                longitude = branchMaster.getLongitude();
            } else if (categoryType == CashlessCategory2.GARAGES) {
                ivIcon.setImageResource(R.drawable.cashless_garage);
                Garages garages = (Garages) item;
                name = garages.getWorkShopName();
                address = garages.getAddress();
                contactNo = garages.getMobileNo();
                latitude = garages.getLatitudeGarages();
                longitude = garages.getLongitudeGarages();
            }

            // A null or empty number hides the whole number row and the add-contact button; the
            // check below also treats the literal text "null" as missing and hides the call icon
            // and number text.
            if (TextUtils.isEmpty(contactNo)) {
                llNumber.setVisibility(View.GONE);
                btnAddContact.setVisibility(View.GONE);
            }
            tvName.setText(name);
            tvAddress.setText(address);
            if ((contactNo == null) || contactNo.equalsIgnoreCase("null") || contactNo.equalsIgnoreCase("")) {
                ivCall.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
            } else {
                ivCall.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText(contactNo);
            }
            // Copies into effectively final locals so the click lambdas can capture them.
            String finalContactNo = contactNo;
            llNumber.setOnClickListener(v -> dialNumber(finalContactNo, v));
            String finalLatitude = latitude;
            String finalLongitude = longitude;
            llDistance.setOnClickListener(v -> navigateToLocation(finalLatitude, finalLongitude, v));
            ivNavigate.setOnClickListener(v -> openNavigation(finalLatitude, finalLongitude, v));
            String finalName = name;
            btnAddContact.setOnClickListener(v -> addToContacts(finalContactNo, finalName, v));

            // Without a fix of our own the distance row is hidden; otherwise the distance to the
            // item is formatted as, for example, "2.4 KM away".
            if ((this.latitude == 0.0) && this.longitude == 0.0) {
                llDistance.setVisibility(View.GONE);
            } else {
                final String distanceTxt = AppUtils.getDistanceKm(this.latitude, this.longitude, Double.parseDouble(finalLatitude), Double.parseDouble(finalLongitude)) + " KM away";
                tvDistance.setText(distanceTxt);
            }
            infoWindow.show();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    // called when a new location is found
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocationActCashlessNetwork(NewLocationFound newLocationFound) {
        AppLogger.info(TAG, "gotNewLocation");
        Location location = newLocationFound.getLocation();
        // Every fix updates the stored coordinates, so later distances and directions use the
        // latest position, even though the block below runs only once.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // On the first fix the loader is hidden, the city comes from the locality name of the
        // coordinates, and the centred category is fetched; an empty locality means no fetch until
        // the user picks a city.
        if (!locationFound) {
            LoadingDialogUtil.hide();
            locationRequested = true;
            locationFound = true;
            // Without a map yet, onMapReady centres the camera on this fix.
            if (googleMap != null) {
                moveCamera(latitude, longitude);
            }
            selectedCity = AppUtils.getLocalityName(this, latitude, longitude);
            cityText.setText(selectedCity);
            AppLogger.error("selectedCity", "" + selectedCity);
            int cur = scrollAdapter.getRealCurrentPosition();
            categoryType = categories.get(cur).getCashlessCategoryType();
            AppLogger.error("cashlessCategoryType", "" + categoryType);
            if (!TextUtils.isEmpty(selectedCity)) {
                if (categoryType == CashlessCategory2.GARAGES) {
                    fetchGarages();
                } else if (categoryType == CashlessCategory2.BRANCHES) {
                    fetchBranches();
                } else if (categoryType == CashlessCategory2.HOSPITALS) {
                    fetchHospitals();
                }
            }
            refreshResults(distanceSearch);
        }
    }

    /**
     * Stores the map, sets its controls and the marker listener, then turns on the my-location
     * layer only if at least one location permission is granted.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        AppLogger.info(TAG, "onMapReady");
        googleMap = map;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // The button adjustment runs only when the fragment view holds the looked-up child; its
        // layout rules move it to the bottom and set margins of 30 pixels on the right and bottom.
        if ((mapFragmentView != null) && (mapFragmentView.findViewById(Integer.parseInt("1")) != null)) {
            // Get the my-location button view
            View locationButton = ((View) mapFragmentView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on right bottom
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 30, 30);
        }
        // Set before the permission check so markers respond to taps even when the my-location
        // layer stays off.
        setMarkerListener();
        // don't enable the my-location layer until we're sure the user has granted permission
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setMyLocationEnabled(true);
        // Covers a fix that arrived before the map was ready: gotNewLocationActCashlessNetwork
        // could not move the camera then, so it is centred on the fix here.
        if ((latitude != 0.0) && longitude != 0.0) {
            locationFound = true;
            moveCamera(latitude, longitude);
            refreshResults(distanceSearch);
        }
    }
}
