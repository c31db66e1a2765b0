/*
 * Common contract for the different ways of reading a device identifier from a context.
 */
package app.telemetry;

import android.content.Context;

public interface DeviceIdProvider {
    String getDeviceId(Context context);
}
