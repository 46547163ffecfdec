/*
 * Shows a map with a route from the device position to a survey location passed in the launching
 * intent. The map fragment loads asynchronously into onMapReady, while LocationTracker posts
 * NewLocationFound events on EventBus into gotNewLocation. Whichever of these paths first has both
 * a map and a non-zero current position requests the route, and routeDrawn keeps it from being
 * requested again. The Directions request goes through ApiClient, whose callbacks show and hide a
 * loading dialog. onSuccess decodes each step's encoded polyline and hands the joined points to
 * drawRoute, which draws the line and two markers and fits the camera.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.drataro.activity.R;
import com.drataro.activity.eventbus.NewLocationFound;

import app.core.activity.BaseActivity;
import app.core.helper.LocationTracker;
import app.core.permission.PermissionActivity;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 | Shows the route between the current location and the survey location
 */
public class ActSurveyTrack extends BaseActivity implements
        View.OnClickListener,
        OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener, ApiListener {
    public static final String TAG = ActSurveyTrack.class.getSimpleName();

    /**
     * Set to this activity in onCreate; it is also the object registered on EventBus, so it is the
     * subscriber that receives gotNewLocation.
     */
    public Context context;

    /**
     * Created in initViews, so onStart, onResume and onDestroy rely on onCreate having reached
     * that call; an exception earlier in onCreate leaves it null.
     */
    public LocationTracker locationTracker;
    public View mapFragmentView;
    /**
     * Device position, first taken from intent extras and then overwritten by each location event.
     * Zero means unknown to the checks in onMapReady, so a real coordinate of exactly 0 counts as
     * absent.
     */
    public double currentLat = 0, currentLng = 0;
    /**
     * Survey location used as the route destination and the second marker; read once from the
     * intent, and 0 when the extra is missing.
     */
    public double sourceLat = 0, sourceLng = 0;

    /**
     * Null until onMapReady runs; gotNewLocation checks it before touching the map.
     */
    public GoogleMap googleMap;
    public ApiClient apiClient;

    public final EventBus eventBus = EventBus.getDefault();

    /**
     * Set together with the first route request, so later location updates only refresh currentLat
     * and currentLng without requesting or drawing again.
     */
    public boolean routeDrawn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup exceptions are only logged, so the activity stays open even if views or the map
        // fragment fail to bind.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_survey_track);
            context = ActSurveyTrack.this;

            // Get Intent Data
            initViews();
            initSurvey();

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void initSurvey() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume, so the tracker is already connecting when requestPermissions leads
        // to checkLocationSettings.
        locationTracker.connectApi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus rejects a second registration
        // of the same subscriber, hence the guard.
        if (!eventBus.isRegistered(context))
            eventBus.register(context);

        // Permissions are checked again on each resume, because they can be revoked while the
        // activity is in the background.
        requestPermissions();
        locationTracker.registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume but unregistration only here, so events keep arriving
        // while the screen is paused or stopped.
        locationTracker.unregisterEventBus();

        if (eventBus.isRegistered(context))
            eventBus.unregister(context);
    }

    /**
     * The origin is the current position and the destination is the survey location, both written
     * as plain decimal strings by String.valueOf.
     */
    public final void requestRoute() {
        final String url = "https://maps.googleapis.com/maps/api/directions/json?" +
                "origin=" + String.valueOf(currentLat) + "," + String.valueOf(currentLng) +
                "&destination=" + String.valueOf(sourceLat) + "," + String.valueOf(sourceLng) +
                "&sensor=false&key=YOUR_GOOGLE_MAPS_API_KEY";

        // The response comes back through onSuccess with GET_TRACK, which parses it and draws
        // the route.
        apiClient.requestGet(RequestType.GET_TRACK, url);
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
    }

    @SuppressLint("ResourceType")
    public final void initViews() {
        Intent intent = getIntent();
        // The extra keys include a trailing semicolon and must match the sender's keys exactly; a
        // missing key yields 0, which onMapReady treats as no known position.
        currentLat = intent.getDoubleExtra("currentLat;", 0);
        currentLng = intent.getDoubleExtra("currentLng;", 0);
        sourceLat = intent.getDoubleExtra("sourceLat;", 0);
        sourceLng = intent.getDoubleExtra("sourceLng;", 0);

        // ApiClient reports back to this activity through the ApiListener callbacks further down.
        apiClient = new ApiClient(ActSurveyTrack.this, context);
        locationTracker = new LocationTracker(context);

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_survey_tracker));

        // On a fresh instance googleMap is null, so the fragment lookup runs, and getMapAsync
        // later calls onMapReady on this activity.
        if (googleMap == null) {
            final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
            if (mapFragment != null) {
                // The fragment's root view is kept so that onMapReady can reposition a button
                // inside it.
                mapFragmentView = mapFragment.getView();
                mapFragment.getMapAsync(this);
            }
        }
    }

    public final void requestPermissions() {
        final String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // A grant moves on to the tracker's location-settings check; a denial leaves the screen
        // through onBackPressed.
        super.startPermissionCheck(permissions, false, new PermissionActivity.PermissionCallback() {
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

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLogger.error(TAG, connectionResult.getErrorMessage());
    }

    @Override
    public void onMapReady(GoogleMap map) {
        AppLogger.info(TAG, "onMapReady");
        googleMap = map;
        // Map toolbar and compass are hidden; the my-location button stays on and is moved further
        // down.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Make Button to bottom end of map
        if (mapFragmentView != null) {
            // The button is moved only when this first lookup finds a view. Its parent is then
            // searched for the button, and that button's params must be RelativeLayout params for
            // the cast to succeed.
            if (mapFragmentView.findViewById(Integer.parseInt("1")) != null) {
                // Get the button view
                final View locationButton = ((View) mapFragmentView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
                final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // position on right bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // Right and bottom margins of 30 px keep the button off the map edges.
                rlp.setMargins(0, 0, 30, 30);
            }
        }


        // Registered before the permission check, so it is in place even when this method returns
        // early.
        setMarkerClickListener();

        // Returns only when neither permission is granted, so either one is enough to continue;
        // with neither, this method requests no route.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);

        // With a known position the route is requested here and routeDrawn stops gotNewLocation
        // from requesting it again. The camera jumps to the position, then animates to zoom 16,
        // rotated 90 degrees and tilted 30, until drawRoute replaces that view with the route
        // bounds.
        if (currentLat != 0 && currentLng != 0) {
            requestRoute();
            routeDrawn = true;
            LatLng center = new LatLng(currentLat, currentLng);
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(center));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(center)
                    .zoom(16)
                    .bearing(90)
                    .tilt(30)
                    .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    public final void setMarkerClickListener() {
        googleMap.setOnMarkerClickListener(marker -> {
            // Tags are the values 0 and 1 set in drawRoute. Returning false keeps the map's
            // default marker behaviour of showing the info window and centring on the marker.
            final int position = (int) marker.getTag();
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Home closes the screen with the reverse slide. Notifications open only for logged-in
        // users, while guests get the login prompt. Both cases still fall through to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);

        } else if (id == R.id.action_notification) {
            final boolean isGuest = !isLoggedIn();
            if (isGuest)
                showLoginPrompt();
            else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // For request code 1, any result other than RESULT_OK closes the screen, whatever data
        // comes back.
        if (reqCode == 1 && resultCode != RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so that closing uses the same left-to-right slide as the home
        // button.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Delivered on the main thread, so the map can be used directly. Every event updates the
     * current position. Only the first event that finds the map ready requests the route and moves
     * the camera, unless onMapReady already did; events before that are stored but draw nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotNewLocation(NewLocationFound event) {
        AppLogger.info(TAG, "gotNewLocation");
        Location location = event.getLocation();
        currentLat = location.getLatitude();
        currentLng = location.getLongitude();

        if (!routeDrawn) {
            if (googleMap != null) {
                routeDrawn = true;
                requestRoute();
                LatLng center = new LatLng(currentLat, currentLng);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(center));
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(center)
                        .zoom(16)
                        .bearing(90)
                        .tilt(30)
                        .build();

                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    @Override
    public void onRequestStart(final RequestType requestType) {
        // Shown for every request type and hidden by whichever of onError, onFailure or onSuccess
        // follows.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(final RequestType requestType, String result) {
        LoadingDialogUtil.hide();
        showMessage(context, result);
    }

    @Override
    public void onFailure(final RequestType requestType, String result) {
        LoadingDialogUtil.hide();
        showMessage(context, result);
    }

    @Override
    public void onSuccess(final RequestType requestType, final String result) {
        LoadingDialogUtil.hide();
        // Only GET_TRACK responses are handled. The first leg of the first route supplies the
        // duration text and the steps. A status other than ok shows a message, and an ok body with
        // an empty routes or legs array throws JSONException, which is only logged.
        if (requestType == RequestType.GET_TRACK) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                final String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("ok")) {
                    JSONArray legs = jsonObject.getJSONArray("routes")
                            .getJSONObject(0)
                            .getJSONArray("legs");

                    JSONObject firstLeg = legs.getJSONObject(0);

                    JSONObject durationObject = firstLeg.getJSONObject("duration");
                    final String duration = durationObject.getString("text");
                    AppLogger.info(TAG, "duration : " + duration);
                    JSONArray steps = firstLeg.getJSONArray("steps");

                    // Points run from the current position, through every decoded step point in
                    // order, to the survey location, so the line starts and ends exactly at the
                    // two marker positions.
                    final ArrayList<LatLng> routes = new ArrayList<LatLng>();

                    routes.add(new LatLng(currentLat, currentLng));

                    for (int j = 0; j < steps.length(); j++) {
                        String polyline = "";
                        polyline = steps.getJSONObject(j).getJSONObject("polyline").getString("points");
                        List<LatLng> decodePath = decodePolyline(polyline);

                        for (int l = 0; l < decodePath.size(); l++) {
                            routes.add(new LatLng(decodePath.get(l).latitude, decodePath.get(l).longitude));
                        }
                    }

                    routes.add(new LatLng(sourceLat, sourceLng));

                    drawRoute(routes, duration);
                } else {
                    showMessage(context, "Route Not Found");
                }
            } catch (JSONException ex) {
                AppLogger.logException(TAG, ex);
            }
        }
    }

    /**
     * Each character minus 63 gives a 6-bit chunk whose low 5 bits are data, least significant
     * first, and bit 0x20 means another chunk follows. The assembled value is zigzag decoded: 3 is
     * odd, so ~(3>>1) gives -2, and 4 gives 2. Values are deltas added to running lat and lng
     * totals in units of 1e-5 degrees, so a total of 3850000 becomes 38.5. Latitude and longitude
     * alternate, and input cut off inside a value throws from charAt.
     */
    public final List<LatLng> decodePolyline(final String encodedPath) {

        int len = encodedPath.length();

        final List<LatLng> path = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int result = 0;
            int shift = 0;
            int b;
            do {
                b = encodedPath.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encodedPath.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            path.add(p);
        }

        return path;
    }

    public final void drawRoute(final ArrayList<LatLng> routes, final String timings) {

        // Geodesic makes each segment follow the earth's curvature, and the width is 10 px.
        googleMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .geodesic(true)
                .addAll(routes)
                .width(10)
                .color(Color.BLUE));

        // The bounds cover only the two endpoints, not the intermediate route points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(currentLat, currentLng));
        builder.include(new LatLng(sourceLat, sourceLng));
        LatLngBounds bounds = builder.build();

        final BitmapDescriptor destinationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_human);
        final BitmapDescriptor currentLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_human);

        // One options object serves both markers, and position, title, anchor and icon are all set
        // again before the second addMarker. Anchor (0.5, 1) pins the icon's bottom centre to the
        // coordinate.
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(new LatLng(currentLat, currentLng));
        markerOptions.title("My Location");
        markerOptions.anchor(0.5f, 1);
        markerOptions.icon(currentLocationIcon);
        // Tags 0 and 1 are what the marker click listener casts back to int.
        googleMap.addMarker(markerOptions).setTag(0);

        markerOptions.position(new LatLng(sourceLat, sourceLng));
        // The destination marker's title is the duration text from the Directions response.
        markerOptions.title(timings);
        markerOptions.anchor(0.5f, 1);
        markerOptions.icon(destinationIcon);
        googleMap.addMarker(markerOptions).setTag(1);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080 px wide screen gives 216 px of padding on every side.
        int padding = (int) (width * 0.20); // offset from edges of the map 20% of screen width

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        googleMap.animateCamera(cu);

    }

}
