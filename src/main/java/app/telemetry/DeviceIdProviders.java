/*
 * create matches the upper-cased Build.MANUFACTURER against fixed maker names and returns that
 * maker's provider. One provider is the private method below, passed as a method reference, so a
 * DeviceIdProvider takes a Context and returns the id. Unknown makers get null.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.Locale;

import app.misc.SdkHelper;

/**
 * Picks the OAID source of the device's maker; null for makers without one.
 */
public final class DeviceIdProviders {

    public static DeviceIdProvider create(Context context) {
        // Locale.ROOT keeps the upper-casing the same in every locale. A null manufacturer becomes
        // "" and falls through to default.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        switch (maker) {
            case "OPPO":
            case "REALME":
            case "ONEPLUS":
                return new OpenIdProvider();
            case "LENOVO":
            case "MOTOROLA":
                return new ZuiDeviceIdProvider();
            case "XIAOMI":
            case "REDMI":
            case "BLACKSHARK":
                return new SdkHelper(0);
            case "NUBIA":
                return new SdkHelper(1);
            case "COOLPAD":
                return DeviceIdProviders::coolpadOaid;
            default:
                return null;
        }
    }

    // Binds the Coolpad id service, waits up to 5 s for it and asks for this package's OAID.
    private static String coolpadOaid(Context context) {
        BinderWaiter waiter = new BinderWaiter(0);
        Intent intent = new Intent();
        intent.setClassName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService");
        try {
            // A refused bind returns null, yet the finally block still unbinds, and any error from
            // that unbind is swallowed.
            if (!context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            IBinder binder = waiter.takeBinder();
            DeviceIdManager manager = DeviceIdManagerStub.asInterface(binder);
            return manager == null ? null : manager.getOaid(context.getPackageName());
        } catch (Exception e) {
            // Any failure, whether a remote error or a bad binder, yields null instead of an
            // exception.
            return null;
        } finally {
            try {
                context.unbindService(waiter);
            } catch (Exception e) {
            }
        }
    }
}
