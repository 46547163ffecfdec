/*
 * Fetches devices through the device manager that the connection's health service provides. Remote
 * failures and a missing manager surface as unchecked IllegalStateException.
 */
package health.data.aidl;

import android.os.RemoteException;

import app.compression.ErrorMessages;

import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.List;

public class DeviceStore {
    public final HealthConnection connection;

    public DeviceStore(HealthConnection connection) {
        this.connection = connection;
    }

    /**
     * getDeviceManager itself throws when the manager is null, so this call fails fast with
     * IllegalStateException before any device query.
     */
    public final void ensureConnected() {
        if (getDeviceManager() == null) {
            throw new IllegalStateException("Illegal store connection state");
        }
    }

    public List<HealthDevice> getDevices() {
        ensureConnected();
        // The manager is looked up again instead of being cached, so every public call goes back
        // to the connection's service.
        DeviceManager manager = getDeviceManager();
        try {
            return manager.getDevices();
        } catch (RemoteException e) {
            // RemoteException is rethrown as IllegalStateException with a message from
            // ErrorMessages.describe, so callers need not handle checked exceptions.
            throw new IllegalStateException(ErrorMessages.describe(e));
        }
    }

    public final DeviceManager getDeviceManager() {
        try {
            DeviceManager manager = HealthConnection.getHealthService(this.connection).getDeviceManager();
            if (manager != null) {
                return manager;
            }
            // A null manager is reported as an error rather than returned, so callers never
            // receive null from this method.
            throw new IllegalStateException("IDeviceManager is null");
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.describe(e));
        }
    }

    public HealthDevice getDevice() {
        ensureConnected();
        DeviceManager manager = getDeviceManager();
        try {
            return manager.getDevice();
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.describe(e));
        }
    }
}
