/*
 * Fetches an identifier string from a remote Binder service. A ServiceConnection stores the
 * connected service in the shared service field and notifies waiters on lock. getOuid sends the
 * package name, the SHA1 hex of the first signing certificate and the literal "OUID" as
 * transaction code 1, then reads back one string. The package name and hash are computed once and
 * cached in fields. getOuid relies on service having been set by onServiceConnected and casts it
 * to the proxy class.
 */
package app.openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import app.openid.service.OpenIdService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 通过 OpenID 服务获取 OUID
 */
public final class OpenIdClient {
    public OpenIdService service = null;
    public String packageName = null;
    public String signatureHash = null;
    public ServiceConnection connection;
    public final Object lock = new Object();

    public OpenIdClient() {
        this.connection = new ServiceConnection() {

            @Override
            public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
                OpenIdService service;
                if (binder == null) {
                    service = null;
                } else {
                    // A non-null local interface means the binder lives in this process and can be
                    // used directly; otherwise calls are wrapped in a Stub.Proxy that goes through
                    // transact.
                    final IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (queryLocalInterface != null && queryLocalInterface instanceof OpenIdService) {
                        service = (OpenIdService) queryLocalInterface;
                    } else {
                        service = new OpenIdService.Stub.Proxy(binder);
                    }
                }
                OpenIdClient.this.service = service;
                final Object o = OpenIdClient.this.lock;
                // notify must run while holding the lock's monitor, or it throws
                // IllegalMonitorStateException; it wakes a thread waiting on lock for the service.
                synchronized (o) {
                    OpenIdClient.this.lock.notify();
                }
            }

            @Override
            public final void onServiceDisconnected(final ComponentName componentName) {
                // Clearing the field means a later getOuid sees null rather than a dead proxy.
                OpenIdClient.this.service = null;
            }
        };
    }

    public String getOuid(Context context) throws RemoteException {
         if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signatureHash)) {
            final String str = packageName;
            Signature[] signatures = null;
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, which fills in signatures. If the
                // package is not found, the hash stays null and is recomputed on the next call,
                // because TextUtils.isEmpty(null) is true.
                signatures = context.getPackageManager().getPackageInfo(str, 64).signatures;
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
            String str2 = null;
            if (signatures != null && signatures.length > 0) {
                final byte[] byteArray = signatures[0].toByteArray();
                try {
                    final MessageDigest instance = MessageDigest.getInstance("SHA1");
                    if (instance != null) {
                        final byte[] array = instance.digest(byteArray);
                        final StringBuilder sb = new StringBuilder();
                        final int length = array.length;
                        for (int j = 0; j < length; ++j) {
                            // Setting bit 0x100 forces three hex digits and substring(1, 3) keeps
                            // the last two, so each byte has a leading zero: 0x0A gives "10a" and
                            // then "0a".
                            sb.append(Integer.toHexString((array[j] & 0xFF) | 0x100).substring(1, 3));
                        }
                        str2 = sb.toString();
                    }
                } catch (NoSuchAlgorithmException ex2) {
                    ex2.printStackTrace();
                    str2 = null;
                }
            }
            signatureHash = str2;
        }

            final String str3 = packageName;
            final String str4 = signatureHash;
            final String c = "OUID";
            final OpenIdService.Stub.Proxy proxy = (OpenIdService.Stub.Proxy) service;
            final Parcel obtain = Parcel.obtain();
            final Parcel obtain2 = Parcel.obtain();
            try {
                // The interface token and the three strings must be written in the order the
                // remote side reads them.
                obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                obtain.writeString(str3);
                obtain.writeString(str4);
                obtain.writeString(c);
                proxy.remote.transact(1, obtain, obtain2, 0);
                // readException rethrows any exception the remote wrote before the result string
                // is read.
                obtain2.readException();
                String string2 = obtain2.readString();
                // A null or empty reply is returned as "".
                if (TextUtils.isEmpty(string2)) {
                    string2 = "";
                }
                return string2;
            } finally {
                // Both parcels go back to the pool even when transact or readException throws.
                obtain2.recycle();
                obtain.recycle();
            }

    }

    /**
     * INSTANCE is created once, when ServiceHolder is first initialized, and the JVM serializes
     * that initialization.
     */
    public static final class ServiceHolder {
        public static final OpenIdClient INSTANCE;

        static {
            INSTANCE = new OpenIdClient();
        }
    }
}
