/*
 * Binder interface for fetching a single HealthDevice or a list of them from another process.
 * DeviceManagerStub.asInterface picks the in-process implementation or a proxy. The proxy methods
 * send only the descriptor token under a transaction code and decode the reply into HealthDevice
 * objects.
 */
package health.data.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.List;

public interface DeviceManager extends IInterface {
    HealthDevice getDevice() throws RemoteException;

    List<HealthDevice> getDevices() throws RemoteException;

    public static abstract class DeviceManagerStub extends Binder implements DeviceManager {
        public static DeviceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null or non-matching local interface means the binder is remote, so a new proxy
            // wraps it on every call.
            IInterface rtn = obj.queryLocalInterface("com.samsung.android.sdk.healthdata.IDeviceManager");
            if (rtn == null || !(rtn instanceof DeviceManager)) {
                return new DeviceManagerProxy(obj);
            }
            return (DeviceManager) rtn;
        }

        public static class DeviceManagerProxy implements DeviceManager {
            public IBinder mRemote;

            public DeviceManagerProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public List<HealthDevice> getDevices() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDeviceManager");
                    // No arguments follow the token; code 2 alone selects the list query on the
                    // remote side.
                    this.mRemote.transact(2, _data, _reply, 0);
                    // Remote exceptions are rethrown here before the reply body is read, so a
                    // failed call never yields a partial list.
                    _reply.readException();
                    // createTypedArrayList reads an element count and then each element through
                    // CREATOR. A negative count gives null rather than an empty list.
                    List<HealthDevice> healthDevices = _reply.createTypedArrayList(HealthDevice.CREATOR);
                    return healthDevices;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when the call
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public HealthDevice getDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDeviceManager");
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // A leading 0 means the service returned no device, so null is returned.
                    // Otherwise the device is built from the remaining reply.
                    HealthDevice healthDevice = _reply.readInt() != 0 ? HealthDevice.CREATOR.createFromParcel(_reply) : null;
                    return healthDevice;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
