/*
 * Runs process-wide startup in a fixed order. It registers a process lifecycle observer that
 * reports foreground and background events, stores the subclass's config in CommonKey.appConfig,
 * initializes MMKV and writes a first-install id and time once, and sets the global context and
 * debug flag. It then sets up ARouter, Umeng and the ad log service. The order matters:
 * AppContext.mContext must be assigned before any AppContext.getContext() call, appConfig must be
 * set before the Umeng step, which throws when it is null, and ARouter must be initialized and its
 * routes registered before IAdAppLog is looked up at the end.
 */
package com.alledex.base.common

import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.anythink.dlopt.common.c.c_2
import com.alledex.base.R
import com.alledex.base.inf.IAdAppLog
import com.tencent.mmkv.MMKV
import app.common.AnalyticsTracker
import app.common.CommonUtils
import app.misc.SdkHelper
import app.config.CommonKey
import app.ui.AppContext
import sdk.init.UmengConfig
import app.service.UmengHelper
import app.service.ViewModelCallback
import app.wifi.WifiHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * Application 基类，负责项目级的全局初始化流程。
 *
 * 功能概览：
 * - 观察应用前后台生命周期，并上报埋点事件。
 * - 初始化 MMKV，生成/持久化首装 UUID，用于设备追踪。
 * - 初始化全局上下文 [AppContext] 以及调试开关。
 * - 生成并缓存项目配置 [CommonKey.appConfig]，供其他模块使用。
 * - 初始化第三方 SDK（ARouter、Umeng 等）。
 */
abstract class BaseApp : Application(), LifecycleObserver {

    /**
     * 创建项目配置，供 [CommonKey.appConfig] 使用。
     */
    abstract fun createAppConfig(): WifiHelper

    override fun onCreate() {
        super.onCreate()

        // 监听应用前后台切换，输出调试日志并埋点。
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (CommonUtils.debug) {
                    val msg = "state...>${event.name}"
                    Log.d("AppStateChange", msg)
                }
                // With ProcessLifecycleOwner, ON_RESUME fires when the first activity of the
                // process resumes and ON_STOP comes shortly after the last one stops, so these
                // events mark app-level foreground and background.
                if (event == Lifecycle.Event.ON_RESUME) {
                    AnalyticsTracker.instance.value.reporter.trackEvent("APP_FOREGROUND", "app", null)
                } else if (event == Lifecycle.Event.ON_STOP) {
                    AnalyticsTracker.instance.value.reporter.trackEvent("APP_BACKGROUND", "app", null)
                }
            }

        })

        // 创建项目级配置并缓存，供其他模块使用。
        CommonKey.appConfig = createAppConfig()

        // 初始化 MMKV（键值存储），首装初始化 UUID，用于设备标识。
        MMKV.initialize(this)
        // A missing key and a stored empty string are both treated as a first install, because
        // null is mapped to "" before the check.
        val rs = MMKV.defaultMMKV().decodeString("sp_first_install_uuid", "")
        if ( (rs ?: "") .isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            // A 36-character UUID string loses its four dashes, leaving 32 lowercase hex
            // characters.
            val uuidRs = uuid.replace("-", "").lowercase()
            MMKV.defaultMMKV().putString("sp_first_install_uuid", uuidRs)

            // 记录首次安装时间戳（秒级）。
            val nowSeconds = System.currentTimeMillis()/1000
            // The install time is written only in this branch, together with the id, so later
            // launches never refresh it.
            MMKV.defaultMMKV().putLong("sp_first_install_time", nowSeconds)
        }


        // 初始化全局上下文，并判断是否为调试包。
        AppContext.mContext = applicationContext
        // A debuggable build turns debug on directly; otherwise the file check below is the only
        // way debug becomes true here.
        if (CommonUtils.isAppDebuggable(AppContext.getContext())) {
            CommonUtils.debug = true
        } else {
            // 若 sdcard/Download 下存在基于包名 MD5 的日志文件，则也视为调试日志模式。
            val packageName = AppContext.getContext().packageName
            var md5Str = ""
            try {
                val md5 = MessageDigest.getInstance("MD5")
                val bytes = md5.digest(packageName.toByteArray())
                for (b in bytes) {
                    // Each byte is printed as two lowercase hex digits, negative bytes included,
                    // so the 16-byte MD5 gives a 32-character file name.
                    md5Str += String.format("%02x", b)
                }
            } catch (e: NoSuchAlgorithmException) {
                // If MD5 is unavailable, md5Str stays empty and the check below still runs, using
                // only the directory path.
                e.printStackTrace()
            }
            val logRootPath = "/storage/emulated/0/Download/"
            val logFileName = logRootPath + md5Str

            // Debug is switched on only when c_2.x returns true for the path that was built.
            if (c_2.x(logFileName)) {
                CommonUtils.debug = true
                val tips = "have local log file:$logFileName"
                if (CommonUtils.debug) {
                    Log.d("BaseLog", tips)
                }
            }
        }

        // 调试模式下打开 ARouter 日志与调试开关。
        if (CommonUtils.isAppDebuggable(this)) {
            // Gated on isAppDebuggable rather than CommonUtils.debug, so the file-based debug mode
            // does not turn on ARouter logging.
            ARouter.openLog()
            ARouter.openDebug()
        }

        // 初始化 ARouter。
        ARouter.init(this)
        // No Gradle plugin or dex scan finds the route index here: register it as the plugin does.
        LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).run {
            // setAccessible lets the reflective call reach register whatever its declared
            // visibility; invoke passes a null receiver, which treats register as a static method.
            isAccessible = true
            // Runs after ARouter.init, so both generated route classes are registered before the
            // navigation to IAdAppLog further down.
            listOf("Root", "Providers").forEach { invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it\$\$app") }
        }
        SdkHelper.initialized = true

        UmengHelper.instance.fetchOaid(ViewModelCallback(0))

        // 初始化 Umeng。
        if (CommonKey.appConfig == null) {
            throw IllegalStateException("CommonKey has not been initialized!")
        }
        if (CommonUtils.debug) {
            Log.d("UmengHelper", "pre init....>")
        }
        val context = AppContext.getContext()
        val umengId = AppContext.getContext().getString(R.string.umeng_app_id)
        // parseInt throws NumberFormatException when umeng_app_id is not an integer string, which
        // fails startup; the round trip also normalizes the text, for example "007" becomes "7".
        val channel = Integer.parseInt(umengId).toString()
        synchronized(UmengConfig.lock) {
            // initMode is written while holding UmengConfig.lock, so other code that synchronizes
            // on the same lock sees the value.
            UmengConfig.initMode = 1
        }
        UmengConfig.initUmeng(context, channel)

        // 获取广告应用日志服务。
        CommonUtils.adAppLog = ARouter.getInstance().navigation(IAdAppLog::class.java)

        AnalyticsTracker.instance.value.trackAppLifecycle(false)
    }

}
