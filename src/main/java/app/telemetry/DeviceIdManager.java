/*
 * A binder interface: getOaid is a cross-process call that can throw RemoteException.
 */
package app.telemetry;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Coolpad device id service: getOaid(packageName).
 */
public interface DeviceIdManager extends IInterface {
    String getOaid(String packageName) throws RemoteException;
}
