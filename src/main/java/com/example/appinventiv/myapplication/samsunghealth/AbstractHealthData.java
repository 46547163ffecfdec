/*
 * Opens a connection to the Samsung Health service and handles read permission for the four types
 * in READ_TYPES, while subclasses do the reads through the abstract read methods. connect() must
 * run first, because it sets mStore, and both hasPermission and requestPermission reach the
 * service through it. Once connected, the listener hears onConnected and then, if any type lacks
 * read access, onPermissionMissing. The answer from the permission screen comes back through a
 * result receiver bound to the main looper.
 */
package com.example.appinventiv.myapplication.samsunghealth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.internal.healthdata.HealthResultReceiver;

import health.data.aidl.HealthConnection;

import java.util.Date;

/**
 * Connection to Samsung Health and its read-permission handling; the reads themselves are
 * HealthData's. Listeners are called on the main thread.
 */
public abstract class AbstractHealthData {
    /** The data types HealthData reads, which the app asks read access to. */
    static final String[] READ_TYPES = {"com.samsung.health.step_count", "com.samsung.shealth.step_daily_trend",
            "com.samsung.health.heart_rate", "com.samsung.health.water_intake"};
    /**
     * The one key used both for the permission query in hasPermission and for the
     * permission-screen intent in requestPermission.
     */
    private static final String PERMISSION = "permission";

    /**
     * Null until connect() runs, and every permission call goes through it, so connect must come
     * first.
     */
    protected HealthConnection mStore;

    /** Connects; once connected, reports onPermissionMissing when read access to a type is not granted. */
    public void connect(Activity activity, final ConnectionListener listener) {
        mStore = new HealthConnection(activity, new HealthConnection.Listener() {
            @Override
            public void onConnected() {
                // onConnected is reported before the permission check, so a listener sees it even
                // when onPermissionMissing follows.
                listener.onConnected();
                if (!hasPermission()) {
                    listener.onPermissionMissing();
                }
            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {
                listener.onConnectionFailed(error);
            }

            @Override
            public void onDisconnected() {
                listener.onDisconnected();
            }
        });
        // None of the callbacks above can fire until this starts the service connection.
        mStore.connectService();
    }

    private static Bundle readTypes() {
        // A new bundle on each call, with all READ_TYPES under "read", used by both the permission
        // query and the permission intent.
        Bundle bundle = new Bundle();
        bundle.putStringArray("read", READ_TYPES);
        return bundle;
    }

    private boolean hasPermission() {
        try {
            // The service answers with one boolean per type, and a key that is absent reads as
            // false through Bundle.getBoolean's default.
            Bundle granted = HealthConnection.getHealthService(mStore).exchangeBundle(PERMISSION, readTypes());
            for (String type : READ_TYPES) {
                // A null answer, or a single type without access, fails the whole check; only when
                // all four are granted does the loop fall through to true.
                if (granted == null || !granted.getBoolean(type)) {
                    return false;
                }
            }
            return true;
        } catch (RemoteException | IllegalStateException e) {
            // A service that can't be reached counts as missing permission, so the caller is led
            // to request it instead of failing.
            return false;
        }
    }

    /** Shows Samsung Health's permission screen for the read types; the user's answer reaches the listener. */
    public void requestPermission(Activity activity, final PermissionListener listener) {
        try {
            // Bound to the main looper so the listener runs on the main thread, whatever thread
            // the service answers on.
            HealthResultReceiver receiver = new HealthResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    // Only RESULT_OK counts as granted, and any other code, such as a cancelled
                    // screen, is reported as a denial.
                    if (resultCode == Activity.RESULT_OK) listener.onPermissionGranted();
                    else listener.onPermissionDenied();
                }
            };
            android.content.Intent intent = HealthConnection.getHealthService(mStore).createIntent(PERMISSION, receiver, readTypes());
            // A null intent means there is no screen to show, and the return skips the fallback
            // denial only when the screen is started.
            if (intent != null) {
                activity.startActivity(intent);
                return;
            }
        } catch (RemoteException | IllegalStateException e) {
            // not connected: no permission screen to show
        }
        // Reached when the intent is null or the service call threw, so the listener still hears a
        // denial.
        listener.onPermissionDenied();
    }

    public abstract void getDevices(ResultListener resultListener);

    public abstract void getLocalDevice(ResultListener resultListener);

    /**
     * Each read takes a date range and a source device uuid and reports through the listener; how
     * from, to and the uuid are applied is left to the subclass.
     */
    public abstract void readCalories(Date from, Date to, String sourceDeviceUuid, ResultListener resultListener);

    public abstract void readDistance(Date from, Date to, String sourceDeviceUuid, ResultListener resultListener);

    public abstract void readHeartRate(Date from, Date to, String sourceDeviceUuid, ResultListener resultListener);

    public abstract void readStepCount(Date from, Date to, String sourceDeviceUuid, ResultListener resultListener);

    public abstract void readWaterIntake(Date from, Date to, String sourceDeviceUuid, ResultListener resultListener);

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onPermissionMissing();
    }

    /**
     * The one callback for every read and device query, so the result arrives as Object and the
     * receiver casts it.
     */
    public interface ResultListener {
        void onSuccess(Object result);
    }

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
