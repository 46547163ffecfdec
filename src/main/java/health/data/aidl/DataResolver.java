/*
 * Binder interface for reading health data through a result receiver and for opening a file as a
 * ParcelFileDescriptor. DataResolverStub.asInterface returns the in-process implementation when
 * one is registered and otherwise wraps the binder in DataResolverProxy. Each proxy method writes
 * the descriptor token and its arguments into a Parcel in a fixed order, sends them with a
 * transaction code, rethrows any exception the remote side reported, and then reads the reply.
 */
package health.data.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.samsung.android.sdk.internal.healthdata.HealthResultReceiver;
import com.samsung.android.sdk.internal.healthdata.ReadRequestImpl;

public interface DataResolver extends IInterface {
    void readData(String type, HealthResultReceiver receiver, ReadRequestImpl request) throws RemoteException;

    ParcelFileDescriptor openFile(String deviceUuid, String type, String fileName) throws RemoteException;

    public static abstract class DataResolverStub extends Binder implements DataResolver {
        public static DataResolver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process; a
            // null or foreign result means the calls have to be marshalled through the proxy.
            IInterface rtn = obj.queryLocalInterface("com.samsung.android.sdk.healthdata.IDataResolver");
            if (rtn == null || !(rtn instanceof DataResolver)) {
                return new DataResolverProxy(obj);
            }
            return (DataResolver) rtn;
        }

        public static class DataResolverProxy implements DataResolver {
            public IBinder mRemote;

            public DataResolverProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void readData(String selectedType, HealthResultReceiver receiver, ReadRequestImpl aggregatedRequest) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because the receiving side checks it against its
                    // descriptor before it reads any argument.
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    _data.writeString(selectedType);
                    // Each nullable parcelable is preceded by a presence flag, 1 followed by the
                    // object or 0 alone, so the reader knows whether an object follows.
                    if (receiver != null) {
                        _data.writeInt(1);
                        receiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (aggregatedRequest != null) {
                        _data.writeInt(1);
                        aggregatedRequest.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The code passed to transact identifies the method to the receiving side and
                    // has to match its numbering. Flag 0 makes this a blocking two-way call.
                    this.mRemote.transact(6, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply. readData
                    // returns nothing, because results go to the receiver.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor openFile(String hDeviceUuid, String type, String filename) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    _data.writeString(hDeviceUuid);
                    _data.writeString(type);
                    _data.writeString(filename);
                    this.mRemote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    // The reply uses the same presence flag: 0 gives null, otherwise a descriptor
                    // is rebuilt from the rest of the reply.
                    ParcelFileDescriptor parcelFileDescriptor = _reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(_reply) : null;
                    return parcelFileDescriptor;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
