package app.viewmodel

import app.common.CommonUtils
import app.network.ApiClient
import app.version.DeviceInfo
import com.alledex.base.beans.ConfigRequestParams

/**
 * The fourth field is always null here. Logging sits inside also, which returns the same params,
 * so the logged object is exactly the one sent.
 */
suspend fun fetchConfig(deviceInfo: DeviceInfo) = ApiClient.getInstance().getApi().fetch(
    ConfigRequestParams(
        deviceInfo.getAppId(),
        deviceInfo.getChannel(),
        deviceInfo.getVersion(),
        null,
        deviceInfo.getDeviceId(),
        deviceInfo.getModel(),
        deviceInfo.getBrand(),
        deviceInfo.getOsVersion(),
        deviceInfo.getScreenWidth(),
        deviceInfo.getScreenHeight(),
        deviceInfo.getLanguage(),
        deviceInfo.getCountry(),
        deviceInfo.getNetworkType(),
        deviceInfo.getCarrier(),
        deviceInfo.getIp(),
        deviceInfo.getImei(),
        deviceInfo.getAndroidId(),
        deviceInfo.getMacAddress()
    ).also {
        val s = "getConfig request $it"
        if (CommonUtils.getDebug()) android.util.Log.d("CloudConfigViewModel", s)
    }
)
