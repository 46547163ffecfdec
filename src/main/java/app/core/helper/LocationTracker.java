/*
 * Obtains device location fixes from Google Play services and broadcasts each one on the default
 * EventBus. The constructor creates the fused client and a `GoogleApiClient` and starts connecting
 * it, then builds a high-accuracy request and a settings request from it. `checkLocationSettings`
 * starts the chain: when settings pass, it emits the last known location and starts periodic
 * updates; when they fail, it may show the system resolution dialog. Every fix goes through
 * `onLocationChanged`, which records it, logs it, posts `NewLocationFound` and hands the
 * coordinates to an analytics SDK. The context must be an Activity, since listeners and resolution
 * dialogs cast it.
 */
package app.core.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.drataro.activity.eventbus.NewLocationFound;
import com.userexperior.UserExperior;

import androidx.core.content.ContextCompat;
import app.core.util.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationTracker extends LocationCallback  implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Log tag, taken from the simple class name.
     */
    public final  String                      tag             = LocationTracker.class.getSimpleName();
    public final  Context                     context;
    public        GoogleApiClient             apiClient;
    public        LocationRequest             locationRequest;
    /**
     * Most recent fix. It is set by `onLocationChanged` and again by the EventBus subscriber when
     * this object is registered.
     */
    public        Location                    lastLocation;
    public        LocationSettingsRequest     settingsRequest;
    public        FusedLocationProviderClient fusedClient;
    public final  EventBus                         eventBus        = EventBus.getDefault();


    public LocationTracker(Context activityContext) {
        context = activityContext;
        buildApiClient();
        // The location request must exist before `buildSettingsRequest` runs, because the settings
        // builder reads `locationRequest`.
        createLocationRequest();
        buildSettingsRequest();
    }

    private void handleSettingsResponse(LocationSettingsResponse response) {
        // Emits the cached fix immediately, then subscribes for live updates.
        fetchLastLocation();
        requestLocationUpdates();
    }

    private void handleResolution(Exception exception) {
        if (exception instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exception).startResolutionForResult((Activity) context, 1);
                requestLocationUpdates();
            } catch (IntentSender.SendIntentException e) {
                AppLogger.logException(tag, e);
                requestLocationUpdates();
            }
        }
    }

    private void dispatchLastLocation(Location location) {
        // `getLastLocation` may deliver null when no fix is cached; that case is dropped.
        if (location != null) onLocationChanged(location);
    }

    private void logLastLocationError(Exception exception) {
        AppLogger.error(tag, "Error trying to get last GPS location");
    }

    public final void buildApiClient() {
        // The fused client is created before the API client and used by every later fetch, request
        // and removal of updates.
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Connection is asynchronous. The outcome arrives in `onConnected` or
        // `onConnectionFailed`.
        apiClient.connect();
    }

    public final void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    public void checkLocationSettings() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
        // The settings check is issued first, but listeners are attached only when fine or coarse
        // location is granted. If neither is granted, the method returns and nothing further
        // happens.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        task.addOnSuccessListener((Activity) context, response -> handleSettingsResponse(response));
        task.addOnFailureListener((Activity) context, e -> handleResolution(e));
    }

    public final void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Intervals are in milliseconds: updates about every 10 s, never faster than every 2 s.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void fetchLastLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        fusedClient.getLastLocation().addOnSuccessListener(location -> dispatchLastLocation(location)).addOnFailureListener(e -> logLastLocationError(e));
    }

    /**
     * Delivered on a background thread. Because `onLocationChanged` posts this event, a registered
     * tracker also receives its own fixes here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void gotNewLocation(NewLocationFound newLocationFound) {
        lastLocation = newLocationFound.getLocation();
    }

    /**
     * Also stops updates, and disconnects the API client while the client is connected.
     */
    public void unregisterEventBus() {
        // Unregistering twice is avoided by the `isRegistered` check. Location teardown then
        // happens whether or not the bus was registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // When connected, `disconnectApi` already stops updates. Otherwise, updates are stopped
        // directly.
        if (apiClient.isConnected()) {
            disconnectApi();
        } else {
            removeLocationUpdates();
        }
    }

    public void registerEventBus() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // With a resolution, the system dialog is shown under request code 1; failure to launch it
        // is only logged.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult((Activity) context, 1);
            } catch (IntentSender.SendIntentException e) {
                AppLogger.logException(tag, e);
            }
        } else {
            AppLogger.error("Error", "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored before posting, so `lastLocation` is current when subscribers run.
        lastLocation = location;
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        AppLogger.info(tag, " lat : " + lat + " lng : " + lng);
        final NewLocationFound newLocationFound = new NewLocationFound(location);
        eventBus.post(newLocationFound);
        try {
            // The SDK call is wrapped because any exception it throws would otherwise escape the
            // location callback; errors are logged under the context's class name.
            UserExperior.setDeviceLocation(lat, lng);
        } catch (Exception e) {
            AppLogger.logException(context.getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Only the newest location in a batched result is passed on.
        onLocationChanged(locationResult.getLastLocation());
    }

    public void connectApi() {
        AppLogger.info(tag, "onStart");
        apiClient.connect();

    }

    public void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        // Callbacks run on the looper of the thread that calls this method, and this object
        // receives them as a `LocationCallback`.
        fusedClient.requestLocationUpdates(locationRequest, (LocationCallback) this, Looper.myLooper());
    }

    public void disconnectApi() {
        if (apiClient != null) {
            // Callbacks and listeners are unregistered and updates stopped before `disconnect`, so
            // this tracker gets no more connection events.
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            removeLocationUpdates();
            apiClient.disconnect();
        }
    }

    public final void removeLocationUpdates() {
        // Skipped when the fused client was never created.
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates((LocationCallback) this);
        }
    }

}
