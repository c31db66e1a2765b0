/*
 * Keeps the helper's service field in step with the binding state: it is set to a new proxy over
 * the binder on connect and cleared to null on disconnect. Code reading that field must expect
 * null whenever no connection is up.
 */
package app.zuiconnection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.telemetry.StoreManager;
import app.zuiservice.DeviceIdInterfaceProxy;

/**
 * Puts the bound ZUI service into the helper's service field, and clears it on disconnect.
 */
public final class DeviceIdConnection implements ServiceConnection {

    public final StoreManager helper;

    public DeviceIdConnection(StoreManager helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A fresh proxy is built on every connect, so a reconnect replaces the old binder instead
        // of reusing it.
        helper.service = new DeviceIdInterfaceProxy(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.service = null;
    }
}
