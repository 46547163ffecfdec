/*
 * Shows the summary of a finished trip from values in the launching intent, fills the text views,
 * then reverse-geocodes the start point and then the end point. Once both addresses resolve, it
 * posts the trip as JSON through ApiClient, which reports progress back through the ApiListener
 * methods. The map fragment loads asynchronously into onMapReady, and location fixes arrive on the
 * main thread in gotNewLocation. The two share latitude, longitude and cameraMoved, so whichever
 * first runs with a known position centres the camera. onResume registers for events and builds a
 * location client, which onPause and onDestroy release; onStart connects the LocationTracker
 * created in initViews.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.model.TelMaticData;
import com.drataro.activity.model.request.ReqPushTelMastic;

import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.core.helper.LocationTracker;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, map callback, connection-failure listener and API listener, so
 * each of these callbacks lands in this one instance.
 */
public class ActTripSummary extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener,  ApiListener
{
    public static final String TAG = ActTripSummary.class.getSimpleName();
    /**
     * Set to this in onCreate and used both as the Context and as the EventBus subscriber, so
     * register, isRegistered and unregister all see the same object.
     */
    public Context context;
    public View mapView;
    public GoogleMap googleMap;
    /**
     * Rebuilt on every onResume; onPause and onDestroy release it but keep the reference.
     * pushTelematicsData has a local variable of the same name that is a different object.
     */
    public GoogleApiClient apiClient;
    /**
     * These defaults are zero, so the camera check in onMapReady passes only after a location
     * update has set them.
     */
    public double latitude = 0, longitude = 0;
    public LocationTracker locationHelper;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Set true the first time the camera is centred, by either onMapReady or gotNewLocation, and
     * never reset, so later fixes don't recentre.
     */
    public boolean cameraMoved = false;
    public AppCompatTextView tvFromLocation, tvEndLocation, tvTripHistory;
    public RelativeLayout rlDistance;
    public MaterialButton btnStartTrip;
    /**
     * Trip endpoints read from the intent; a missing extra leaves 0.0.
     */
    public double startLat=0.0, startLng=0.0, endLat=0, endLng=0;
    public String fromAddress, endAddress;
    public long startTime;
    public double avgSpeed=0;
    /**
     * These starting values are overwritten in initViews, where a missing extra gives 0.
     */
    public int hardBreaks=10, fastAcc=10;
    public int driveScore=10;
    public String driveTip;
    /**
     * Filled by splitting the "totalTime" extra at its comma; shown as text, and joined with a dot
     * in pushTelematicsData.
     */
    public String hours=null, minutes=null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Exceptions thrown during setup are logged, and the activity is closed.
        try
        {
            logEvent(TAG);
            setContentView(R.layout.act_trip_summary);
            context = this;

            // initViews must run first, because setClickListeners attaches to views it looks up.
            initViews();
            setClickListeners();
        }
        catch (Exception e)
        {
            AppLogger.logException(TAG, e);
            finish();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // locationHelper is created in initViews, so this depends on onCreate having reached that
        // point.
        locationHelper.connectApi();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // Failures are only logged; no retry or dialog follows.
        AppLogger.error(TAG, connectionResult.getErrorMessage());
    }


    @Override
    public void onPause()
    {
        super.onPause();
        if (apiClient != null)
        {
            // enableAutoManage allows one managed client per activity under the default id and
            // throws if one is still registered. Stopping it here lets the next onResume build a
            // new client.
            apiClient.stopAutoManage(this);
            apiClient.disconnect();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The isRegistered check keeps repeated resumes from registering twice, which EventBus
        // rejects with an exception. Registration lasts until onDestroy, so fixes still arrive
        // while paused.
        if (!eventBus.isRegistered(context))
            eventBus.register(context);

        // A fresh client is built on every resume and bound to this activity's lifecycle;
        // connection failures go to onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .enableAutoManage((androidx.fragment.app.FragmentActivity) context, this)
                .build();

        locationHelper.registerEventBus();
        // Runs on each resume, so permissions are checked again after the user returns from a
        // permission dialog or settings.
        checkLocationPermission();
    }

    /**
     * Below Android 6.0 permissions are granted at install, so the settings check runs directly.
     * From 6.0 on, if either location permission is missing, both are requested together with
     * request code 124 and the settings check is skipped on that pass.
     */
    public final void checkLocationPermission()
    {
        int loc1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int loc2 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if ((loc1 != PackageManager.PERMISSION_GRANTED) || (loc2 != PackageManager.PERMISSION_GRANTED))
            {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 124);
            }
            else
                locationHelper.checkLocationSettings();
        }
        else
            locationHelper.checkLocationSettings();
    }

    public final void setClickListeners()
    {
        btnStartTrip.setOnClickListener(this);
        tvTripHistory.setOnClickListener(this);
        rlDistance.setOnClickListener(this);
    }

    /**
     * Reads the trip extras, fills the views, and starts the address chain and the map load. Order
     * matters: tvFromLocation and tvEndLocation are looked up before updateAddress writes to them.
     */
    @SuppressLint("ResourceType")
    public final void initViews()
    {
        Intent intent = this.getIntent();
        startLat = intent.getDoubleExtra("startLat", 0);
        startLng = intent.getDoubleExtra("startLng", 0);
        endLat = intent.getDoubleExtra("endLat", 0);
        endLng = intent.getDoubleExtra("endLng", 0);
        startTime = intent.getLongExtra("startTime", 0);
        avgSpeed = intent.getDoubleExtra("avgSpeed", 0);
        hardBreaks = intent.getIntExtra("hardBreaks", 0);
        fastAcc = intent.getIntExtra("fastAcc", 0);
        driveScore = intent.getIntExtra("driveScore", 0);
        driveTip =  intent.getStringExtra("driveTip");
        String totalTime = intent.getStringExtra("totalTime");

        // Precondition: "totalTime" must be present and contain a comma, e.g. "2,15" gives hours
        // "2" and minutes "15". A missing extra or a missing comma throws, and onCreate's catch
        // then closes the activity.
        String[] values = totalTime.split(",");
        hours = values[0];
        minutes = values[1];
        locationHelper = new LocationTracker(context);

        Toolbar toolbarMain = findViewById(R.id.toolbarMain);
        setupToolbar(toolbarMain, getResources().getString(R.string.title_trip_summary));

        rlDistance = findViewById(R.id.rlDistance);
        tvFromLocation = findViewById(R.id.tvFromLocation);
        tvEndLocation = findViewById(R.id.tvEndLocation);

        TextView tvDistance  = findViewById(R.id.tvDistance);
        tvDistance.setText("");

        AppCompatTextView tvScore  = findViewById(R.id.tvScore);
        tvScore.setText(String.valueOf(driveScore));
        TextView tvDay = findViewById(R.id.tvDay);
        TextView tvMonth = findViewById(R.id.tvMonth);
        TextView tvYear = findViewById(R.id.tvYear);

        TextView tvHours = findViewById(R.id.tvHours);
        tvHours.setText(hours);
        TextView tvMinutes = findViewById(R.id.tvMinutes);
        tvMinutes.setText(minutes);

        TextView tvSpeed = findViewById(R.id.tvSpeed);
        tvSpeed.setText(String.valueOf(avgSpeed));

        TextView tvBraks = findViewById(R.id.tvBreaks);
        tvBraks.setText(String.valueOf(hardBreaks));

        // Shows today's date, not the trip's startTime. "dd MMM yyyy" is split at its two spaces
        // into day, month name and year, and the month name follows the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = formatter.format(Calendar.getInstance().getTime());
        String[] arrCurrentDate = formattedDate.split(" ");
        String currentDay = arrCurrentDate[0];
        String currentMonth = arrCurrentDate[1];
        String currentYear = arrCurrentDate[2];

        tvDay.setText(currentDay);
        tvMonth.setText(currentMonth);
        tvYear.setText(currentYear);
        // Starts the geocoding chain synchronously during setup: start address, then end address,
        // then, if both lookups return a result, the network push.
        updateAddress(startLat, startLng, true);
        // Distance is computed from the two intent endpoints, not from the geocoded addresses.
        tvDistance.setText(AppUtils.getDistanceKm(startLat, startLng, endLat, endLng));

        TextView tvDriveTip = findViewById(R.id.tvDriveTip);
        // With no tip, the view keeps the text from its layout.
        if(!TextUtils.isEmpty(driveTip))
            tvDriveTip.setText(driveTip);

        tvTripHistory = findViewById(R.id.tvTripHistory);
        btnStartTrip = findViewById(R.id.btnStartTrip);

        LinearLayoutCompat llStartTrip = findViewById(R.id.llStartTrip);
        llStartTrip.setVisibility(View.VISIBLE);


        // googleMap is still null on first creation, so the map is requested from the fragment and
        // arrives later in onMapReady.
        if (googleMap == null)
        {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
            if (mapFragment != null)
            {
                // Kept so onMapReady can reach the map's child views.
                mapView = mapFragment.getView();
                mapFragment.getMapAsync(this);
            }
        }
    }

    /**
     * Every fix updates latitude and longitude. The camera moves only for the first fix that
     * arrives once the map exists; a fix that comes earlier is kept for onMapReady to use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound newLocationFound)
    {
        AppLogger.info(TAG, "gotNewLocation");

        Location location = newLocationFound.getLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        if (!cameraMoved && googleMap != null)
        {
            cameraMoved = true;
            LatLng latLng = new LatLng(latitude, longitude);

            // Jumps to the point first, then animates to zoom 16, bearing 90 and tilt 30 around
            // it.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(16).bearing(90).tilt(30).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Builds the trip record and posts it as JSON. ApiClient reports start, success, failure or
     * error back to this activity with type PUSH_TELEMATICS.
     */
    public final void pushTelematicsData()
    {
        // getUserEmail supplies the value passed in the token slot of TelMaticData.
        String strAccessToken = getUserEmail();
        SimpleDateFormat targetFormatter = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = targetFormatter.format(Calendar.getInstance().getTime());

        // The trip start date comes from the startTime extra in epoch milliseconds; a missing
        // extra gives 0, which formats as the epoch start in the default time zone.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);

        String startDate = targetFormatter.format(calendar1.getTime());
        String distance ="1.03";
        // Sent as "lat,lng" with default double formatting, e.g. 12.5 and 77.25 give "12.5,77.25".
        String startLatLong = startLat+","+startLng;

        // Duration is sent as hours+"."+minutes, so "2" and "15" give "2.15". The trip start date
        // and today's date fill the two date arguments.
        TelMaticData tripData = new TelMaticData(strAccessToken,  startLatLong, avgSpeed, String.valueOf(hardBreaks), String.valueOf(fastAcc), fromAddress, hours+"."+minutes, distance, endAddress, startDate, formattedDate, String.valueOf(driveScore), driveTip);
        ReqPushTelMastic reqPushTelMastic = new ReqPushTelMastic(tripData);
        final String strParam = new Gson().toJson(reqPushTelMastic);
        final String strUrl = "https://mobility.insurer.example/iponativeAPI/ServiceAPI/PushTelematicsData";
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.postRequest(RequestType.PUSH_TELEMATICS, strUrl, strParam);
    }

    // Resolves the start address first, then the end address, then pushes the trip data
    public final void updateAddress(double latitude, double longitude, boolean isFromLocation)
    {
        // Address text follows the device's default locale.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try
        {
            // Only IOException is caught here. An empty result list returns early, and then no
            // push is made.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty())
                return;
            // The first address line becomes the address that is shown and sent.
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();

            AppLogger.info(TAG, address);
            // isFromLocation picks the step. True stores the start address and calls this once
            // more for the end point with false; false stores the end address and pushes. The
            // recursion is therefore at most one level deep.
            if(isFromLocation)
            {
                fromAddress = address;
                tvFromLocation.setText(address);
                updateAddress(endLat, endLng, false);
            }
            else
            {
                endAddress = address;
                tvEndLocation.setText(address);
                pushTelematicsData();
            }

        }
        catch (IOException e)
        {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onRequestStart(RequestType requestType)
    {
        // The dialog opened here is closed by whichever of onSuccess, onFailure or onError
        // ApiClient calls next.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response)
    {
        LoadingDialogUtil.hide();
        // Failure and error both show the returned text to the user; success only closes the
        // dialog.
        showMessage(context, response);
    }

    @Override
    public void onSuccess(RequestType requestType, String response)
    {
        LoadingDialogUtil.hide();
    }

    @Override
    public void onError(RequestType requestType, String error)
    {
        LoadingDialogUtil.hide();
        showMessage(context, error);
    }

    /**
     * Called when the fragment's map has loaded. It configures the map's controls, moves the
     * location button, enables the location layer when permitted, and centres on any fix that
     * arrived before the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        AppLogger.info(TAG, "onMapReady");
        this.googleMap = googleMap;

        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Runs only if initViews captured the fragment's view and that view contains the child
        // looked up here.
        if (mapView != null && mapView.findViewById(Integer.parseInt("1")) != null)
        {
            // Move the my-location button to the bottom of the map
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
            // A value of 0 removes the top-alignment rule so it can't conflict with the bottom
            // rule; the margins below are in pixels, so the gap varies with screen density.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 30, 30); // Set margin for the location button.
        }

        // setMyLocationEnabled throws SecurityException without a location permission, so the
        // method stops here. Camera centring then waits for gotNewLocation, since cameraMoved stays
        // false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        this.googleMap.setMyLocationEnabled(true);

        // Uses a fix that gotNewLocation stored before the map loaded; setting cameraMoved then
        // keeps gotNewLocation from recentring.
        if ((latitude != 0 || longitude != 0))
        {
            cameraMoved = true;
            LatLng latLng = new LatLng(latitude, longitude);

            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(16).bearing(90).tilt(30).build();
            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each case breaks and then still returns the base class handler's result.
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // Uses the same left-entry animation as onBackPressed.
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
            }

            case R.id.action_notification:
            {
                // Signed-out users get the login prompt instead of the notifications screen.
                if (!isLoggedIn())
                    showLoginPrompt();
                else
                {
                    startActivity(new Intent(context, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {

        // Only the start-trip button has an action here: it closes the summary.
        if (view.getId() == R.id.btnStartTrip)
        {
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The null check covers a setup that failed before locationHelper was created.
        // Unregistering the tracker and this activity stops fixes from reaching a destroyed
        // screen.
        if (locationHelper != null)
            locationHelper.unregisterEventBus();
        if (eventBus.isRegistered(context))
            eventBus.unregister(context);

        if(apiClient != null)
        {
            apiClient.stopAutoManage(this);
            apiClient.disconnect();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Called after super so the animation applies to the finish that Back triggers.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }


}
