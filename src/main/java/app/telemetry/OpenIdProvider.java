/*
 * Reads a device identifier through an open-id service. On the first call it checks whether that
 * service's package is installed with a version code of at least 1. The result is written to
 * shared ConfigUtils flags, and later calls read those flags instead of checking again. Any
 * exception makes the method return null.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.device.ConfigUtils;
import app.openid.OpenIdChecker;
import app.system.SystemInfoProvider;
import app.util.NetUtils;

public final class OpenIdProvider implements DeviceIdProvider {

    public boolean checked;

    @Override
    public final String getDeviceId(Context context) {
        try {
            if (!checked) {
                OpenIdChecker checker = SystemInfoProvider.openIdChecker;
                Context applicationContext = context.getApplicationContext();
                // Throws NullPointerException when the shared checker is unset, and the outer
                // catch turns that into a null result.
                checker.getClass();
                boolean supported = false;
                try {
                    PackageInfo packageInfo = applicationContext.getPackageManager()
                            .getPackageInfo("com.heytap.openid", 0);
                    // Uses getLongVersionCode on API 28 and above and the older versionCode field
                    // below that.
                    if (Build.VERSION.SDK_INT >= 28 ? packageInfo != null && packageInfo.getLongVersionCode() >= 1L
                            : packageInfo != null && packageInfo.versionCode >= 1) {
                        supported = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                ConfigUtils.supportsOpenDeviceId = supported;
                ConfigUtils.initialized = true;
                // checked belongs to this instance while the ConfigUtils flags are static, so
                // another instance repeats the lookup and overwrites the flags.
                this.checked = true;
            }
            if (ConfigUtils.initialized) {
                if (ConfigUtils.supportsOpenDeviceId) {
                    return NetUtils.INSTANCE.getOaid(context);
                }
                return null;
            }
            throw new RuntimeException("SDK Need Init First!");
        } catch (Exception e) {
            return null;
        }
    }
}
