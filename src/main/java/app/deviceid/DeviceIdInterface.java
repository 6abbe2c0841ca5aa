/*
 * Client side of a Binder interface that reads a device identifier from another process. Proxy2
 * wraps a remote IBinder and turns each call into a blocking transaction. It writes the interface
 * token, sends a call code, rethrows any exception written by the remote side, then reads the
 * reply. getDeviceId sends code 1 and reads a string, and isSupported sends code 3 and reads an
 * int, where any nonzero value means true.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceIdInterface {
        public static final int NO_TRANSACTION = 0;

        public static final class Proxy2 implements DeviceIdInterface {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getDeviceId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(1, obtain, obtain2, NO_TRANSACTION);
                    // Must run before the result is read: it throws if the remote side reported an
                    // exception, so a failure is never read as a value.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels come from the shared pool. They are recycled on every path,
                    // including when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean isSupported() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, obtain, obtain2, NO_TRANSACTION);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

        }
    }
}
