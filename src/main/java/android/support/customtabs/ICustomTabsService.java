/*
 * Client side of a Binder interface with two calls, warmup and newSession. Proxy wraps the remote
 * IBinder and turns each call into a transaction: it writes the interface token, then the
 * argument, and sends a fixed code (2 for warmup, 3 for newSession). It then rethrows any remote
 * exception and reads a nonzero reply int as true. Each call obtains its own request and reply
 * Parcels and recycles both in finally, so calls share nothing but the binder.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    public abstract boolean newSession(ICustomTabsCallback cb) throws RemoteException;

    public abstract boolean warmup(long flags) throws RemoteException;


    public static abstract class Stub extends Binder implements ICustomTabsService {
        public static final int DEFAULT_VALUE = 0;

        public static class Proxy implements ICustomTabsService {
            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Binder given to the constructor; every call transacts through it and asBinder
             * returns it.
             */
            public IBinder remote;

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    remote.transact(2, data, reply, 0);
                    // Must come before readInt: a remote exception is written ahead of the result
                    // and is rethrown here.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast throws ClassCastException for a callback that is not a Stub, before
                    // any transaction is sent.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
