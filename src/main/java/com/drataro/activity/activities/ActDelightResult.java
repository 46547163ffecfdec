package com.drataro.activity.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.drataro.activity.roomdb.entity.CustomerDelight;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.activity.BaseActivity;
import app.adapters.DelightResultAdapter;
import app.core.helper.LocationTracker;
import app.repository.CustomerDelightRepository;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;
import app.core.permission.PermissionActivity;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows customer delight search results as a list and a map, switched by the view flipper. A
 * search needs a known user location, so it waits for the first location fix or for the map to be
 * ready.
 */
public class ActDelightResult extends BaseActivity implements View.OnClickListener, OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = ActDelightResult.class.getSimpleName();
    public View mapFragmentView;
    public GoogleMap googleMap;
    public AppCompatEditText searchEdit;
    public AppCompatImageView searchButton;
    public ArrayList<CustomerDelight> delights;
    public DelightResultAdapter resultAdapter;
    public RecyclerView resultList;
    public AppCompatTextView resultCount;
    /**
     * 0.0/0.0 means "no location yet". search() returns early while both are zero.
     */
    public double userLatitude = 0.0;
    public double userLongitude = 0.0;
    public LocationTracker locationTracker;
    public Context context;
    public LinearLayoutCompat mapListSwitch;
    public ViewFlipper viewFlipper;
    public AppCompatTextView mapListLabel;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Set by whichever first centres the camera and runs a search: onMapReady with a known
     * location, or the first gotNewLocation. Later fixes then only update the coordinates.
     */
    public boolean locationFixed = false;
    /**
     * Kilometres, compared with AppUtils.getDistanceKm. Used only when distanceSearch is true. The
     * "delightDistance" extra can override it.
     */
    public double searchRadius = 10.0;

    /* region Pass filter Value */
    public final String resultSuffix = " result found in your criteria";

    /**
     * Empty by default, so an absent extra turns into the bare pattern "%%" in search().
     */
    public String keyword = "";
    public String state = "";
    public String city = "";
    public String pinCode = "";
    public String category = "";
    public boolean distanceSearch = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_delight_result);

            context = this;
            initViews();
            setListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Paired with unregisterEventBus in onDestroy, not onPause, so location events keep
        // arriving while the screen is paused.
        locationTracker.registerEventBus();
        // Runs on every resume. A denial closes the screen through onBackPressed.
        requestLocationPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationTracker.unregisterEventBus();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        locationTracker.connectApi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Any result other than RESULT_OK for request 1 closes this screen.
                if (resultCode != RESULT_OK) {
                    onBackPressed();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Super runs first, then the exit animation overrides the default transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /* region Menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        /* region Set Notification View */
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        // The badge count is stored as a string. "0" is used when nothing is stored.
        setNotificationBadge(this, icon, AppPreferences.INSTANCE.getString("notiCount", "0"));
        /* endregion */

        super.onCreateOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (itemId == R.id.action_notification) {
            startActivity(new Intent(ActDelightResult.this, ActNotifications.class));
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }

        return super.onOptionsItemSelected(item);
    }
    /* endregion */

    /* region On Click Listeners */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.llMapListSwitch) {
            int count = viewFlipper.getDisplayedChild();

            // Child 0 is shown first. Each tap flips to the other child and sets the label for the
            // way back.
            if (count == 0) {
                mapListSwitch.setSelected(false);
                mapListLabel.setText("List");
                viewFlipper.showNext();
            } else {
                viewFlipper.showPrevious();
                mapListSwitch.setSelected(true);
                mapListLabel.setText("Map");
            }

            AppLogger.info(TAG, "count : " + count);
        } else if (i == R.id.ivSearch) {
            search();
        }
    }
    /* endregion */

    /* region Other Override Methods */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLogger.error(TAG, connectionResult.getErrorMessage());
    }
    /* endregion */

    /* region Permissions */
    public final void requestLocationPermission() {
        String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        startPermissionCheck(permissions, false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                locationTracker.checkLocationSettings();
            }

            @Override
            public void onDenied(String[] permissions) {
                onBackPressed();
            }
        });
    }
    /* endregion */

    /* region Private Methods */
    public final void setListeners() {
        mapListSwitch.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener((v, id, event) -> onSearchAction(v, id, event));
    }

    @SuppressLint("ResourceType")
    public final void initViews() {
        Intent myIntent = getIntent(); // gets the previously created intent
        if (myIntent.hasExtra("delightKeyword")) {
            keyword = myIntent.getStringExtra("delightKeyword");
        }
        if (myIntent.hasExtra("delightCategory")) {
            category = myIntent.getStringExtra("delightCategory");
        }
        if (myIntent.hasExtra("delightPinCode")) {
            pinCode = myIntent.getStringExtra("delightPinCode");
        }
        if (myIntent.hasExtra("delightState")) {
            state = myIntent.getStringExtra("delightState");
        }
        if (myIntent.hasExtra("delightCity")) {
            city = myIntent.getStringExtra("delightCity");
        }
        if (myIntent.hasExtra("delightDistance")) {
            // The extra must be a decimal string. A parse failure throws out of initViews into
            // onCreate's catch, so the views set up below it are never assigned.
            searchRadius = Double.parseDouble(myIntent.getStringExtra("delightDistance"));
        }
        if (myIntent.hasExtra("isDistanceSearch")) {
            distanceSearch = myIntent.getBooleanExtra("isDistanceSearch", false);
        }
        // onStart and onResume use locationTracker, so it must be created here in onCreate.
        locationTracker = new LocationTracker(context);
        searchButton = findViewById(R.id.ivSearch);
        resultList = findViewById(R.id.rvSearchResult);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        resultCount = findViewById(R.id.tvResultCount);
        searchEdit = findViewById(R.id.edtSearch);
        searchEdit.setText(keyword);
        mapListLabel = findViewById(R.id.tvListMAp);
        mapListLabel.setText("Map");

        /* region view flipper */
        viewFlipper = findViewById(R.id.viewFlipper);
        //set the animation type to ViewFlipper
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_bottom));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_top));
        /* endregion */

        mapListSwitch = findViewById(R.id.llMapListSwitch);
        /* region Actionbar */
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_delights));
        /* endregion Actionbar */

        /* region Map setup */
        if (googleMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
            if (mapFragment != null) {
                // Kept so onMapReady can move the my-location button.
                mapFragmentView = mapFragment.getView();
                mapFragment.getMapAsync(this);
            }
        }
        /* endregion */
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    public final void setMarkerListener() {
        googleMap.setOnMarkerClickListener(marker -> onMarkerClick(marker));
    }

    private boolean onMarkerClick(Marker marker) {
        // the marker tag holds the index in the result list
        final int count = (int) (marker.getTag());

        showDelightDialog(delights.get(count));

        // Returning false keeps the map's default marker behaviour alongside the dialog.
        return false;
    }

    public void toggleMapList(boolean isPageView, CustomerDelight delight) {
        final int count = viewFlipper.getDisplayedChild();

        if (count == 0) {
            mapListSwitch.setSelected(true);
            mapListLabel.setText("Map");
            viewFlipper.showNext();
        } else {
            viewFlipper.showPrevious();
            mapListSwitch.setSelected(false);
            mapListLabel.setText("List");
        }

        if (isPageView) {
            showDelightDialog(delight);
        }
    }

    public final void search() {
        // The loading dialog is shown before the location check, so the early return below must
        // hide it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        AppUtils.hideKeyboard(this);
        keyword = searchEdit.getText().toString().trim();

        // No fix yet. gotNewLocation or onMapReady will call search() once coordinates exist.
        if (userLatitude == 0.0 && userLongitude == 0.0) {
            LoadingDialogUtil.hide();
            return;
        }

        // User-typed % is stripped so only the wrapping % below act as wildcards. For example,
        // "50%" becomes "%50%".
        keyword = keyword.replaceAll("%", "");
        state = state.replaceAll("%", "");
        city = city.replaceAll("%", "");
        pinCode = pinCode.replaceAll("%", "");
        category = category.replaceAll("%", "");

        // wrap the filters as LIKE patterns
        String keywordPattern = "%" + keyword + "%";
        String statePattern = "%" + state + "%";
        String cityPattern = "%" + city + "%";
        String pinCodePattern = "%" + pinCode + "%";
        String categoryPattern = "%" + category + "%";

        // Distance mode filters by keyword only. State, city, pin code and category are ignored,
        // and the radius is applied on the device in showDistanceResults.
        if (distanceSearch)
            new CustomerDelightRepository(context).getDelights(keywordPattern).observe(this, list -> showDistanceResults(list));
        else
            new CustomerDelightRepository(context).getDelightsFiltered(keywordPattern, statePattern, cityPattern, pinCodePattern, categoryPattern).
                    observe(this, list -> showSearchResults(list));

    }

    private void showSearchResults(List searchList) {
        if (searchList != null) {
            // Results that arrive before the map is ready are shown as empty. onMapReady searches
            // again once a location is known.
            if (!searchList.isEmpty() && googleMap != null) {
                delights = new ArrayList<>();
                // The repository must deliver an ArrayList, because any other List type fails this
                // cast.
                delights = (ArrayList<CustomerDelight>) searchList;
                if (!delights.isEmpty()) {
                    resultAdapter = new DelightResultAdapter(context, delights);
                    resultList.setAdapter(resultAdapter);
                    resultCount.setText(String.valueOf(delights.size()) + "  result found in your criteria");
                    addMarkers();
                } else {
                    showEmptyResults();
                }
            } else {
                showEmptyResults();
            }
        }
        // Reached on every path, including a null list, so the loading dialog always closes.
        LoadingDialogUtil.hide();
    }

    private void showDistanceResults(List searchList) {
        if (searchList != null) {
            if (!searchList.isEmpty() && googleMap != null) {
                delights = new ArrayList<>();
                for (CustomerDelight delight : (List<CustomerDelight>) searchList) {
                    try {
                        // getDistanceKm returns text, which is parsed back to a number. A row with
                        // unparseable coordinates is logged and skipped, not counted.
                        double distance = Double.parseDouble(AppUtils.getDistanceKm(userLatitude, userLongitude,
                                Double.parseDouble(delight.getLatitude()), Double.parseDouble(delight.getLongitude())));

                        // Inclusive. With radius 10, rows at 9.8 and 10.0 km are kept and a row at
                        // 10.2 km is dropped.
                        if (distance <= searchRadius)
                            delights.add(delight);

                    } catch (Exception e) {
                        AppLogger.logException(TAG, e);
                    }
                }
                if (!delights.isEmpty()) {
                    resultAdapter = new DelightResultAdapter(context, delights);
                    resultList.setAdapter(resultAdapter);
                    resultCount.setText(String.valueOf(delights.size()) + "  result found in your criteria");
                    addMarkers();
                } else {
                    showEmptyResults();
                }
            } else {
                showEmptyResults();
            }
        }
        LoadingDialogUtil.hide();
    }

    public final void showEmptyResults() {
        resultList.setAdapter(null);
        resultCount.setText("0  result found in your criteria");
        if (googleMap != null) googleMap.clear();
    }

    private void dialPhone(String number, View v) {
        AppUtils.dialNumbers(context, number);
    }

    private void openDirections(String latitude, String longitude, View v) {
        try {
            AppUtils.openMapDirections(context, String.valueOf(userLatitude), String.valueOf(userLongitude),
                    latitude, longitude);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }
    /* endregion */

    /* region Get */
    public LatLng getCurrentLatLng() {
        return new LatLng(userLatitude, userLongitude);
    }
    /* endregion */

    /* region Marker and Map */
    public final void addMarkers() {
        // Old markers are removed so the tag indexes line up with the new delights list.
        googleMap.clear();
        // The try wraps the whole loop, so one unparseable coordinate stops all later markers from
        // being added.
        try {
            for (int i = 0, listSize = delights.size(); i < listSize; i++) {
                CustomerDelight customerDelight = delights.get(i);

                double latitude = Double.parseDouble(customerDelight.getLatitude());
                double longitude = Double.parseDouble(customerDelight.getLongitude());
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(customerDelight.getName())
                        .anchor(0.5f, 1.0f);
                Marker marker = googleMap.addMarker(markerOptions);
                marker.setTag(i);
                // The camera centres on the first result, not on the user.
                if (i == 0) moveCamera(latitude, longitude);
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void moveCamera(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Zoom 16 at a 30-degree tilt, at street level.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(16).tilt(30).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    /* endregion */

    /* region Dialogs */
    public final void showDelightDialog(Object item) {
        try {
            // custom dialog
            final AppCompatDialog dialog = AlertDialogManager.createBottomDialog(context, R.layout.custom_dialog_map_delight_result);
            // set the custom dialog components - text, image and button
            AppCompatTextView tvName = dialog.findViewById(R.id.tvName);
            AppCompatTextView tvAddress = dialog.findViewById(R.id.tvAddress);
            AppCompatTextView tvNumber = dialog.findViewById(R.id.tvNumber);
            AppCompatTextView ivCall = dialog.findViewById(R.id.ivCall);
            AppCompatTextView tvDistance = dialog.findViewById(R.id.tvDistance);
            AppCompatTextView tvOffer = dialog.findViewById(R.id.tvOffer);
            LinearLayoutCompat llNumber = dialog.findViewById(R.id.llNumber);
            LinearLayoutCompat llDistance = dialog.findViewById(R.id.llDistance);
            CustomerDelight delight = (CustomerDelight) item;
            String name = delight.getName();
            String address = delight.getAddress();
            String phoneNumber = "";
            String latitude = delight.getLatitude();
            String longitude = delight.getLongitude();

            if (TextUtils.isEmpty(phoneNumber)) {
                llNumber.setVisibility(View.GONE);
            }

            tvOffer.setText(delight.getOfferDetails());
            tvName.setText(name);
            tvAddress.setText(address);
            ivCall.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);
            llNumber.setOnClickListener(v -> dialPhone(phoneNumber, v));
            llDistance.setOnClickListener(v -> openDirections(latitude, longitude, v));

            // Bad coordinates hide only the distance row. The rest of the dialog still shows.
            try {
                tvDistance.setText(AppUtils.getDistanceKm(userLatitude, userLongitude, Double.parseDouble(latitude), Double.parseDouble(longitude)) + " KM away");
            } catch (Exception e) {
                llDistance.setVisibility(View.GONE);
                AppLogger.logException(TAG, e);
            }

            dialog.show();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }
    /* endregion */

    /* region OnMapReadyCallback */
    @Override
    public void onMapReady(GoogleMap mMap) {
        AppLogger.info(TAG, "onMapReady");
        googleMap = mMap;

        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Moves the my-location button to the bottom right with 30 px margins. This is skipped
        // when the lookup view is not found.
        if (mapFragmentView != null && mapFragmentView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapFragmentView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and next place it, on bottom right
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // position on right bottom
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 30, 30);
        }

        // Registered before the permission check, so marker taps work even without location
        // permission.
        setMarkerListener();

        // First step is to check location Permission;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);

        // Covers a fix that arrived before the map: the search it triggered showed empty results
        // because googleMap was still null.
        if (userLatitude != 0.0 && userLongitude != 0.0) {
            locationFixed = true;
            moveCamera(userLatitude, userLongitude);
            search();
        }
    }
    /* endregion */

    /* region Location Fix */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound newLocationFound) {
        AppLogger.info(TAG, "gotNewLocation");
        Location location = newLocationFound.getLocation();
        userLatitude = location.getLatitude();
        userLongitude = location.getLongitude();
        // Only the first fix moves the camera and searches. Later fixes feed distance display and
        // the next manual search.
        if (!locationFixed) {
            locationFixed = true;
            moveCamera(userLatitude, userLongitude);
            search();
        }
    }
    /* endregion */
}
