/*
 * Reads a device identifier from a vendor device-id service through a bound binder. The first call
 * binds the service through a StoreManager that holds the context, the connection and, once it is
 * set, the service proxy; later calls reuse that binding. Each call asks the service whether ids
 * are supported with transaction 3 and, if they are, reads the id with transaction 1. It returns
 * null when the service is missing, says no, or fails remotely.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import app.zuiconnection.DeviceIdConnection;
import app.zuiservice.DeviceIdInterface;
import app.zuiservice.DeviceIdInterfaceProxy;

public final class ZuiDeviceIdProvider implements DeviceIdProvider {

    @Override
    public final String getDeviceId(Context context) {
        String id;
        boolean isSupported;
        if (context == null) {
            return null;
        }
        // Binding is tried once per instance. bound is set even when bindService returns false,
        // and bindResult keeps that result for later calls.
        if (!this.bound) {
            StoreManager helper = new StoreManager();
            this.deviceIdHelper = helper;
            helper.subject = context;
            helper.connection = new DeviceIdConnection(helper);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice",
                    "com.zui.deviceidservice.DeviceidService");
            this.bindResult = ((Context) helper.subject).bindService(intent, (DeviceIdConnection) helper.connection, Context.BIND_AUTO_CREATE);
            this.bound = true;
        }
        if (this.bindResult) {
            StoreManager helper = this.deviceIdHelper;
            try {
                // A null service counts as unsupported, so calls made before the service proxy is
                // stored return null.
                DeviceIdInterface service = (DeviceIdInterface) helper.service;
                if (service != null) {
                    // The cast expects the stored interface to be the proxy class, whose remote
                    // binder is used directly for the raw transactions below.
                    DeviceIdInterfaceProxy proxy = (DeviceIdInterfaceProxy) service;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                        proxy.remote.transact(3, data, reply, 0);
                        reply.readException();
                        // Any nonzero int in the reply counts as supported.
                        isSupported = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } else {
                    isSupported = false;
                }
            } catch (RemoteException e) {
                isSupported = false;
            }
            if (isSupported) {
                StoreManager idHelper = this.deviceIdHelper;
                // Guards the id request on the context stored when binding; it throws rather than
                // returning null.
                if ((Context) idHelper.subject == null) {
                    throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
                }
                try {
                    DeviceIdInterface service = (DeviceIdInterface) idHelper.service;
                    if (service != null) {
                        DeviceIdInterfaceProxy proxy = (DeviceIdInterfaceProxy) service;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                            proxy.remote.transact(1, data, reply, 0);
                            reply.readException();
                            // readException rethrows a service-side error as RemoteException,
                            // which the catch below turns into a null id.
                            id = reply.readString();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    } else {
                        id = null;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    id = null;
                }
                return id;
            }
        }
        return null;
    }

    /**
     * Created on the first call and kept for the life of this provider; its subject holds the
     * context and its service holds the proxy used for both transactions.
     */
    public StoreManager deviceIdHelper;

    public boolean bound;
    public boolean bindResult;
}
