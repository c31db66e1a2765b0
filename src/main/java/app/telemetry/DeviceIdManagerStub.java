/*
 * Turns a raw binder into a device-id manager, reusing a same-process implementation when the
 * binder exposes one and otherwise wrapping the binder in a proxy.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdManagerStub extends Binder implements DeviceIdManager {
    private static final String DESCRIPTOR = "com.coolpad.deviceidsupport.IDeviceIdManager";

    public static DeviceIdManager asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Returns a non-null object only when the binder's implementation is local, so calls need
        // no marshalling.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && (iin instanceof DeviceIdManager)) {
            return (DeviceIdManager) iin;
        }
        DeviceIdManagerProxy proxy = new DeviceIdManagerProxy();
        proxy.mRemote = obj;
        return proxy;
    }
}
