/*
 * Keeps process-wide settings and helpers in a companion object: mutable values such as the debug
 * flag, URLs and keys that other code assigns, cached package lookups, and small utilities for
 * screen metrics, stream and asset reading, and logging. Version info and first-install time are
 * read from the package manager once and kept in fields, so later calls skip the lookup. The debug
 * flag gates logDebug and most error logging, and also decides whether fetched referrer data is
 * decoded and printed. The agreement and privacy openers report clicks through adAppLog, while the
 * referrer fetch reports through the shared AnalyticsTracker.
 */
package app.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import app.config.CommonKey
import app.device.AppPrefs
import app.ui.AppContext
import app.version.AppVersionInfo
import app.web.WebLauncher
import com.alledex.base.R
import com.alledex.base.inf.IAdAppLog
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.Closeable
import java.io.InputStreamReader
import java.net.URLDecoder

abstract class CommonUtils {

    companion object {
        val zeroFlag: Int = 0

        val zeroBytes = ByteArray(16)

        //广告行为事件接口
        var adAppLog: IAdAppLog? = null

        /**
         * A plain Java field; while false, logDebug prints nothing and most error logs in this
         * class are suppressed.
         */
        @JvmField
        var debug: Boolean = false

        var logLevel = 0

        var apiBaseUrl: String = ""

        var channelName: String = ""

        var deviceModel: String = ""

        var manufacturerType: Int = 0

        var appKey: String = ""

        var appSecret: String = ""

        // 用户协议地址
        var agreementUrl: String = ""
        // 隐私协议地址
        var privacyUrl: String = ""

        /**
         * Store read by the referrer fetch for its already-reported flag.
         */
        val prefs = AppPrefs(4)

        var launchCount: Int = 0

        //应用首次安装时间 毫秒
        @JvmField
        var firstInstallTime: Long = 0

        var packageInfoCache: AppVersionInfo? = null
        /**
         * Returns the cached version info if present; otherwise reads version code and name for
         * this package and caches them. If the package is not found nothing is cached and an
         * AppVersionInfo of 0 and an empty name is returned, so the next call tries the lookup
         * again.
         */
        fun getAppInfo(): AppVersionInfo {
            // 返回默认版本信息或从缓存获取
            var appInfo = packageInfoCache
            if (appInfo != null) {
                return appInfo
            }

            val context = AppContext.getContext()

            try {
                val pi: PackageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                // Gives the long version code on every API level, falling back to the int
                // versionCode on older ones.
                val versionCode = PackageInfoCompat.getLongVersionCode(pi)
                val versionName = pi.versionName ?: ""
                appInfo = AppVersionInfo(versionCode, versionName)
                packageInfoCache = appInfo
            } catch (_: PackageManager.NameNotFoundException) {
            }

            return appInfo ?: AppVersionInfo(0L, "")
        }

        var appStoreName: String = ""

        var channelTag = ""

        var versionTag: String? = null

        var userToken: String? = null

        var deviceTag: String = ""

        var sessionTag: String = ""

        // 单位是毫秒
        fun getFirstInstallTime(): Long {
            // Zero means not yet loaded, so the lookup runs only then; a NameNotFoundException is
            // not caught here and reaches the caller. A nonzero value assigned elsewhere through
            // the Java field is returned as is.
            if (firstInstallTime == 0L) {
                firstInstallTime =
                    AppContext.getContext().packageManager.getPackageInfo(
                        AppContext.getContext().packageName,
                        0
                    ).firstInstallTime
            }
            return firstInstallTime
        }

        /**
         * Each read goes through the lazy singleton, so all callers share one AnalyticsTracker and
         * its reporter.
         */
        val tracker: AnalyticsTracker
            get() = AnalyticsTracker.instance.value

        /**
         * Converts the display width from pixels to dp and adds 0.5: 1080 px at density 2.75 gives
         * 392.73 dp, returned as 393.23.
         */
        fun getScreenWidthDp(context: Context): Float {
            var density: Float = context.resources.displayMetrics.density
            // Treats a zero or negative density as 1 so the division below cannot divide by zero.
            if (density <= 0.0f) {
                density = 1.0f
            }
            return (context.resources.displayMetrics.widthPixels / density) + 0.5f
        }

        /**
         * Looks up the platform's status bar height dimension by name and returns it in pixels.
         */
        fun getStatusBarHeight(context: Context): Float {
            // 获取status_bar_height资源的ID
            val resourceId =
                context.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when no such dimension exists, so the height falls back to
            // 0.
            if (resourceId > 0) {
                return context.applicationContext.resources.getDimensionPixelSize(resourceId)
                    .toFloat();
            }
            return 0f
        }

        /**
         * Reads install referrer details from the app market's content provider once per install,
         * sends them as an HW_REFERRER_INFO event, and in debug builds decodes the referrer_ex
         * value as URL-encoded JSON and logs its fields.
         */
        fun fetchHuaweiReferrer() {
            val context = AppContext.getContext()
            val channelId = context.getString(R.string.channel_id)
            // channel_id must parse as an integer, otherwise toInt throws NumberFormatException
            // out of this method; only channel 2 continues.
            if (channelId.toInt() != 2) {
                // 非华为渠道包
                logDebug("HwReferrerUtils", "not huawei channel")
                return
            }
            // Skips the whole query when prefs already holds sp_hw_referrer_key as true.
            val referrerReported = AppPrefs.getBoolean(prefs, "sp_hw_referrer_key")
            if (referrerReported) {
                logDebug("HwReferrerUtils", "already get referrer info")
                return
            }
            logDebug("HwReferrerUtils", "start get hw referrer info")
            var referrerEx: String = ""
            var cursor: Cursor? = null
            try {
                // The package name is passed as the selection argument; a null cursor skips
                // straight to the finally block.
                val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
                val selection = arrayOf(context.packageName)
                val resolver = context.contentResolver
                cursor = resolver.query(uri, null, null, selection, null)
                if (cursor != null) {
                    // The result of moveToFirst is not checked; if the cursor has no rows, the
                    // getString calls throw and the generic catch below absorbs it.
                    cursor.moveToFirst()
                    logDebug("HwReferrerUtils", "packageName= " + selection[0])
                    // With more than five columns, columns 1 to 5 hold the enter, installed,
                    // download, track id and referrer_ex values read below.
                    if (cursor.columnCount > 5) {
                        // 返回的数据已经包含了 referrer_ex 字段
                        val enterAppGalleryTime = cursor.getString(1)
                        val installedTime = cursor.getString(2)
                        val downloadTime = cursor.getString(3)
                        val trackId = cursor.getString(4)
                        referrerEx = cursor.getString(5)
                        logDebug("HwReferrerUtils", "enter AppGallery time = $enterAppGalleryTime")
                        logDebug("HwReferrerUtils", "installed time = $installedTime")
                        logDebug("HwReferrerUtils", "download time = $downloadTime")
                        logDebug("HwReferrerUtils", "trackId = $trackId")
                        logDebug("HwReferrerUtils", "referrer_ex = $referrerEx")
                        val importantInfoMap = hashMapOf(
                            "enter_time" to enterAppGalleryTime,
                            "install_finish_time" to installedTime,
                            "start_download_time" to downloadTime,
                            "track_id" to trackId,
                            "referrer_ex" to referrerEx
                        )
                        tracker.reporter.trackEvent("HW_REFERRER_INFO", "app", importantInfoMap)
                        // The reported flag is written to the default MMKV store only after the
                        // event has been sent.
                        MMKV.defaultMMKV().putBoolean("sp_hw_referrer_key", true)
                    } else {
                        //返回的数据不包含 referrer_ex 字段
                        if (debug) {
                            Log.e("HwReferrerUtils", "AppGallery not support")
                        }
                    }
                }
            } catch (e: Exception) {
                if (debug) {
                    Log.e("HwReferrerUtils", "query referrer failed.${e.message}")
                }
            } finally {
                // The cursor is closed whether the query succeeded, returned too few columns or
                // threw.
                cursor?.close()
            }
            logDebug("HwReferrerUtils", "get hw referrer info end")
            // the referrer content is only decoded and printed in debug builds
            if (!debug) {
                return
            }
            logDebug("HwReferrerUtils", "json referrerEx1 = $referrerEx")
            var result = ""
            // referrerEx stays empty when the query failed or lacked the column, and then neither
            // decoding nor JSON parsing runs.
            if (referrerEx.isNotEmpty()) {
                try {
                    // A decode failure is logged and leaves result empty, which skips the JSON
                    // step.
                    result = URLDecoder.decode(referrerEx, "UTF-8")
                } catch (e: Exception) {
                    logDebug("HwReferrerUtils", "decodeUrl error ${e.message}")
                }
            }
            logDebug("HwReferrerUtils", "json referrerEx2 = $result")

            try {
                if (result.isNotEmpty()) {
                    logDebug("HwReferrerUtils", "json referrerEx3 = $result")
                    // getString and get throw JSONException for a missing key, which stops the
                    // logging at that key and is caught below.
                    val json = JSONObject(result)
                    logDebug("HwReferrerUtils", "json channelId = ${json.getString("channelId")}")
                    logDebug("HwReferrerUtils", "json callback = ${json.get("callback")}")
                    logDebug("HwReferrerUtils", "json taskId = ${json.get("taskId")}")
                    logDebug("HwReferrerUtils", "json campaignId = ${json.get("campaignId")}")
                    logDebug("HwReferrerUtils", "json corpId = ${json.get("corpId")}")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the user agreement page in the in-app web view with the str_agreement title, after
         * reporting a click_agreement event.
         */
        fun openAgreement() {
            if (agreementUrl.isEmpty()) {
                // With no URL set, CommonKey.appConfig must already be initialized or this throws
                // IllegalStateException; otherwise the built-in address is assigned and kept for
                // later calls.
                if (CommonKey.appConfig == null) {
                    throw IllegalStateException("CommonKey has not been initialized!")
                }
                agreementUrl = "http://www.vendor.example/xy/wifielf/yhxy.html"
            }
            if (agreementUrl.isEmpty()) {
                if (debug) {
                    Log.e("BaseComUtils", "goToAgreement agreementUrl is empty>$agreementUrl")
                }
                return
            }
            logDebug("AdAppLogUtil", "onEvent..>click_agreement")
            // The click is reported only when adAppLog is set; the page opens either way.
            adAppLog?.onEvent("click_agreement")
            WebLauncher.openWebPage(
                AppContext.getContext(),
                AppContext.getContext().getString(R.string.str_agreement),
                agreementUrl
            )
        }

        /**
         * Same flow as openAgreement, using privacyUrl, the click_privacy event and the
         * str_privacy title.
         */
        fun openPrivacyPolicy() {
            if (privacyUrl.isEmpty()) {
                if (CommonKey.appConfig == null) {
                    throw IllegalStateException("CommonKey has not been initialized!")
                }
                privacyUrl = "http://www.vendor.example/xy/wifielf/ysxy.html"
            }
            if (privacyUrl.isEmpty()) {
                if (debug) {
                    Log.e("BaseComUtils", "goToAgreement privacyUrl is empty>$privacyUrl")
                }
                return
            }
            logDebug("AdAppLogUtil", "onEvent..>click_privacy")
            adAppLog?.onEvent("click_privacy")
            WebLauncher.openWebPage(
                AppContext.getContext(),
                AppContext.getContext().getString(R.string.str_privacy),
                privacyUrl
            )
        }

        /**
         * Null until the first successful check; afterwards holds the cached answer.
         */
        var debuggable: Boolean? = null
        fun isAppDebuggable(context: Context): Boolean {
            debuggable?.let {
                return it
            }
            // A successful check is cached; an exception returns false without caching, so the
            // next call checks again.
            return try {
                val isDebug =
                    0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
                debuggable = isDebug
                isDebug
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Reads all lines and joins them with TextConstants.LINE_SEPARATOR, dropping the original
         * line terminators: input a, newline, b, newline yields a, separator, b with no trailing
         * separator, and empty input yields an empty string.
         */
        fun readText(reader: InputStreamReader): String? {
            var br: BufferedReader? = null
            return try {
                val sb = StringBuilder()
                br = BufferedReader(reader)
                var line = br.readLine()
                if (line != null) {
                    sb.append(line)
                    while (br.readLine().also {
                            line =
                                it
                        } != null) {
                        sb.append(TextConstants.LINE_SEPARATOR).append(line)
                    }
                }
                sb.toString()
            } catch (e: Exception) {
                // Any read error returns null rather than the text read so far.
                logDebug("a", "consumeInputStream...>${e.message}")
                null
            } finally {
                // Closing the BufferedReader also closes the reader passed in, so callers must not
                // reuse it.
                closeQuietly(br)
            }
        }


        /**
         * Closes each non-null argument in order, ignoring any exception so one failing close does
         * not stop the rest.
         */
        fun closeQuietly(vararg closeables: Closeable?) {
            for (closeable in closeables) {
                if (closeable != null) {
                    try {
                        closeable.close()
                    } catch (_: Exception) {
                    }
                }
            }
        }

        /**
         * Only prints while debug is true.
         */
        fun logDebug(tag: String, msg: String) {
            if (debug) {
                Log.d(tag, msg)
            }
        }

        /**
         * Reads the channel id string resource; a non-numeric value makes toInt throw
         * NumberFormatException.
         */
        fun getChannelId(): Int {
            val channelId = AppContext.getContext().getString(R.string.channel_id)
            return channelId.toInt()
        }

        /**
         * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; use
         * closes the stream even when reading throws, and any failure is logged in debug builds
         * and returns an empty string.
         */
        fun readAssetText(context: Context, assetName: String): String {
            try {
                context.assets.open(assetName).use { open ->
                    val bytes = ByteArray(open.available())
                    open.read(bytes)
                    return String(bytes, Charsets.UTF_8)
                }
            } catch (e: Exception) {
                if (debug) {
                    Log.e("AssetsUtils", "readJsonFromAssets error.>${e.message}")
                }
            }
            return ""
        }
    }
}
