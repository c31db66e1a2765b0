/*
 * Runs the SDK start-up that waits for the user's privacy agreement: onAgreementAccepted starts
 * the ad SDK, records the privacy grant in UmengConfig and posts it through MessageSender, then
 * initialises analytics, crash reporting, device info and the referrer lookup, in that order. The
 * optional analytics modules are reached by reflection, each in its own try, so a missing class
 * skips only that module. Shared state lives in static holders (UmengConfig, CommonUtils,
 * BuglyHelper, SwitchConfig), some read under their locks. UmengConfig.initialized and
 * BuglyHelper.initialized make repeated calls skip those blocks, while the ad, event, device and
 * referrer calls run on every call.
 */
package com.alledex.base.helper

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.ads2.SlotFactory
import app.ads3.AppAdManager
import app.common.CommonUtils
import app.config.CommonKey
import app.device2.DeviceInfoManager
import app.service.BuglyHelper
import app.service.UmengHelper
import app.service.UmengTask
import app.telemetry.FirstResumeHelper
import app.ui.AppContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.alledex.base.R
import com.alledex.base.inf.IPrivacyAgreement
import com.tencent.bugly.crashreport.CrashReport
import org.json.JSONObject
import sdk.analytics.AnalyticsCore
import sdk.common.SdkSettings
import sdk.config.SwitchConfig
import sdk.event.EventDispatcher
import sdk.init.ConfigInitThread
import sdk.init.UmengConfig
import sdk.log.SdkLog
import sdk.message.MessageSender
import sdk.report.ExceptionReporter
import sdk.store.PreferenceStore

@Route(path = "/common/BasePrivacyHelper",
name = "BasePrivacyHelper")
/**
 * The init hook is empty, so none of these SDKs start until onAgreementAccepted runs after
 * acceptance.
 */
class BasePrivacyHelper : IPrivacyAgreement {

    override fun init(context: Context) {
    }

    /**
     * The ad SDK is started and asked to load ads before any configuration check, so ads are
     * already running when a missing CommonKey.appConfig throws IllegalStateException just below.
     */
    override fun onAgreementAccepted(activity: AppCompatActivity) {
        if (CommonUtils.debug) Log.d("BaseLog", "BasePrivacyHelper onAgreementAccepted")
        val adSdkManager = AppAdManager.instance
        adSdkManager.initAdSdk()
        adSdkManager.adManager?.loadAds(activity)

        val umengHelper = UmengHelper.instance
        if (CommonKey.appConfig == null) {
            throw IllegalStateException("CommonKey has not been initialized!")
        }
        val context = AppContext.getContext()
        // 提交隐私授权结果
        MessageSender.sendEvent(context, 32800, EventDispatcher.getInstance(context).handler, null)
        // Both flags are written under policyLock so the later compliance report, which reads them
        // under the same lock, sees a matching pair; 1 marks the grant as invoked and accepted.
        synchronized(UmengConfig.policyLock) {
            UmengConfig.policyGrantInvoked = 1
            UmengConfig.policyGrantResult = 1
        }
        // The grant result set just above (1) is the payload of this event, so it is sent only
        // after the lock has released.
        MessageSender.sendEvent(context, 32792, EventDispatcher.getInstance(context).handler, UmengConfig.policyGrantResult)
        // The worker task is queued and the helper flagged initialized on every call; no guard
        // here stops a second acceptance from queuing it again.
        UmengHelper.runOnWorker(UmengTask(1))
        umengHelper.initialized = true
        if (CommonUtils.debug) {
            Log.d("UmengHelper", "initAfterPrivacy....>")
        }
        //初始化友盟
        val umengContext = AppContext.getContext()
        val channelNum = AppContext.getContext().getString(R.string.channel_id)
        // Round-tripping through Int normalizes the channel id, e.g. "05" becomes "5"; a
        // non-numeric id throws NumberFormatException here, outside every try below.
        val channel = channelNum.toInt().toString()
        // Each return@initUmeng leaves this whole block, so an early exit also skips the remote
        // config step and onInitFinished, and UmengConfig.initialized stays false so the next call
        // tries again.
        run initUmeng@{
            // With a null context nothing in the block runs, so none of the flags below are set.
            if (umengContext != null) {
                try {
                    // initialized is set at the end of this block, so after one full pass every
                    // later call stops here.
                    if (UmengConfig.initialized) {
                        return@initUmeng
                    }
                    val applicationContext = umengContext.applicationContext
                    // If the key class can't be resolved the code logs, starts ConfigInitThread
                    // with mode 0 and abandons the rest of the block.
                    try {
                        val keyClass: Class<*>? = try {
                            CommonKey::class.java
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                        if (keyClass == null) {
                            Log.e("UMConfigure",
                                    "--->>> SDK \u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u96c6\u6210umeng-asms-1.2.x.aar\u5e93\u3002<<<--- ")
                            ConfigInitThread(applicationContext, 0).start()
                            return@initUmeng
                        }
                    } catch (e: Throwable) {
                    }

                    // 检查推送SDK版本
                    try {
                        // The push class is checked for a declared field named "isZyb";
                        // getDeclaredField throws when the field is absent, which maps to 0. In
                        // that case the code logs and starts ConfigInitThread with mode 1, but
                        // initialization continues. If the class itself is absent the check is
                        // skipped.
                        val pushClass: Class<*>? = try {
                            Class.forName("com.umeng.message.PushAgent")
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                        if (pushClass != null) {
                            val supported = try {
                                if (pushClass.getDeclaredField("isZyb") != null) 1 else 0
                            } catch (e: Throwable) {
                                0
                            }
                            if (supported == 0) {
                                Log.e("UMLog",
                                        "\u57fa\u7840\u7ec4\u4ef6\u5e939.3.x\u7248\u672c\u4ec5\u652f\u63016.2.0\u53ca\u66f4\u9ad8\u7248\u672c\u63a8\u9001SDK\u30017.1.0\u53ca\u66f4\u9ad8\u7248\u672c\u5206\u4eabSDK\u3002")
                                ConfigInitThread(applicationContext, 1).start()
                            }
                        }
                    } catch (e: Throwable) {
                    }

                    // 检查分享SDK版本
                    try {
                        // Same field check for the share class, starting ConfigInitThread with
                        // mode 2 when the field is absent.
                        val shareClass: Class<*>? = try {
                            Class.forName("com.umeng.socialize.UMShareAPI")
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                        if (shareClass != null) {
                            val supported = try {
                                if (shareClass.getDeclaredField("isZyb") != null) 1 else 0
                            } catch (e: Throwable) {
                                0
                            }
                            if (supported == 0) {
                                Log.e("UMLog",
                                        "\u57fa\u7840\u7ec4\u4ef6\u5e939.3.x\u7248\u672c\u4ec5\u652f\u63016.2.0\u53ca\u66f4\u9ad8\u7248\u672c\u63a8\u9001SDK\u30017.1.0\u53ca\u66f4\u9ad8\u7248\u672c\u5206\u4eabSDK\u3002")
                                ConfigInitThread(applicationContext, 2).start()
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    // sdkReady is read under UmengConfig.lock both before and after initUmeng; if
                    // it is still false after the attempt, the block is abandoned with no keys
                    // stored.
                    val preInitDone = synchronized(UmengConfig.lock) { UmengConfig.sdkReady }
                    if (!preInitDone) {
                        UmengConfig.initUmeng(applicationContext, channel)
                        val preInitDoneAfter = synchronized(UmengConfig.lock) { UmengConfig.sdkReady }
                        if (!preInitDoneAfter) {
                            return@initUmeng
                        }
                    }
                    // Each write to PreferenceStore catches Exception and Throwable and passes the
                    // error to ExceptionReporter, so a storage failure never stops the steps after
                    // it.
                    val appKey = UmengConfig.appKey
                    if (applicationContext != null && appKey != null) {
                        try {
                            PreferenceStore.putString(applicationContext, "appkey", appKey)
                        } catch (e: Exception) {
                            ExceptionReporter.report(applicationContext, e)
                        } catch (e: Throwable) {
                            ExceptionReporter.report(applicationContext, e)
                        }
                    }
                    // A failed or missing read yields null, which counts as different from any
                    // non-empty current key, so the comparison below then rewrites last_appkey.
                    val lastAppKey: String? = if (applicationContext != null) {
                        try {
                            PreferenceStore.getString(applicationContext, "last_appkey")
                        } catch (e: Exception) {
                            ExceptionReporter.report(applicationContext, e)
                            null
                        } catch (e: Throwable) {
                            ExceptionReporter.report(applicationContext, e)
                            null
                        }
                    } else {
                        null
                    }
                    // last_appkey is rewritten only when the key changed, e.g. stored "A" and
                    // current "B" writes "B", and the next launch with "B" writes nothing.
                    if (!TextUtils.isEmpty(UmengConfig.appKey) && UmengConfig.appKey != lastAppKey) {
                        TextUtils.isEmpty(lastAppKey)
                        val newAppKey = UmengConfig.appKey
                        if (applicationContext != null && newAppKey != null) {
                            try {
                                PreferenceStore.putString(applicationContext, "last_appkey", newAppKey)
                            } catch (e: Exception) {
                                ExceptionReporter.report(applicationContext, e)
                            } catch (e: Throwable) {
                                ExceptionReporter.report(applicationContext, e)
                            }
                        }
                    }
                    val channelName = UmengConfig.channel
                    if (applicationContext != null && channelName != null) {
                        try {
                            PreferenceStore.putString(applicationContext, "channel", channelName)
                        } catch (e: Exception) {
                            ExceptionReporter.report(applicationContext, e)
                        } catch (e: Throwable) {
                            ExceptionReporter.report(applicationContext, e)
                        }
                    }
                    // 初始化统计模块
                    try {
                        // The init method is looked up with getDeclaredMethod and made accessible
                        // so it can be called even if it is not public; invoking with the class as
                        // receiver works for a static method. The first-resume trigger starts only
                        // when the "header_first_resume" switch is on.
                        val initMethod = AnalyticsCore::class.java.getDeclaredMethod("init", Context::class.java)
                        if (initMethod != null) {
                            initMethod.isAccessible = true
                            initMethod.invoke(AnalyticsCore::class.java, applicationContext)
                            if (SwitchConfig.isEnabled("header_first_resume")) {
                                SdkLog.info("MobclickRT", "--->>> FirstResumeTrigger enabled.")
                                FirstResumeHelper.getInstance(applicationContext).start()
                            } else {
                                SdkLog.info("MobclickRT", "--->>> FirstResumeTrigger disabled.")
                            }
                        }
                        // Class.forName throws when the game agent class is absent, which jumps
                        // straight to the catch, so both the scenario call and the exception-catch
                        // switch below run only when that class exists.
                        Class.forName("com.umeng.analytics.game.UMGameAgent")
                        val scenarioMethod = AnalyticsCore::class.java.getDeclaredMethod("setGameScenarioType", Context::class.java)
                        if (scenarioMethod != null) {
                            scenarioMethod.isAccessible = true
                            scenarioMethod.invoke(AnalyticsCore::class.java, applicationContext)
                        }
                        // Any "e" anywhere in SdkSettings.flags turns off the analytics exception
                        // catcher.
                        if (SdkSettings.flags.indexOf("e") >= 0) {
                            val disableMethod = AnalyticsCore::class.java.getDeclaredMethod("disableExceptionCatch")
                            if (disableMethod != null) {
                                disableMethod.isAccessible = true
                                disableMethod.invoke(AnalyticsCore::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    // 同步推送模块的appkey和渠道
                    try {
                        // Copies the current app key and channel into the push module's own
                        // preferences; this try catches Exception only, so an Error here falls to
                        // the outer catch and skips every remaining step up to the remote config.
                        val prefsClass = Class.forName("com.umeng.message.MessageSharedPrefs")
                        val getInstanceMethod = prefsClass.getDeclaredMethod("getInstance", Context::class.java)
                        if (getInstanceMethod != null) {
                            val prefs = getInstanceMethod.invoke(prefsClass, applicationContext)
                            if (prefs != null) {
                                val setAppKeyMethod = prefsClass.getDeclaredMethod("setMessageAppKey", String::class.java)
                                if (setAppKeyMethod != null) {
                                    setAppKeyMethod.isAccessible = true
                                    setAppKeyMethod.invoke(prefs, UmengConfig.appKey)
                                }
                                val setChannelMethod = prefsClass.getDeclaredMethod("setMessageChannel", String::class.java)
                                if (setChannelMethod != null) {
                                    setChannelMethod.isAccessible = true
                                    setChannelMethod.invoke(prefs, UmengConfig.channel)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    val setSecretMethod = prefsClass.getDeclaredMethod("setMessageAppSecret",
                                            String::class.java)
                                    if (setSecretMethod != null) {
                                        setSecretMethod.isAccessible = true
                                        setSecretMethod.invoke(prefs, *arrayOf<Any?>(null))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    // 初始化分享模块
                    try {
                        // The static APPKEY field is set first, and a failure there is ignored so
                        // that init(context, appKey) is still attempted; for a static field the
                        // receiver passed to set is not used.
                        val shareApiClass: Class<*>? = try {
                            Class.forName("com.umeng.socialize.UMShareAPI")
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                        val shareAppKey = UmengConfig.appKey
                        if (shareApiClass != null) {
                            try {
                                shareApiClass.getField("APPKEY").set("APPKEY", shareAppKey)
                            } catch (e: Exception) {
                            }
                        }
                        if (shareApiClass != null) {
                            val initMethod = shareApiClass.getDeclaredMethod("init", Context::class.java, String::class.java)
                            if (initMethod != null) {
                                initMethod.isAccessible = true
                                initMethod.invoke(shareApiClass, applicationContext, UmengConfig.appKey)
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    try {
                        // The error and crash modules are started the same way, each
                        // independently, and the crash module also receives the app key and
                        // channel.
                        val errorClass = Class.forName("com.umeng.error.UMError")
                        val initMethod = errorClass.getDeclaredMethod("init", Context::class.java)
                        if (initMethod != null) {
                            initMethod.isAccessible = true
                            initMethod.invoke(errorClass, applicationContext)
                        }
                    } catch (e: Throwable) {
                    }
                    try {
                        val crashClass = Class.forName("com.umeng.umcrash.UMCrash")
                        val initMethod = crashClass.getDeclaredMethod("init", Context::class.java, String::class.java,
                                String::class.java)
                        if (initMethod != null) {
                            initMethod.isAccessible = true
                            initMethod.invoke(crashClass, applicationContext, UmengConfig.appKey, UmengConfig.channel)
                        }
                    } catch (e: Throwable) {
                    }
                    try {
                        // A null receiver invokes the static init; its arguments are the
                        // application context, app key, channel, the int 1 and a null string, and
                        // success is logged only after invoke returns.
                        val initMethod = Class.forName("com.umeng.vt.facade.EventFacade")
                                .getDeclaredMethod("init", Application::class.java, String::class.java, String::class.java,
                                        Int::class.javaPrimitiveType, String::class.java)
                        if (initMethod != null) {
                            initMethod.invoke(null, applicationContext, UmengConfig.appKey, UmengConfig.channel, 1, null)
                            SdkLog.info("MobclickRT", "--->>>\u521d\u59cb\u5316 EventFacade \u6210\u529f.")
                        }
                    } catch (e: Throwable) {
                    }
                    try {
                        // Same static-init pattern for the tracker, taking only the context and
                        // app key.
                        val initMethod = Class.forName("com.umeng.vt.common.VTTracker")
                                .getDeclaredMethod("init", Application::class.java, String::class.java)
                        if (initMethod != null) {
                            initMethod.invoke(null, applicationContext, UmengConfig.appKey)
                            SdkLog.info("MobclickRT", "--->>>\u521d\u59cb\u5316 VTTracker \u6210\u529f.")
                        }
                    } catch (e: Throwable) {
                    }
                    synchronized(UmengConfig.stateLock) {
                    }
                    // 上报合规调用状态
                    if (UmengConfig.needPolicyResultFlag(applicationContext)) {
                        synchronized(UmengConfig.policyLock) {
                            if (UmengConfig.preInitInvoked == 0) {
                                Log.e("UMConfigure",
                                        "\u68c0\u6d4b\u5230SDK\u521d\u59cb\u5316\u8fc7\u7a0b\u9057\u6f0fUMConfigure.preInit\u51fd\u6570\uff0c\u8bf7\u53c2\u8003\u3010\u53cb\u76df+\u3011\u5408\u89c4\u6307\u5357: https://developer.umeng.com/docs/119267/detail/182050")
                            }
                            if (UmengConfig.policyGrantResult == 0) {
                                Log.e("UMConfigure",
                                        "\u68c0\u6d4b\u5230\u672a\u8c03\u7528\u9690\u79c1\u6388\u6743API\uff0c\u8be6\u60c5\u89c1\uff1ahttps://developer.umeng.com/docs/119267/detail/182050")
                            }
                            try {
                                val json = JSONObject()
                                json.put("preInitInvoked", UmengConfig.preInitInvoked)
                                json.put("policyGrantInvoked", UmengConfig.policyGrantInvoked)
                                json.put("policyGrantResult", UmengConfig.policyGrantResult)
                                MessageSender.sendEvent(applicationContext, 32793, EventDispatcher.getInstance(applicationContext).handler, json)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    // Exactly one branch runs: needZcfgFlag sends event 32781; otherwise event
                    // 32791 goes out only when SwitchConfig.pendingLaunch, read under its lock, is
                    // true.
                    if (UmengConfig.needZcfgFlag(applicationContext)) {
                        SdkLog.log("MobclickRT", "--->>> \u8d70\u96f6\u53f7\u62a5\u6587\u53d1\u9001\u903b\u8f91")
                        MessageSender.sendEvent(applicationContext, 32781, EventDispatcher.getInstance(applicationContext).handler, null)
                    } else {
                        SdkLog.log("MobclickRT", "--->>> \u8d70\u6b63\u5e38\u903b\u8f91.")
                        val pendingLaunch = synchronized(SwitchConfig.lock) { SwitchConfig.pendingLaunch }
                        if (pendingLaunch) {
                            MessageSender.sendEvent(applicationContext, 32791, EventDispatcher.getInstance(applicationContext).handler, null)
                        }
                    }
                } catch (e: Throwable) {
                }
                // 初始化远程配置
                try {
                    // Reached even when a step above threw into the catch just before, but not
                    // after a return@initUmeng; this try catches Exception only.
                    val applicationContext = umengContext.applicationContext
                    val remoteConfigClass = Class.forName("com.umeng.cconfig.UMRemoteConfig")
                    val getInstanceMethod = remoteConfigClass.getDeclaredMethod("getInstance")
                    if (getInstanceMethod != null) {
                        val remoteConfig = getInstanceMethod.invoke(remoteConfigClass)
                        if (remoteConfig != null) {
                            val initMethod = remoteConfigClass.getDeclaredMethod("init", Context::class.java)
                            if (initMethod != null) {
                                initMethod.isAccessible = true
                                initMethod.invoke(remoteConfig, applicationContext)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // initialized is set only after onInitFinished returns, so the guard at the top of
                // the block skips all of this on later calls.
                UmengConfig.onInitFinished(umengContext.applicationContext)
                if (!UmengConfig.initialized) {
                    UmengConfig.initialized = true
                }
            }
        }
        //初始化Bugly
        val buglyHelper = BuglyHelper.instance
        // This second check throws after analytics start-up has already run.
        if (CommonKey.appConfig == null) {
            throw IllegalStateException("CommonKey has not been initialized!")
        }
        // The flag is set before CrashReport starts, so a failed start is not retried by a later
        // call.
        if (!buglyHelper.initialized) {
            if (CommonUtils.debug) {
                Log.d("BuglyHelper", "initBugly....>")
            }
            buglyHelper.initialized = true
            val strategy = CrashReport.UserStrategy(AppContext.getContext())
            // An empty device model is filled from Build.MODEL once and then reused from
            // CommonUtils.
            if (CommonUtils.deviceModel.length == 0) {
                CommonUtils.deviceModel = Build.MODEL
            }
            strategy.setDeviceModel(CommonUtils.deviceModel)
            // The name is picked from the raw resource string, not the normalized channel used
            // above, so "4" takes its branch while "04" falls to the else branch; a name already
            // stored in CommonUtils.channelName is kept as is.
            if (CommonUtils.channelName.length == 0) {
                val channelNumber = AppContext.getContext().getString(R.string.channel_id)
                val channelName = when (channelNumber) {
                    "1" -> "xiaomi"
                    "3" -> "honor"
                    "4" -> "oppo"
                    "5" -> "vivo"
                    else -> "huawei"
                }
                CommonUtils.channelName = channelName
                val msg = "getChannelNum...>" + channelNumber + "..getChannelName>" + channelName
                if (CommonUtils.debug) {
                    Log.d("DeviceUtils", msg)
                }
            }
            strategy.setAppChannel(CommonUtils.channelName)
            // Whether the app is built debuggable decides the debug flag passed to CrashReport.
            val debuggable = CommonUtils.isAppDebuggable(AppContext.getContext())
            CrashReport.initCrashReport(AppContext.getContext(), "YOUR_BUGLY_APP_ID", debuggable, strategy)
        }
        // Runs on every call regardless of the guards above, after crash reporting has been set
        // up.
        DeviceInfoManager.fetchDeviceInfo(false, SlotFactory(10))
        CommonUtils.fetchHuaweiReferrer()
    }
}
