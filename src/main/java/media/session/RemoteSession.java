/*
 * Client side of a Binder session interface. asInterface turns an IBinder into a RemoteSession,
 * and Proxy marshals setCallback into a transaction on the remote binder. The descriptor string
 * must match on both ends for the call to be accepted.
 */
package media.session;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteSession extends IInterface {
    abstract class Stub extends Binder implements RemoteSession {

        /**
         * Returns the local object when the binder lives in this process and implements
         * RemoteSession, and otherwise wraps the binder in a Proxy; null input gives null.
         */
        public static RemoteSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            if (iInterface == null || !(iInterface instanceof RemoteSession)) {
                return new Proxy(obj);
            }
            return (RemoteSession) iInterface;
        }

        public static class Proxy implements RemoteSession {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void setCallback(SessionCallback cb) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    if (cb != null) {
                        iBinder = cb.asBinder();
                    }
                    // A null callback writes a null binder, so the remote side receives no
                    // callback object.
                    data.writeStrongBinder(iBinder);
                    this.remote.transact(3, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply; the finally
                    // block recycles both parcels even then.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void setCallback(SessionCallback callback) throws RemoteException;
}
