package app.viewmodel

import app.common.CommonUtils
import app.network.ApiClient
import app.version.DeviceInfo
import com.alledex.base.beans.ConfigRequestParams

/**
 * The fourth field is always null here. Logging sits inside also, which returns the same params,
 * so the logged object is exactly the one sent.
 */
suspend fun fetchConfig(deviceInfo: DeviceInfo) = ApiClient.instance.value.api.fetch(
    ConfigRequestParams(
        deviceInfo.proxyEnabled,
        deviceInfo.vpnEnabled,
        deviceInfo.manufacturerType,
        null,
        deviceInfo.adbEnabled,
        deviceInfo.channelId,
        deviceInfo.charging,
        deviceInfo.versionName,
        deviceInfo.versionCode,
        deviceInfo.hardware,
        deviceInfo.root,
        deviceInfo.packageName,
        deviceInfo.simState,
        deviceInfo.chargeType,
        deviceInfo.deviceStartTime,
        deviceInfo.model,
        deviceInfo.oaid,
        deviceInfo.ethernet
    ).also {
        val s = "getConfig request $it"
        if (CommonUtils.debug) android.util.Log.d("CloudConfigViewModel", s)
    }
)
