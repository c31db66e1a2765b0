/*
 * Gathers device and app facts into the shared deviceInfo and then loads the cloud ad config with
 * it, caching the result in adConfig. fetchDeviceInfo first decides whether to run at all. It then
 * fills deviceInfo synchronously with network, manufacturer, ADB, CPU hardware, root, SIM,
 * charging and boot time data. Next it requests the oaid asynchronously and only starts the cloud
 * config load in that callback. The caller's callback fires once the config succeeds or fails, or
 * at once when the work is skipped.
 */
package app.device2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.Observer
import app.functions.Callback
import app.common.CommonUtils
import app.common.TextConstants
import app.service.UmengHelper
import app.device.AppPrefs
import app.ui.AppContext
import app.version.DeviceInfo
import com.alledex.base.beans.AdConfigBean
import com.alledex.base.viewmodel.CloudConfigViewModel
import com.tencent.mmkv.MMKV
import java.io.DataOutputStream
import java.io.File
import java.io.InputStreamReader
import java.util.Locale

/**
 * 设备信息管理器
 */
object DeviceInfoManager {
    /**
     * These fields start at -1 so a value never filled in stays distinguishable; fetchDeviceInfo
     * overwrites each with 0 or 1, or with a time for deviceStartTime.
     */
    val deviceInfo = DeviceInfo().apply { //创建对象
        adbEnabled = -1
        charging = -1
        root = -1
        simState = -1
        deviceStartTime = -1
        ethernet = -1
    }

    init {
        if (CommonUtils.debug) Log.d("DeviceInfoManager", "DeviceInfoManager init")
    }

    /**
     * Holds the cloud config result, set on success and on error alike; once it is non-null, later
     * fetchDeviceInfo calls return right away.
     */
    var adConfig: AdConfigBean? = null

    fun fetchDeviceInfo(needAppInfo: Boolean, callback: Callback) {
        val currentChannel = CommonUtils.getChannelId()
        // Work goes on only when needAppInfo matches whether the channel is 2 or 5; for example,
        // channel 2 with needAppInfo false, or channel 3 with needAppInfo true, invokes callback
        // at once and skips collection.
        if (needAppInfo != (currentChannel == 2 || currentChannel == 5)) {
            if (CommonUtils.debug) Log.d("DeviceInfoManager", "getDeviceInfoSync 01")
            callback()
            return
        }
        if (adConfig != null) {
            if (CommonUtils.debug) Log.d("DeviceInfoManager", "getDeviceInfoSync 02")
            callback()
            return
        }
        val cloudConfigViewModel = CloudConfigViewModel()
        if (CommonUtils.debug) Log.d("DeviceInfoManager", "getDeviceInfoSync 03")
        // Success and Error both store the state's adConfig and invoke callback; Loading is
        // ignored, so callback waits for a final state.
        val observer = Observer<CloudConfigViewModel.CloudConfigState> { state ->
            when (state) {
                is CloudConfigViewModel.CloudConfigState.Success -> {
                    adConfig = state.adConfig
                    callback()
                }

                is CloudConfigViewModel.CloudConfigState.Error -> {
                    adConfig = state.adConfig
                    callback()
                }

                is CloudConfigViewModel.CloudConfigState.Loading -> {
                }
            }
        }
        deviceInfo.apply {
            val proxyHost = System.getProperty("http.proxyHost")
            val proxyPort = System.getProperty("http.proxyPort")
            // Set to 1 only when both system properties are non-empty.
            proxyEnabled = if (!proxyHost.isNullOrEmpty() && !proxyPort.isNullOrEmpty()) 1 else 0
            val connectivityManager =
                AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork = connectivityManager?.activeNetwork
            // Set to 1 when the active network carries a VPN transport; a missing manager or no
            // active network gives 0.
            vpnEnabled = if (activeNetwork != null && connectivityManager.getNetworkCapabilities(
                    activeNetwork
                )?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            ) 1 else 0
            // The manufacturer code is computed once and cached in CommonUtils; unlisted
            // manufacturers also map to 2.
            if (CommonUtils.manufacturerType == 0) {
                CommonUtils.manufacturerType =
                    when (android.os.Build.MANUFACTURER?.uppercase(Locale.ROOT)) {
                        "HONOR" -> 3
                        "HUAWEI" -> 2
                        "OPPO" -> 4
                        "VIVO" -> 5
                        "XIAOMI" -> 1
                        else -> 2
                    }
            }
            manufacturerType = CommonUtils.manufacturerType
            adbEnabled = if (Settings.Secure.getInt(
                    AppContext.getContext().contentResolver, Settings.Global.ADB_ENABLED, 0
                ) > 0
            ) 1 else 0
            channelId = CommonUtils.getChannelId()

            val packageInfo = CommonUtils.getAppInfo()
            versionName = packageInfo.versionName
            versionCode = packageInfo.versionCode

            // 通过 shell 读取 /proc/cpuinfo
            var shellOutput: String? = null
            var shell: Process? = null
            var shellInput: DataOutputStream? = null
            // exitCode is the shell's status from waitFor, or -1 when any step throws; finally
            // closes the input stream and destroys the process either way.
            val exitCode = try {
                shell = Runtime.getRuntime().exec("sh")
                shellInput = DataOutputStream(shell.outputStream)
                shellInput.write("cat /proc/cpuinfo".toByteArray())
                shellInput.writeBytes(TextConstants.LINE_SEPARATOR)
                shellInput.flush()
                // Sending exit makes the shell process end after cat has run.
                shellInput.writeBytes("exit" + TextConstants.LINE_SEPARATOR)
                shellInput.flush()
                shellOutput = CommonUtils.readText(InputStreamReader(shell.inputStream, "UTF-8"))
                // stderr is read and discarded so it is consumed before waitFor.
                CommonUtils.readText(InputStreamReader(shell.errorStream, "UTF-8"))
                shell.waitFor()
            } catch (e: Exception) {
                if (CommonUtils.debug) Log.d("a", "execCmd..>" + e.message)
                -1
            } finally {
                CommonUtils.closeQuietly(shellInput)
                shell?.destroy()
            }

            hardware =
                if (exitCode == 0 && !shellOutput.isNullOrEmpty()) {
                    // Takes the first non-space token after "Hardware:", so "Hardware : Foo bar"
                    // gives "Foo"; no match gives null.
                    Regex("Hardware\\s*:\\s*(\\S+)").find(shellOutput)?.groupValues?.get(1)
                } else {
                    null
                }

            val paths = arrayOf(
                "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/"
            )
            // Set to 1 if a file named su exists in any listed directory.
            root = if (paths.any { File(it + "su").exists() }) 1 else 0
            packageName = AppContext.getContext().packageName
            val phoneService: Any? = try {
                AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)
            } catch (e: Exception) {
                if (CommonUtils.debug) Log.e("DeviceUtils", e.message.toString())
                null
            }
            // A failed service lookup leaves currentSimState null, which matches neither state and
            // gives simState 0.
            val currentSimState = (phoneService as TelephonyManager?)?.simState
            // 无 SIM 卡或状态未知时为 1
            simState = if (currentSimState == TelephonyManager.SIM_STATE_ABSENT ||
                currentSimState == TelephonyManager.SIM_STATE_UNKNOWN
            ) 1 else 0
            // Reads the sticky battery intent by registering a null receiver; a missing intent or
            // an unknown plug value gives 0, and so charging 0.
            chargeType =
                when (AppContext.getContext().registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
                    android.os.BatteryManager.BATTERY_PLUGGED_AC -> 1
                    android.os.BatteryManager.BATTERY_PLUGGED_USB -> 2
                    android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS -> 3
                    else -> 0
                }
            charging = if (chargeType != 0) 1 else 0

            // 开机时间（毫秒），偏差不超过 5 秒时沿用已保存的值
            val elapsedMillis = SystemClock.elapsedRealtimeNanos() / 1_000_000
            var startTime = AppPrefs.getLong("deviceStartTime")
            val bootTime = System.currentTimeMillis() - elapsedMillis
            if (Math.abs(bootTime - startTime) > 5000L) {
                MMKV.defaultMMKV().putLong("deviceStartTime", bootTime)
                startTime = bootTime
            }
            deviceStartTime = startTime
            model = android.os.Build.MODEL
            val connectivity =
                AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Set to 1 when the active network has an Ethernet transport; null capabilities give
            // 0.
            ethernet = if (connectivity.getNetworkCapabilities(connectivity.activeNetwork)
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            ) 1 else 0
        }
        //获取instanceHolder
        UmengHelper.instanceHolder.value
        //获取oaID
        UmengHelper.instance.fetchOaid { oaid ->
            deviceInfo.oaid = oaid
            // The config load starts only after the oaid arrives, so deviceInfo is complete when
            // it is passed with the observer.
            cloudConfigViewModel.initialize(deviceInfo, observer)
        }
    }

}
