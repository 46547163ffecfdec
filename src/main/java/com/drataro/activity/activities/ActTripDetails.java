/*
 * Shows a finished drive's summary, taken from intent extras, above a map centered on the device's
 * current position. loadTripDetails fills the text views, creates the LocationTracker and requests
 * the map. onStart and onResume then connect the tracker, register this activity on the default
 * EventBus and start location updates or ask for permission. Each NewLocationFound event stores
 * the latitude and longitude. The camera moves only on the first fix: in gotNewLocation if the map
 * is ready, or in onMapReady if the fix came first, and cameraMoved stops later fixes from
 * recentering it. A GoogleApiClient is built in every onResume and released in onPause and
 * onDestroy.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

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

import app.core.activity.BaseActivity;
import app.core.helper.LocationTracker;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActTripDetails extends BaseActivity implements View.OnClickListener,
        OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, ApiListener {

	public static final String TAG = ActTripDetails.class.getSimpleName();

	public Context context;
	public AppCompatTextView fromLocationView, endLocationView, tripHistoryView;

	/**
	 * Created at the start of loadTripDetails, before any parsing that can throw, so onStart,
	 * onResume and onDestroy can use it.
	 */
	public LocationTracker locationTracker;

	/**
	 * Stays null until onMapReady assigns it, and gotNewLocation checks for that null before
	 * moving the camera.
	 */
	public GoogleMap googleMap;
	/**
	 * Rebuilt on each onResume and released in onPause, so it holds only the client of the current
	 * resume.
	 */
	public GoogleApiClient googleApiClient;

	/**
	 * These defaults are zero, so onMapReady's non-zero check passes only after a location event
	 * has set them.
	 */
	public double latitude = 0, longitude = 0;

	public final EventBus eventBus = EventBus.getDefault();
	/**
	 * Both gotNewLocation and onMapReady set this when they center the camera, so only the first
	 * fix moves the map.
	 */
	public boolean cameraMoved = false;

	/**
	 * The map fragment's root view, captured before getMapAsync so onMapReady can find and move a
	 * view inside it.
	 */
	public View mapFragmentView;
	public RelativeLayout distanceRow;

	public double totalDistance = 0;
	public double avgSpeedValue = 0;

	public String startLat, startLng, distanceText = "", timeText = "", fastAccelerations = "",
			hardBreaks = "", driveScore = "";

	/**
	 * checkSelfPermission returns either GRANTED or DENIED, so the test below passes only when
	 * both permissions are granted.
	 */
	public final void requestLocationPermission() {
		final int coarse_permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
		final int fine_permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if(coarse_permission != PackageManager.PERMISSION_DENIED
					&& fine_permission != PackageManager.PERMISSION_DENIED )   {

				locationTracker.requestLocationUpdates();
			}
			else {
				// If both are not granted, both permissions are requested together, and 124
				// identifies this request in the permission result.
				requestPermissions(
						new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.ACCESS_FINE_LOCATION},
						124);
			}
		}
		else {
			// Below API 23, permissions are granted at install, so updates start directly.
			locationTracker.requestLocationUpdates();
		}
	}

	/**
	 * Both views are assigned in loadTripDetails. If that method stopped early, the first null
	 * throws here, and onCreate's catch logs it.
	 */
	public final void setClickListeners() {
		tripHistoryView.setOnClickListener(this);
		distanceRow.setOnClickListener(this);
	}

	@SuppressLint("ResourceType")
	public final void loadTripDetails() {
		try {

			// Every extra is read as a String, so an absent key gives null. String.valueOf shows
			// such a null as the text "null" in the score, speed and hard-brake views.
			Intent driveTripIntent = getIntent();
			startLat = driveTripIntent.getStringExtra("startLat");
			startLng = driveTripIntent.getStringExtra("startLng");
			String startTimeString = driveTripIntent.getStringExtra("startTime");
			String avgSpeedStr = driveTripIntent.getStringExtra("avgSpeed");
			hardBreaks = driveTripIntent.getStringExtra("hardBreaks");
			fastAccelerations = driveTripIntent.getStringExtra("fastAcc");
			driveScore = driveTripIntent.getStringExtra("driveScore");
			String driveTip = driveTripIntent.getStringExtra("driveTip");
            String totalTimeStr = driveTripIntent.getStringExtra("totalTime");

			locationTracker = new LocationTracker(context);

			// totalTime is treated as seconds. A missing or non-numeric value throws here, which
			// skips everything below, including loading the map.
			float time = Float.parseFloat(totalTimeStr);

			// Remaining seconds are dropped. For example, 3725 seconds gives hours 1 and minutes
			// (3725 % 3600) / 60 = 2.
			String hours = String.valueOf((int) (time / 3600));
			String minutes = String.valueOf((int) ((time % 3600) / 60));

			Toolbar toolbar = findViewById(R.id.toolbarMain);
			setupToolbar(toolbar, getResources().getString(R.string.title_trip_summary));

			// The distance label row is hidden, and distanceView is cleared below.
			LinearLayoutCompat distanceLabelRow = findViewById(R.id.ll_distance);
			distanceLabelRow.setVisibility(View.GONE);

			distanceRow = findViewById(R.id.rlDistance);

			AppCompatTextView tripTipView = findViewById(R.id.tvDriveTip);

			// An empty or missing tip keeps the text set by the layout.
			if(!TextUtils.isEmpty(driveTip)){
				tripTipView.setText(driveTip);
			}
			fromLocationView = (AppCompatTextView) findViewById(R.id.tvFromLocation);
			endLocationView = (AppCompatTextView) findViewById(R.id.tvEndLocation);

			fromLocationView.setText(startLat);
			endLocationView.setText(startLng);

			AppCompatTextView distanceView = (AppCompatTextView) findViewById(R.id.tvDistance);
			distanceView.setText("");

			AppCompatTextView driveScoreView = (AppCompatTextView) findViewById(R.id.tvScore);
			driveScoreView.setText(String.valueOf(driveScore));

			AppCompatTextView dayView = (AppCompatTextView) findViewById(R.id.tvDay);
			AppCompatTextView monthView = (AppCompatTextView) findViewById(R.id.tvMonth);
			AppCompatTextView yearView = (AppCompatTextView) findViewById(R.id.tvYear);

			AppCompatTextView hrTxtView = (AppCompatTextView) findViewById(R.id.tvHours);
			hrTxtView.setText(hours);
			AppCompatTextView minTxtView = (AppCompatTextView) findViewById(R.id.tvMinutes);
			minTxtView.setText(minutes);

			// Average speed view
			AppCompatTextView avgSpeedView = (AppCompatTextView) findViewById(R.id.tvSpeed);
			avgSpeedView.setText(String.valueOf(avgSpeedStr));

			AppCompatTextView hardBreaksView = (AppCompatTextView) findViewById(R.id.tvBreaks);
			hardBreaksView.setText(String.valueOf(hardBreaks));

			// The incoming pattern uses hh, a 12-hour field with no AM/PM marker. The output is
			// day, short month name in the default locale and year, joined by spaces and split
			// back into three parts below. A null or unparseable start time throws, which skips
			// the rest of this method, including the map request.
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
			SimpleDateFormat sdfIncoming = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss"); // incoming format

			Date date = sdfIncoming.parse(startTimeString);

			String startDate = sdf.format(date);
			String[] dateAndTime = startDate.split(" ");
			String day = dateAndTime[0];
			String month = dateAndTime[1];
			String year = dateAndTime[2];

			dayView.setText(day);
			monthView.setText(month);
			yearView.setText(year);

			// Assigned this late, so it stays null whenever an earlier step throws.
			tripHistoryView = (AppCompatTextView) findViewById(R.id.tvTripHistory);
			MaterialButton btnStartTrip = (MaterialButton) findViewById(R.id.btnStartTrip);
			btnStartTrip.setOnClickListener(this);

			LinearLayoutCompat startTripLayout = findViewById(R.id.llStartTrip);
			startTripLayout.setVisibility(View.VISIBLE);

			// googleMap is still null on the first load, so the map is requested once.
			// mapFragmentView is captured first for onMapReady.
			if(googleMap == null){
				SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);

				if(mapFragment != null){
					mapFragmentView = mapFragment.getView();
					mapFragment.getMapAsync(this);
				}
			}

		} catch (Exception ex) {
			AppLogger.logException(TAG, ex);
		}
	}

	/**
	 * Runs on the main thread. If the map is not ready yet, only the coordinates are stored, and
	 * onMapReady centers on them later.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gotNewLocation(NewLocationFound event) {
		AppLogger.info(TAG, "gotNewLocation");

		Location location = event.getLocation();
		latitude = location.getLatitude();
		longitude = location.getLongitude();

		if(!cameraMoved && googleMap != null){
			cameraMoved = true;
			LatLng latLng1 = new LatLng(latitude, longitude);
			// The camera jumps to the fix first, then animates to the zoom, bearing and tilt built
			// below.
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng1));
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(latLng1)      // Sets the center of the map to currentLocation
					.zoom(16)                   // Sets the zoom
					.bearing(90)                // Sets the orientation of the camera to east
					.tilt(30)                   // Sets the tilt of the camera to 30 degrees
					.build();                   // Creates a CameraPosition from the builder
			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}
	}

	@Override
	public void onRequestStart(RequestType requestType) {
		LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
	}

	@Override
	public void onFailure(RequestType requestType, String response) {
		LoadingDialogUtil.hide();
		showMessage(context, response);
	}

	@Override
	public void onSuccess(RequestType requestType, String response) {
		// The response body is not read. Success only hides the loading dialog.
		LoadingDialogUtil.hide();
	}

	@Override
	public void onError(RequestType requestType, String error) {
		LoadingDialogUtil.hide();
		showMessage(context, error);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btnStartTrip:
				// The start-trip button closes this screen and returns to the previous one.
				finish();
				break;
		}
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		// A failed connection of the auto-managed client is only logged.
		AppLogger.error(TAG, connectionResult.getErrorMessage());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			logEvent(TAG);
			// The layout must be set before loadTripDetails, which looks up its views.
			setContentView(R.layout.act_trip_summary);

			// Assigned before loadTripDetails, because the LocationTracker and the permission
			// checks use it.
			context = this;
			loadTripDetails();
			setClickListeners();
		} catch (Exception ex) {
			AppLogger.logException(TAG, ex);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Undoes the registrations made in onResume. The isRegistered guard matters because
		// unregistering an object that is not registered makes EventBus log a warning.
		locationTracker.unregisterEventBus();

		if(eventBus.isRegistered(context)){
			eventBus.unregister(context);
		}

		if(googleApiClient != null){
			// Disconnects the client from the last onResume again, in case onPause did not run for
			// it.
			googleApiClient.stopAutoManage(this);
			googleApiClient.disconnect();
		}
	}

	@Override
	public void onMapReady(final GoogleMap googleMap) {
		AppLogger.info(TAG, "onMapReady");

		this.googleMap = googleMap;
		this.googleMap.getUiSettings().setMapToolbarEnabled(false);
		this.googleMap.getUiSettings().setCompassEnabled(false);
		this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		// Get the button view
		if(mapFragmentView != null &&
				mapFragmentView.findViewById(Integer.parseInt("1")) != null){

			View locationButton =  ((View) mapFragmentView.findViewById(Integer.parseInt("1")).
					getParent()).findViewById(Integer.parseInt("2"));

			// and next place it on bottom right (as Google Maps app)
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
					locationButton.getLayoutParams();

			// position on right bottom
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			layoutParams.setMargins(0, 0, 30, 30);
		}

		final int coarse_permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
		final int fine_permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

		// The my-location layer needs at least one location permission, so it is turned on when
		// either one is granted.
		if ((fine_permission == PackageManager.PERMISSION_GRANTED
				|| coarse_permission == PackageManager.PERMISSION_GRANTED)) {

			this.googleMap.setMyLocationEnabled(true);

			// This is true only once a location event has arrived, so cameraMoved is set here and
			// later location events will not recenter the map.
			if(latitude != 0 || longitude != 0){

				cameraMoved = true;
				LatLng latLng1 = new LatLng(latitude, longitude);
				this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng1));
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(latLng1)      // Sets the center of the map to currentLocation
						.zoom(16)                   // Sets the zoom
						.bearing(90)                // Sets the orientation of the camera to east
						.tilt(30)                   // Sets the tilt of the camera to 30 degrees
						.build();                   // Creates a CameraPosition from the builder
				this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				// Up navigation finishes the screen with the same reverse animation as back.
				finish();
				overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
				break;

			case R.id.action_notification:

				// The notifications screen opens only for a logged-in user. Otherwise the login
				// prompt is shown instead.
				if(!isLoggedIn()){
					showLoginPrompt();
				}
				else {
					Intent intentNoti = new Intent(context, ActNotifications.class);
					startActivity(intentNoti);
					overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
				}

				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Only one auto-managed client may use the default id per activity. Stopping
		// auto-management here lets the next onResume build a new client without a conflict.
		if(googleApiClient != null){
			googleApiClient.stopAutoManage(this);
			googleApiClient.disconnect();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Guarded because EventBus throws if the same subscriber is registered twice, which would
		// otherwise happen on every resume after the first.
		if(!eventBus.isRegistered(context)){
			eventBus.register(context);
		}

		// The cast works because context holds this activity, set in onCreate.
		googleApiClient = new GoogleApiClient.Builder(context)
				.addApi(LocationServices.API)
				.enableAutoManage((FragmentActivity) context, this)
				.build();

		// Runs on every resume, so location updates restart each time, or the permission dialog
		// shows again while permission is missing.
		locationTracker.registerEventBus();
		requestLocationPermission();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Connects in onStart, before onResume asks the tracker for location updates.
		locationTracker.connectApi();
	}
}
