/*
 * Reads the OAID over a raw binder transaction instead of a generated interface. The connection
 * stores the binder and wakes one thread waiting on lock. readOaid calls transact on service
 * directly, so it may run only after that. The request parcel carries an interface token, the
 * package name, the hex SHA-1 of the first signing certificate and a fixed string.
 */
package app.openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;

/**
 * Client of the HeyTap open-id service: NetUtils.getOaid binds it through connection and waits on
 * lock until service is set; readOaid then asks the service for this app's OAID.
 */
public final class OpenIdChecker {

    public IBinder service;
    public final Object lock = new Object();

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            // notify needs lock's monitor. service is set before it, so the woken thread finds the
            // binder.
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    /**
     * The service identifies the caller by package name and the SHA-1 of its signing certificate.
     */
    public String readOaid(Context context) throws RemoteException {
        String packageName = context.getPackageName();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signatureSha1(context, packageName));
            data.writeString("OUID");
            service.transact(1, data, reply, 0);
            // Rethrows an exception that the service wrote into the reply, before the string is
            // read.
            reply.readException();
            String oaid = reply.readString();
            return oaid == null ? "" : oaid;
        } finally {
            // Recycled in reverse order, even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    private static String signatureSha1(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // No certificate, or any failure below, yields "" rather than an exception.
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte: 0x0A becomes 0x10A, then "10a", then "0a",
                // which keeps the leading zero.
                hex.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
