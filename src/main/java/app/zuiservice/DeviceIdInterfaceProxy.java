/*
 * Holds the device id service's binder and returns that same object from asBinder. It defines no
 * calls of its own.
 */
package app.zuiservice;

import android.os.IBinder;

/**
 * Client side of the ZUI device id service; callers transact on remote.
 */
public final class DeviceIdInterfaceProxy implements DeviceIdInterface {

    public final IBinder remote;

    public DeviceIdInterfaceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
