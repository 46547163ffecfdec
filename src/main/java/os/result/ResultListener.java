/*
 * Binder interface that delivers a result code and an optional Bundle to a listener, possibly in
 * another process. Proxy writes the call as a one-way transaction, and Stub.onTransact on the
 * receiving side reads it back and dispatches to onResult, which a concrete subclass implements.
 * Both ends use the same descriptor, which Stub registers in its constructor so asInterface can
 * find a same-process object.
 */
package os.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultListener extends IInterface {

    abstract class Stub extends Binder implements ResultListener {

        public static class Proxy implements ResultListener {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * One-way call in the order Stub.onTransact reads it: result code, presence flag, Bundle.
             */
            public void onResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // With FLAG_ONEWAY and a null reply, transact returns without waiting, and no
                    // remote exception comes back to the caller.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * Registering this object under the descriptor lets queryLocalInterface return it directly
         * to callers in the same process.
         */
        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static ResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface == null || !(iInterface instanceof ResultListener)) {
                return new Proxy(obj);
            }
            return (ResultListener) iInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int _arg0;
            Bundle _arg1;
            switch (code) {
                case 1:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    _arg0 = data.readInt();
                    // A nonzero flag means a Bundle follows; zero gives a null Bundle, matching
                    // the 0 that Proxy writes for a missing result.
                    _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onResult(_arg0, _arg1);
                    return true;
                // Answers descriptor queries with the interface name; unknown codes go to Binder's
                // default handling.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void onResult(int resultCode, Bundle resultData) throws RemoteException;
}
