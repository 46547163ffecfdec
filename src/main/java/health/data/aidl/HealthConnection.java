/*
 * Binds to the health data service of the Samsung Health app and reports the outcome to a
 * Listener. connectService asks for the bind. If the bind succeeds, the platform later calls
 * serviceConnection, which stores the service stub and calls onConnected. If the bind is refused,
 * the refusal is turned straight away into a HealthConnectionErrorResult whose code says whether
 * the app is missing, disabled or simply not answering. disconnectService undoes the bind.
 * getHealthService hands out the stored stub only between a completed connection and a disconnect.
 */
package health.data.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

/**
 * The connection to the health service of the Samsung Health app: binds to it and tells the
 * listener whether that worked, and why not (the app missing, disabled, or not answering).
 */
public class HealthConnection {
    public static final String PLATFORM_PACKAGE = "com.sec.android.app.shealth";

    public interface Listener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final Context context;
    private final Listener listener;
    /**
     * Set only from the platform's callback. It is null before connecting, after disconnectService
     * and after onServiceDisconnected.
     */
    private HealthService service;
    /**
     * Records whether bindService accepted the request, so unbindService is called only for a bind
     * that was actually made.
     */
    private boolean bound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface wraps the raw binder in the HealthService interface before the listener
            // is told.
            service = HealthService.HealthServiceStub.asInterface(binder);
            listener.onConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            listener.onDisconnected();
        }
    };

    public HealthConnection(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void connectService() {
        Intent intent = new Intent("com.samsung.android.sdk.healthdata.IHealth").setPackage(PLATFORM_PACKAGE);
        try {
            // A SecurityException thrown by bindService is handled the same way as a refused bind.
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            int code;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(PLATFORM_PACKAGE, 0);
                // The package is installed at this point. If it is enabled, the bind failed for
                // some other reason (CONNECTION_FAILURE); if it is not enabled, the code is
                // PLATFORM_DISABLED.
                code = info.enabled ? HealthConnectionErrorResult.CONNECTION_FAILURE : HealthConnectionErrorResult.PLATFORM_DISABLED;
            } catch (PackageManager.NameNotFoundException e) {
                code = HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED;
            }
            // The flag passed is false only for CONNECTION_FAILURE, which separates an app that is
            // missing or disabled from a bind that simply failed.
            listener.onConnectionFailed(new HealthConnectionErrorResult(code, code != HealthConnectionErrorResult.CONNECTION_FAILURE));
        }
    }

    public void disconnectService() {
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
        // service is cleared even when nothing was bound, so getHealthService throws after any
        // disconnect.
        service = null;
    }

    /** The connected service; IllegalStateException while not connected. */
    public static HealthService getHealthService(HealthConnection connection) {
        if (connection == null || connection.service == null) {
            throw new IllegalStateException("Samsung Health is not connected");
        }
        return connection.service;
    }
}
