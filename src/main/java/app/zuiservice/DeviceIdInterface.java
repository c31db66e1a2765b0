package app.zuiservice;

import android.os.IInterface;

/**
 * The Lenovo ZUI device id service, as bound by ZuiDeviceIdProvider.
 */
public interface DeviceIdInterface extends IInterface {
}
