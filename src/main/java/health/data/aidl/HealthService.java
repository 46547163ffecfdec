/*
 * Binder interface to a remote health service. It exchanges Bundles and Intents, registers result
 * receivers, and hands out DataResolver and DeviceManager binders. Callers obtain it through
 * HealthServiceStub.asInterface on the service binder. In the remote case each proxy method writes
 * the descriptor token, then its arguments in a fixed order, sends a transaction code, rethrows a
 * reported remote exception and decodes the reply. The Parcel carries no field names, so argument
 * order, presence flags and codes must agree with the receiving side.
 */
package health.data.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.internal.healthdata.HealthResultReceiver;

public interface HealthService extends IInterface {
    Intent createIntent(String activity, HealthResultReceiver receiver, Bundle bundle) throws RemoteException;

    Bundle exchangeBundle(String activity, Bundle bundle) throws RemoteException;

    DataResolver getDataResolver() throws RemoteException;

    DeviceManager getDeviceManager() throws RemoteException;

    Bundle invokeBundle(Bundle bundle) throws RemoteException;

    Bundle queryBundle(String activity, int format) throws RemoteException;

    void subscribe(String activity, HealthResultReceiver receiver, long duration) throws RemoteException;

    /**
     * Extends Binder so that a service-side implementation can subclass it, and holds the proxy
     * class and the asInterface factory that clients use.
     */
    public static abstract class HealthServiceStub extends Binder implements HealthService {

        public static class HealthServiceProxy implements HealthService {
            /**
             * Every transaction of this proxy goes through this binder, and asBinder returns it.
             */
            public IBinder mRemote;

            public HealthServiceProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public Bundle queryBundle(String activity, int format) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token comes first, then activity and format, in the order the receiving
                    // side reads them.
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    _data.writeString(activity);
                    _data.writeInt(format);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // A 0 flag means the service returned null. Otherwise the Bundle is rebuilt
                    // from the rest of the reply.
                    Bundle bundle = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return bundle;
                } finally {
                    // The finally block returns both parcels to the pool whether the call succeeds
                    // or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DataResolver getDataResolver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    // Only the token is sent; the reply carries a binder instead of a parcelable.
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    // asInterface gives null for a null binder, a local object in the same
                    // process, and otherwise a new DataResolver proxy.
                    DataResolver dataResolver = DataResolver.DataResolverStub.asInterface(_reply.readStrongBinder());
                    return dataResolver;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void subscribe(String activity, HealthResultReceiver receiver, long duration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    _data.writeString(activity);
                    // The receiver is optional: flag 1 followed by its data, or flag 0 with
                    // nothing after it.
                    if (receiver != null) {
                        _data.writeInt(1);
                        receiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The duration is written after the optional receiver data, so the reader has
                    // to consume the receiver flag first.
                    _data.writeLong(duration);
                    this.mRemote.transact(12, _data, _reply, 0);
                    // subscribe reads no return value, only a possible exception; any results
                    // reach the caller through the receiver.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Intent createIntent(String activity, HealthResultReceiver receiver, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    _data.writeString(activity);
                    // The receiver and the bundle each get their own presence flag, so either one
                    // can be null on its own.
                    if (receiver != null) {
                        _data.writeInt(1);
                        receiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    // The service may answer with no Intent, signalled by a leading 0, in which
                    // case null is returned.
                    Intent intent = _reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(_reply) : null;
                    return intent;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle invokeBundle(Bundle requestBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    // The request bundle is the only argument, so a null request is sent as a
                    // single 0.
                    if (requestBundle != null) {
                        _data.writeInt(1);
                        requestBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    // The same presence flag decides between a null result and a Bundle rebuilt
                    // from the reply.
                    Bundle bundle = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return bundle;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DeviceManager getDeviceManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // The returned binder goes through DeviceManagerStub.asInterface, so
                    // DeviceStore receives null when the service sends no binder.
                    DeviceManager deviceManager = DeviceManager.DeviceManagerStub.asInterface(_reply.readStrongBinder());
                    return deviceManager;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle exchangeBundle(String activity, Bundle requestBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    _data.writeString(activity);
                    // The activity string comes before the optional bundle, matching the order of
                    // the parameters.
                    if (requestBundle != null) {
                        _data.writeInt(1);
                        requestBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    // A 0 flag yields null, which callers have to expect alongside a normal
                    // Bundle.
                    Bundle bundle = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    return bundle;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder, the registered in-process implementation when one
         * exists, and otherwise a new proxy, created afresh on every call.
         */
        public static HealthService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface rtn = obj.queryLocalInterface("com.samsung.android.sdk.healthdata.IHealth");
            if (rtn == null || !(rtn instanceof HealthService)) {
                return new HealthServiceProxy(obj);
            }
            return (HealthService) rtn;
        }
    }
}
