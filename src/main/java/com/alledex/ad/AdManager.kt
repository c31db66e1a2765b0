/*
 * Routes five ad kinds (splash, feed, reward, insert and banner) to one of two ad SDK paths. The
 * path for each kind is chosen by the sc field of the PositionBean that setConfig stored for that
 * kind's tp. Callers run initSdk first, which reads a mediation config from an asset and
 * initializes TTAdSdk, then start, which starts TTAdSdk and ATSDK, and only then a show or load
 * method; loadAds separately initializes AppLog. Each loader fills the slot object returned by its
 * class's instance.value with the ad id, a weak activity reference and the caller's listener, then
 * builds the SDK request and listener objects around that slot and starts the load. Results
 * therefore reach the caller through the slot and its listeners, never through a return value,
 * while the position fields and sdkInitialized are the state read by all of these methods.
 */
package com.alledex.ad

import app.ads.MultiAdListener
import app.ads.ResultCallback
import app.ads.callback.BaseAdDataObserver
import app.ads.callback.CsjSdkStartCallback
import app.ads.callback.CustomController
import app.ads2.AnythinkBannerSlot
import app.ads2.AnythinkFeedSlot
import app.ads2.AnythinkInsertSlot
import app.ads2.AnythinkRewardSlot
import app.ads2.AnythinkSplashSlot
import app.ads2.BannerInteractionListener
import app.ads2.BannerLoadListener
import app.ads2.BannerSlot
import app.ads2.DislikeCallback
import app.ads2.FeedDislikeListener
import app.ads2.FeedLoadListener
import app.ads2.FeedRenderListener
import app.ads2.FeedSlot
import app.ads2.FullScreenInteractionListener
import app.ads2.FullScreenLoadListener
import app.ads2.InsertSlot
import app.ads2.RewardAdListener
import app.ads2.RewardAdManager
import app.ads2.RewardLoadListener
import app.ads2.SplashInteractionListener
import app.ads2.SplashLoadListener
import app.ads2.SplashSlot
import app.callback.AdCallback
import app.common.CommonUtils
import app.config.CommonKey
import app.misc.SdkHelper
import app.ui.AppContext

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATSDK
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNative
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.splashad.api.ATSplashAd
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.log.LoggerImpl
import com.bytedance.applog.util.UriConstants
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.alledex.base.beans.AdConfigBean
import com.alledex.base.beans.PositionBean
import com.alledex.base.inf.IAdManager
import com.alledex.wifielf.ui.activities.SplashActivity
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * This is exposed through ARouter at "/ad/manager". For each ad type, position.sc chooses the csj
 * (TTAdSdk) or taku (ATSDK) path, and any other value only logs. initSdk must run before any load.
 * Without it, most loaders report onFail(0, "not init").
 */
@Route(path = "/ad/manager", name = "AdManager")
class AdManager : IAdManager {

    /**
     * Becomes true in initSdk, and every loader checks it first.
     */
    @JvmField
    var sdkInitialized = false

    @JvmField
    var sdkStarted = false

    // 开屏广告位
    @JvmField
    var splashPosition: PositionBean? = null

    /**
     * Filled by setConfig from an entry whose tp is "reward" and null until then; while it is
     * null, showReward fails with "no reward ad config". A later entry with the same tp replaces
     * an earlier one.
     */
    @JvmField
    var rewardPosition: PositionBean? = null

    /**
     * Filled by setConfig from a "banner" entry; while it is null, showBanner fails with "no
     * banner ad config" before any SDK call.
     */
    @JvmField
    var bannerPosition: PositionBean? = null

    /**
     * Filled by setConfig from an "insert" entry; while it is null, loadInsert fails with "no
     * insert ad config".
     */
    @JvmField
    var insertPosition: PositionBean? = null

    /**
     * Filled by setConfig from a "feed" entry. Unlike the other positions, a null value here is
     * never reported to the caller, because showFeed has no null check and simply finds no
     * matching source.
     */
    @JvmField
    var feedPosition: PositionBean? = null

    /**
     * Set by setListener, read by start to report the SDK start result, and handed out by
     * getAdHelper. Until setListener runs it is null, and the ?. calls in start then drop every
     * report.
     */
    @JvmField
    var startCallback: ResultCallback? = null

    /**
     * Intentionally empty; SDK setup happens in initSdk.
     */
    override fun init(context: Context) {

    }

    /**
     * Must run before start and before any loader, since it is the only place in this class where
     * sdkInitialized becomes true. A second call runs TTAdSdk.init again with freshly built
     * settings.
     */
    override fun initSdk() {
        if (CommonUtils.debug) {
            Log.d(TAG, "init ad sdk")
        }
        // initSdk requires CommonKey.appConfig and throws IllegalStateException without it.
        if (CommonKey.appConfig == null) {
            throw IllegalStateException("CommonKey has not been initialized!")
        }
        // The text of the asset named "head.png" becomes the mediation custom local config passed
        // to the builder below.
        val config = CommonUtils.readAssetText(AppContext.getContext(), "head.png")
        // An empty asset passes a null custom local config. Any non-empty text must parse as a
        // JSON object, or a JSONException escapes initSdk.
        val mediationConfig = if (config.isEmpty()) null else JSONObject(config)
        sdkInitialized = true
        if (CommonUtils.debug) {
            Log.d(TAG, "init csj sdk appId.....>YOUR_CSJ_APP_ID")
        }
        // 媒体渠道号
        val segment = MediationConfigUserInfoForSegment()
        // The ad_id string resource must hold a decimal integer, or toInt() throws
        // NumberFormatException out of initSdk. The round trip drops leading zeros and a plus
        // sign, so "007" becomes "7".
        segment.setChannel(AppContext.getContext().getString(R.string.ad_id).toInt().toString())
        // 配置信息
        val ttAdConfig: TTAdConfig = TTAdConfig.Builder()
            .appId("YOUR_CSJ_APP_ID")
            .useMediation(true)
            .setMediationConfig(
                MediationConfig.Builder()
                    .setCustomLocalConfig(mediationConfig)
                    .setMediationConfigUserInfoForSegment(segment)
                    .build()
            )
            .supportMultiProcess(true)
            .customController(CustomController())
            .build()
        TTAdSdk.init(AppContext.getContext(), ttAdConfig)
        // taku
        if (CommonKey.appConfig == null) {
            throw IllegalStateException("CommonKey has not been initialized!")
        }
        if (CommonUtils.debug) {
            Log.e(TAG, "taku appId or appKey is null.....>")
        }
    }

    /**
     * Despite its name, this loads no ads: it initializes AppLog with the numeric channel from the
     * ad_id resource and registers a BaseAdDataObserver. It throws IllegalStateException when
     * CommonKey.appConfig is null, and NumberFormatException when ad_id is not an integer.
     */
    override fun loadAds(activity: AppCompatActivity) {
        if (CommonUtils.debug) {
            Log.d(TAG, "initAppLog")
        }
        if (CommonKey.appConfig == null) {
            throw IllegalStateException("CommonKey has not been initialized!")
        }
        // Uses the same normalisation as initSdk, so AppLog and the ad SDK see the same channel
        // text, for example "7" for a resource of "007".
        val channel = AppContext.getContext().getString(R.string.ad_id).toInt().toString()
        if (channel.isEmpty()) {
            if (CommonUtils.debug) {
                Log.e(TAG, "initAppLog empty AppId>YOUR_APPLOG_APP_ID<.AppChannel.>$channel")
            }
        } else {
            if (CommonUtils.debug) {
                Log.d(TAG, "initAppLog AppId>YOUR_APPLOG_APP_ID<.AppChannel.>$channel")
            }
            // 初始化参数设置
            val config = InitConfig(channel)
            config.d = UriConstants.a
            val appLog = AppLog.a
            appLog.t = true
            // 控制日志打印的log等级。
            config.g = CommonUtils.isAppDebuggable(activity.applicationContext)
            appLog.r = SdkHelper(3)
            // 注册数据监听器
            appLog.c(BaseAdDataObserver())
            config.e = false
            config.h = true
            val context = AppContext.getContext()
            // AppLog.b is checked and set under the AppLog class lock, so two concurrent calls
            // cannot both reach appLog.j. Once the flag is true, a call only logs the assert
            // message.
            synchronized(AppLog::class.java) {
                if (AppLog.b) {
                    LoggerImpl.u().d(
                        null,
                        "[Assert failed] {}",
                        "Default AppLog is initialized, please create another instance by `new AppLogInstance()`"
                    )
                } else {
                    AppLog.b = true
                    // An empty config.f is replaced with "applog_stats" before appLog.j receives
                    // the config.
                    if (TextUtils.isEmpty(config.f)) {
                        config.f = "applog_stats"
                    }
                    appLog.j(context, config, activity)
                }
            }
            // Runs after the locked block on every call with a non-empty channel, including calls
            // where appLog.j was skipped.
            appLog.n(1, "csj_attribution")
        }
    }

    /**
     * Walks cfg.ads in order and keeps one position per tp: later entries with the same tp
     * overwrite earlier ones, unknown tp values are ignored, and a null cfg or ads leaves every
     * field unchanged. Fields are never cleared, so a new config without a "banner" entry keeps
     * the previous banner position.
     */
    override fun setConfig(appConfig: AdConfigBean) {
        if (CommonUtils.debug) {
            Log.d(TAG, "updateConfig...>$appConfig")
        }
        appConfig.cfg?.ads?.forEach { position ->
            when (position.tp) {
                "splash" -> {
                    splashPosition = position
                }

                "feed" -> {
                    feedPosition = position
                }

                "reward" -> {
                    rewardPosition = position
                }

                "insert" -> {
                    insertPosition = position
                }

                "banner" -> {
                    bannerPosition = position
                }
            }
        }
    }

    /**
     * Only stores the callback. start reads it, so it must be set before start for start's results
     * to reach it.
     */
    override fun setListener(baseAdListener: ResultCallback) {
        startCallback = baseAdListener
    }

    /**
     * Runs two independent steps: the TTAdSdk step reports through startCallback, then the ATSDK
     * step runs with no report. When sdkInitialized is true, ATSDK.start is called on every call,
     * even when the TTAdSdk step was skipped as already started or threw.
     */
    override fun start() {
        if (CommonUtils.debug) {
            Log.d(TAG, "start ad sdk")
        }
        // 启动
        if (!sdkInitialized) { // 未初始化
            // When not initialized, this reports false, and the ATSDK step below is skipped for
            // the same reason.
            startCallback?.onResult(false)
            if (CommonUtils.debug) {
                Log.e(TAG, "csj sdk not init")
            }
        } else {
            if (sdkStarted) { // 重复启动
                startCallback?.onResult(true)
                if (CommonUtils.debug) {
                    Log.d(TAG, "csj sdk have start success")
                }
            } else {
                // 正常启动
                if (CommonUtils.debug) {
                    Log.d(TAG, "start csj sdk")
                }
                // Apart from the catch below, no onResult call is made here on this path;
                // CsjSdkStartCallback is given this manager.
                try {
                    TTAdSdk.start(
                        CsjSdkStartCallback(this)
                    )
                } catch (e: Exception) {
                    if (CommonUtils.debug) {
                        Log.e(TAG, e.message.toString())
                    }
                    // A synchronous exception from TTAdSdk.start becomes onResult(false) and does
                    // not stop the ATSDK step below.
                    startCallback?.onResult(false)
                }
            }
        }
        if (!sdkInitialized) { // 未初始化
            if (CommonUtils.debug) {
                Log.e(TAG, "taku sdk not init")
            }
        } else {
            if (CommonUtils.debug) {
                Log.d(TAG, "start taku sdk")
            }
            // 正常启动
            ATSDK.start()
        }
    }

    /**
     * Calls onFail(0, ...) only for the two precondition failures; an empty ad id or an unmatched
     * sc returns after logging, and baseAdListener is never called. When isPreLoad is false, a
     * ready cached csj ad is shown at once instead of a new load.
     */
    override fun loadInsert(
        context: Activity,
        baseAdListener: ResultCallback,
        isPreLoad: Boolean
    ) {
        if (!sdkInitialized) { // 未初始化
            if (CommonUtils.debug) {
                Log.e(TAG, "load insert ad sdk not init")
            }
            baseAdListener.onFail(0, "not init")
            return
        }
        if (insertPosition == null) {
            baseAdListener.onFail(0, "no insert ad config")
            return
        }
        // The id falls back to "", so an id-less position reaches the adId.isEmpty() checks below
        // instead of a null.
        val adId = insertPosition?.id ?: ""
        if (CommonUtils.debug) {
            Log.d(TAG, "loadInsert..adId>$adId")
        }
        val adSource = insertPosition?.sc
        if (adSource == "csj") {
            val manager = InsertSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("InsertAdManager", "adId is null")
                }
            } else {
                // 如果缓存有，则直接展示
                if (manager.loaded && !isPreLoad) {
                    // Reaching this point needs the slot marked loaded and a non-preload call; the
                    // cached show also needs a stored fullScreenAd whose mediation manager reports
                    // isReady(). Any failed check falls through to a fresh load below, not to an
                    // error.
                    val interstitialFullAd = manager.fullScreenAd
                    if (interstitialFullAd != null) {
                        val mediationManager = interstitialFullAd.mediationManager
                        if (mediationManager != null) {
                            if (mediationManager.isReady()) {
                                if (CommonUtils.debug) {
                                    Log.d("InsertAdManager", "start show cached InsertAd..>$adId")
                                }
                                manager.listenerHolder = baseAdListener
                                interstitialFullAd.setFullScreenVideoAdInteractionListener(manager.interactionListener)
                                // The show, and the next preload after its close, use the activity
                                // passed in now, not the one stored by the earlier load.
                                manager.activityRef = WeakReference<Activity>(context)
                                interstitialFullAd.showFullScreenVideoAd(manager.activityRef?.get())
                                return
                            }
                        }
                    }
                }

                // For a fresh load these fields are set before the listeners and loader are
                // created below, because those receive the slot itself.
                manager.preload = isPreLoad
                manager.activityRef = WeakReference<Activity>(context)
                manager.listenerHolder = baseAdListener
                manager.adId = adId
                // The insert path stores the fixed position string "30100", while the other csj
                // loaders store the caller's position argument.
                manager.position = "30100"

                // isPreLoad picks PRELOAD or LOAD here, and the same flag also bypasses the
                // cached-show path above.
                manager.adSlot = AdSlot.Builder()
                    .setCodeId(manager.adId)
                    .setAdLoadType(
                        if (manager.preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD
                    )
                    .setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setMuted(true)
                            .setVolume(0.7f)
                            .setBidNotify(true)
                            .build()
                    )
                    .build()


                manager.videoListener =
                    FullScreenLoadListener(
                        manager
                    )
                manager.interactionListener =
                    FullScreenInteractionListener(
                        manager
                    )
                // A new TTAdNative is created from the stored activity on every fresh load and
                // kept in adLoader; the load result is delivered to videoListener.
                val adNativeLoader: TTAdNative? = TTAdSdk.getAdManager().createAdNative(
                    manager.activityRef?.get()
                )
                manager.adLoader = adNativeLoader
                if (CommonUtils.debug) {
                    Log.d("InsertAdManager", "start loadInsertAd..>$adId")
                }
                manager.adLoader?.loadFullScreenVideoAd(manager.adSlot, manager.videoListener)
            }
        } else if (adSource == "taku") {
            // taku
            val manager = AnythinkInsertSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("TakuInsertAdManager", "adId is null")
                }
            } else {
                // The taku insert path has no cache check and ignores isPreLoad: each call builds
                // a new ATInterstitial with a fresh MultiAdListener.
                manager.adId = adId
                manager.activityRef = WeakReference<Activity>(context)
                manager.listenerHolder = baseAdListener
                // Each taku path passes its own int to MultiAdListener: 8 for banner, 9 for feed,
                // 10 for insert, 11 for reward and 12 for splash.
                manager.adListener = MultiAdListener(10, manager)
                manager.interstitialAd = ATInterstitial(context, manager.adId)
                manager.interstitialAd!!.setAdListener(manager.adListener)
                if (CommonUtils.debug) {
                    Log.d("TakuInsertAdManager", "start load, adId is " + manager.adId)
                }
                manager.interstitialAd?.load()
            }
        } else {
            if (CommonUtils.debug) {
                Log.d(TAG, "load insert no match source>" + insertPosition?.sc)
            }
        }
    }

    /**
     * Unlike the other loaders, this never reports failure to closeListener: a missing init, an
     * empty id and an unmatched or missing source all return after at most a log line.
     */
    override fun showFeed(
        context: FragmentActivity,
        position: String,
        closeListener: AdCallback,
        widthDP: Float,
        heightDP: Float
    ) {
        if (!sdkInitialized) { // 未初始化
            if (CommonUtils.debug) {
                Log.e(TAG, "ad sdk not init")
            }
            return
        }
        // With feedPosition null, adId becomes "" and adSource null, so the call ends in the final
        // else branch, which logs a null source.
        val adId = feedPosition?.id ?: ""
        if (CommonUtils.debug) {
            Log.d(TAG, "loadFeed..adId>$adId")
        }
        val adSource = feedPosition?.sc
        if (adSource == "csj") {
            val manager = FeedSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("FeedAdManager", "adId is null")
                }
            } else {
                manager.adId = adId
                manager.position = position
                manager.activityRef = WeakReference<Activity>(context)
                manager.callback = closeListener
                // One ad is requested at the caller's widthDP by heightDP express size, and the
                // extra objects travel by key inside the mediation slot.
                val adSlot: AdSlot = AdSlot.Builder()
                    // 广告位id
                    .setCodeId(manager.adId)
                    //期望模板广告view的大小，单位dp
                    .setExpressViewAcceptedSize(widthDP, heightDP)
                    .setAdCount(1)  //加载广告数量
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setExtraObject(
                                "key_gdt_video_option",
                                VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(1)
                                    .build()
                            )
                            .setExtraObject( // 百度sdk是否只在wifi情况下缓存视频
                                "key_baidu_cache_video_only_wifi",
                                true
                            )
                            .setExtraObject("key_gdt_min_video_duration", 1000)
                            .setExtraObject("key_gdt_max_video_duration", 2000)
                            .setExtraObject(
                                "key_gdt_down_app_config_policy",
                                DownAPPConfirmPolicy.NOConfirm
                            )
                            .build()
                    )
                    .build()
                manager.feedListener =
                    FeedLoadListener(
                        manager
                    )
                manager.dislikeListener =
                    FeedDislikeListener(
                        manager
                    )
                manager.renderListener =
                    FeedRenderListener(
                        manager
                    )

                // A fresh TTAdNative is made for each feed request from the passed activity. It is
                // not stored on the slot, while feedListener, dislikeListener and renderListener
                // are.
                val adNativeLoader: TTAdNative =
                    TTAdSdk.getAdManager().createAdNative(context)
                adNativeLoader.loadFeedAd(adSlot, manager.feedListener)
                if (CommonUtils.debug) {
                    Log.d(
                        "FeedAdManager",
                        "load feed ad...>" + adId + "<..>" + manager.callback
                    )
                }
            }
        } else if (adSource == "taku") {
            // taku
            val manager = AnythinkFeedSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("TakuFeedAdManager", "adId is null")
                }
            } else {
                manager.activityRef = WeakReference<Activity>(context)
                manager.listenerHolder = closeListener
                // ATNative is created only when the slot has none, so later calls reuse it with
                // the ad id and MultiAdListener it was built with. Only the activity, the callback
                // and the local extras are refreshed on each call.
                if (manager.nativeAd == null) {
                    // 原生广告
                    val listener: MultiAdListener =
                        MultiAdListener(9, manager)
                    manager.nativeAd = ATNative(context, adId, listener)

                }

                // The extras map is rebuilt and set before each makeAdRequest, so its values apply
                // to this request even on a reused ATNative.
                val localExtra: MutableMap<String, Any> = HashMap()
                localExtra["key_width"] = 1080
                localExtra["key_height"] = 360
                localExtra["tt_image_height"] = 0
                localExtra["gdtad_height"] = ViewGroup.LayoutParams.WRAP_CONTENT
                manager.nativeAd?.setLocalExtra(localExtra)
                manager.nativeAd?.makeAdRequest()
            }
        } else {
            if (CommonUtils.debug) {
                Log.d(TAG, "load feed no match source>" + feedPosition?.sc)
            }
        }
    }

    /**
     * Calls onFail only for a missing init or a missing banner config; an empty id or an unmatched
     * source only logs, and bannerCallback is not called.
     */
    override fun showBanner(
        context: FragmentActivity,
        position: String,
        bannerCallback: AdCallback,
        widthDp: Float,
        heightDp: Float
    ) {
        if (!sdkInitialized) { // 未初始化
            if (CommonUtils.debug) {
                Log.e(TAG, "load banner ad sdk not init")
            }
            bannerCallback.onFail(0, "not init")
            return
        }
        if (bannerPosition == null) {
            bannerCallback.onFail(0, "no banner ad config")
            return
        }
        val adId = bannerPosition?.id ?: ""
        if (CommonUtils.debug) {
            Log.d(TAG, "loadBanner..adId>$adId")
        }
        val adSource = bannerPosition?.sc
        if (adSource == "csj") {
            val manager = BannerSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("BannerAdManager", "adId is null")
                }
            } else {
                manager.adId = adId
                manager.position = position
                manager.activityRef = WeakReference<Activity>(context)
                manager.callback = bannerCallback
                // Requests up to three ads at the caller's dp size, with the mediation close
                // button hidden.
                val slot = AdSlot.Builder().setCodeId(manager.adId)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    //期望模板广告view的大小，单位dp
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setAllowShowCloseBtn(false)
                            .build()
                    )
                    .setAdCount(3)
                    .build()
                val tTAdManager: TTAdManager = TTAdSdk.getAdManager()
                val ttAdNative: TTAdNative? = tTAdManager.createAdNative(
                    manager.activityRef?.get()
                )
                manager.adLoader = ttAdNative
                // loadListener is held only by the load call, while the interaction and dislike
                // handlers are stored on the slot before the load starts.
                val loadListener = BannerLoadListener(
                    manager
                )
                manager.interactionListener = BannerInteractionListener(manager)
                manager.dislikeCallback = DislikeCallback(manager)
                ttAdNative?.loadBannerExpressAd(
                    slot,
                    loadListener
                )
                if (CommonUtils.debug) {
                    Log.d("BannerAdManager", "load banner ad...>$adId")
                }
            }
        } else if (adSource == "taku") {
            // taku
            val manager = AnythinkBannerSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("TakuBannerAdManager", "adId is null")
                }
            } else {
                manager.activityRef = WeakReference<Activity>(context)
                manager.listenerHolder = bannerCallback
                // A new ATBannerView replaces the slot's previous view on every call. The weak
                // reference was just made from context, which this call still holds, so get() is
                // not null here.
                manager.bannerView = ATBannerView(manager.activityRef?.get())
                // 设置id
                manager.bannerView!!.setPlacementId(adId)
                //设置监听
                val listener: MultiAdListener =
                    MultiAdListener(8, manager)
                manager.bannerView?.setBannerAdListener(listener)
                if (CommonUtils.debug) {
                    Log.d("TakuBannerAdManager", "start load, adId is $adId")
                }
                //加载广告
                manager.bannerView?.loadAd()
            }
        } else {
            if (CommonUtils.debug) {
                Log.d(TAG, "load banner no match source>" + bannerPosition?.sc)
            }
        }
    }

    /**
     * Precondition failures are reported as in loadInsert. When isPreLoad is false, a ready cached
     * csj reward ad is shown through the slot instead of loading a new one.
     */
    override fun showReward(
        context: FragmentActivity,
        position: String,
        baseAdListener: AdCallback,
        isPreLoad: Boolean
    ) {
        if (!sdkInitialized) { // 未初始化
            if (CommonUtils.debug) {
                Log.e(TAG, "loadReward ad sdk not init")
            }
            baseAdListener.onFail(0, "not init")
            return
        }
        if (rewardPosition == null) {
            baseAdListener.onFail(0, "no reward ad config")
            return
        }

        if (CommonUtils.debug) {
            Log.d(TAG, "loadReward")
        }
        val adId = rewardPosition?.id ?: ""
        val adSource = rewardPosition?.sc
        if (adSource == "csj") {
            val manager = RewardAdManager.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("Reward", "adId is null")
                }
            } else {
                // These checks mirror the insert path: a loaded slot, a non-preload call, a stored
                // rewardVideoAd and a ready mediation manager; otherwise a fresh load follows.
                if (manager.loaded && !isPreLoad) {
                    val rewardAd = manager.rewardVideoAd
                    if (rewardAd != null) {
                        val mediationManager = rewardAd.mediationManager
                        if (mediationManager != null) {
                            if (mediationManager.isReady()) {
                                if (CommonUtils.debug) {
                                    Log.d("Reward", "start show cached rewardAd..>$adId")
                                }
                                manager.callback = baseAdListener
                                // The cached ad is shown through the manager with the new
                                // callback in the activity passed in now; the stored adId and
                                // position are not updated.
                                manager.activityRef = WeakReference<Activity>(context)
                                manager.showRewardAd()
                                return
                            }
                        }
                    }
                }
                // A fresh load overwrites the callback, id, position, preload flag and activity
                // before the slot and listeners are built.
                manager.callback = baseAdListener
                manager.adId = adId
                manager.position = position
                manager.preload = isPreLoad
                manager.activityRef = WeakReference<Activity>(context)
                if (CommonUtils.debug) {
                    Log.d("Reward", "loadRewardAd...is pre load>$isPreLoad")
                }
                manager.adSlot = AdSlot.Builder()
                    .setCodeId(manager.adId)
                    .setAdLoadType(if (manager.preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
                    .build()
                manager.rewardLoadListener =
                    RewardLoadListener(
                        manager
                    )
                manager.interactionListener =
                    RewardAdListener(
                        manager
                    )
                // ttAdNative is created only when the slot has none, from the activity of that
                // first load; later loads reuse it.
                if (manager.ttAdNative == null) {
                    val adManager = TTAdSdk.getAdManager()
                    manager.ttAdNative = adManager.createAdNative(
                        manager.activityRef?.get()
                    )
                }

                manager.ttAdNative?.loadRewardVideoAd(
                    manager.adSlot,
                    manager.rewardLoadListener
                )
                if (CommonUtils.debug) {
                    Log.d("Reward", "start loadRewardAd..adId>$adId")
                }
            }
        } else if (adSource == "taku") {
            val manager = AnythinkRewardSlot.instance.value
            // taku
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("TakuRewardAdManager", "adId is null")
                }
            } else {
                // On the taku path, ATRewardVideoAd is built once per slot and keeps its first ad
                // id, while a new MultiAdListener replaces the old one on every call. preload is
                // stored, but no cache check happens here.
                manager.adId = adId
                manager.preload = isPreLoad
                manager.activityRef = WeakReference<Activity>(context)
                manager.listenerHolder = baseAdListener
                if (manager.rewardAd == null) {
                    manager.rewardAd = ATRewardVideoAd(context, manager.adId)
                }

                val listener: MultiAdListener = MultiAdListener(
                    11, manager
                )
                manager.rewardAd?.setAdListener(listener)
                if (CommonUtils.debug) {
                    Log.d("TakuRewardAdManager", "start load, adId is " + manager.adId)
                }
                manager.rewardAd?.load()
            }
        } else {
            if (CommonUtils.debug) {
                Log.d(TAG, "load reward no match source>" + rewardPosition?.sc)
            }
        }
    }

    /**
     * Fails early with onFail like the other loaders. The csj path sizes the request to the full
     * display height plus the status bar.
     */
    override fun showSplash(
        activity: SplashActivity,
        position: String,
        baseAdListener: MultiAdListener
    ) {
        if (!sdkInitialized) { // 未初始化
            if (CommonUtils.debug) {
                Log.e(TAG, "load splash ad sdk not init")
            }
            baseAdListener.onFail(0, "not init")
            return
        }
        if (splashPosition == null) {
            baseAdListener.onFail(0, "no splash ad config")
            return
        }
        if (CommonUtils.debug) {
            Log.d(TAG, "loadSplashAndShow ${splashPosition?.id}")
        }
        val adId = splashPosition?.id ?: ""
        val adSource = splashPosition?.sc
        if (adSource == "csj") {
            val manager = SplashSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("SplashAdManager", "adId is null")
                }
            } else {
                manager.adId = adId
                manager.position = position
                manager.activityRef = WeakReference<Activity>(activity)
                manager.listenerHolder = baseAdListener
                // The !! calls rely on the weak reference just made from activity, which this
                // method still holds, so get() cannot be null during the call.
                val adContainerTopOffset = CommonUtils.getStatusBarHeight(manager.activityRef?.get()!!)
                val widthDp = CommonUtils.getScreenWidthDp(manager.activityRef?.get()!!).toFloat()
                val displayPhysicalWidth = manager.activityRef?.get()!!.applicationContext.resources.displayMetrics.widthPixels
                val displayPhysicalHeight =
                    manager.activityRef?.get()!!.applicationContext.resources.displayMetrics.heightPixels.toFloat()
                val displayToPresent: Int
                // The height in px is the display height plus the status bar height. For example,
                // a 2340 px display, a 72 px status bar and density 3.0 give 2412 px, and 2412 /
                // 3.0 + 0.5 = 804.5 truncates to 804 dp.
                val needHeight: Int = (adContainerTopOffset + displayPhysicalHeight).toInt()
                // 屏幕高度加状态栏高度，单位px
                displayToPresent = needHeight
                val rawDensity: Float =
                    manager.activityRef?.get()!!.resources.displayMetrics.density
                // A density of zero or less is treated as 1, so the division below cannot yield an
                // infinite or negative size.
                val density: Float = if (rawDensity <= 0f) 1f else rawDensity
                val heightDp = (displayToPresent / density + 0.5f).toInt().toFloat()
                // The express size is in dp (screen width dp by computed height dp), while the
                // image size is in px (display width px by the enlarged height px).
                val adSlot = AdSlot.Builder()
                    .setCodeId(manager.adId)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setImageAcceptedSize(displayPhysicalWidth, displayToPresent)
                    .build()

                // Both listeners are stored on the slot before the load; splashListener is the one
                // passed to loadSplashAd and receives its result.
                manager.splashListener =
                    SplashLoadListener(
                        manager
                    )
                manager.interactionListener =
                    SplashInteractionListener(
                        manager
                    )
                if (CommonUtils.debug) {
                    Log.d(
                        "SplashAdManager",
                        "start load splash ad..>" + manager.adId
                    )
                }

                manager.adLoader?.loadSplashAd(
                    adSlot,
                    manager.splashListener,
                    3000
                )
            }
        } else if (adSource == "taku") {
            // taku
            val manager = AnythinkSplashSlot.instance.value
            if (adId.isEmpty()) {
                if (CommonUtils.debug) {
                    Log.d("TakuSplashAdManager", "adId is null")
                }
            } else {
                manager.adId = adId
                manager.activityRef = WeakReference<Activity>(activity)
                manager.callback = baseAdListener
                manager.adListener = MultiAdListener(12, manager)
                // A new ATSplashAd is built each time. It receives the internal MultiAdListener,
                // while the caller's listener is kept in callback.
                manager.splashAd = ATSplashAd(
                    manager.activityRef?.get(),
                    manager.adId,
                    manager.adListener,
                    3000
                )
                if (CommonUtils.debug) {
                    Log.d("TakuSplashAdManager", "start load, adId is ${manager.adId}")
                }
                //开始加载广告
                manager.splashAd?.loadAd()
            }
        } else {
            if (CommonUtils.debug) {
                Log.d(TAG, "load splash no match source>" + splashPosition?.sc)
            }
        }

    }

    /**
     * Returns the same object given to setListener, or null before setListener has run.
     */
    override fun getAdHelper(): ResultCallback? {
        return startCallback
    }

    companion object {
        private const val TAG = "BaseAdManager"
    }
}
