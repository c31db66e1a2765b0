/*
 * Holds the static configuration and compliance state for analytics start-up, and runs its entry
 * steps. initUmeng records the pre-init call and resolves the app key and channel, using the
 * manifest meta-data as a fallback and "Unknown" as the last resort for the channel. It then
 * stores both values, attaches the activity helpers, loads SwitchConfig when its flag file exists,
 * and sets sdkReady under lock. onInitFinished later calls init, which checks a stored real-time
 * debug key against its start time and period. Marker files in the app's files directory drive
 * both flag checks.
 */
package sdk.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import app.device.ConfigUtils;
import app.oaid.OaidCallback;
import app.telemetry.ActivityContextHolder;
import app.telemetry.FirstResumeHelper;
import app.text.Concat;
import sdk.analytics.AnalyticsCore;
import sdk.config.SwitchConfig;

public abstract class UmengConfig {

    public static String appKey = "";
    public static String channel = "";

    /**
     * InitTask kind 0 passes the device identifier here when it is set.
     */
    public static OaidCallback callback;
    public static boolean started;
    public static int startCount;

    public static final Object callbackLock = new Object();
    public static int lockCount;

    public static int retryTotal;
    /**
     * Set to true under lock as the last step of a successful initUmeng.
     */
    public static boolean sdkReady;
    public static final Object lock = new Object();

    public static final Object stateLock = new Object();

    /**
     * Start mode set by the app before initUmeng (1 = pre-init at app start).
     */
    public static int initMode;
    /**
     * True once the full init after consent has run.
     */
    public static boolean initialized;

    /**
     * Compliance state, read and written under policyLock: initUmeng was called, the privacy grant
     * was submitted, and its result (1 = granted).
     */
    public static final Object policyLock = new Object();
    public static int preInitInvoked;
    public static int policyGrantInvoked;
    public static int policyGrantResult;

    /**
     * Returns true while no "umeng_policy_result_flag" file exists in the app's files directory,
     * so creating that file turns the need off.
     */
    public static boolean needPolicyResultFlag(Context context) {
        File filesDir = context.getFilesDir();
        StringBuilder builder = new StringBuilder().append(filesDir.getAbsolutePath());
        String path = Concat.joinTo(File.separator, builder, "umeng_policy_result_flag");
        return !new File(path).exists();
    }

    /**
     * Returns true while the "umeng_zcfg_flag" file is absent. initUmeng loads SwitchConfig only
     * when this returns false.
     */
    public static boolean needZcfgFlag(Context context) {
        File filesDir = context.getFilesDir();
        StringBuilder builder = new StringBuilder().append(filesDir.getAbsolutePath());
        String path = Concat.joinTo(File.separator, builder, "umeng_zcfg_flag");
        return !new File(path).exists();
    }

    public static void initUmeng(Context context, String channel) {
        String resolvedAppKey = "YOUR_UMENG_APPKEY";
        if (context == null) {
            return;
        }
        synchronized (policyLock) {
            // Set before any check, so it reads 1 even when the call later returns because the app
            // key is missing.
            preInitInvoked = 1;
        }
        Context applicationContext = context.getApplicationContext();
        // Fall back to the manifest meta-data when no app key is built in
        if (TextUtils.isEmpty(resolvedAppKey)) {
            try {
                ApplicationInfo applicationInfo = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    // If the manifest has no meta-data bundle, this line throws, and the catch
                    // leaves the key null.
                    String metaAppKey = applicationInfo.metaData.getString("UMENG_APPKEY");
                    if (metaAppKey != null) {
                        resolvedAppKey = metaAppKey.trim();
                    } else {
                        resolvedAppKey = null;
                    }
                } else {
                    resolvedAppKey = null;
                }
            } catch (Throwable th) {
                resolvedAppKey = null;
            }
        }
        // A non-empty argument is used as given, without trimming. Otherwise UMENG_CHANNEL is read
        // through toString, so a numeric meta-data entry becomes text.
        if (TextUtils.isEmpty(channel)) {
            try {
                ApplicationInfo applicationInfo = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        Object value = metaData.get("UMENG_CHANNEL");
                        if (value != null) {
                            String text = value.toString();
                            if (text != null) {
                                channel = text.trim();
                            } else {
                                channel = null;
                            }
                        } else {
                            channel = null;
                        }
                    } else {
                        channel = null;
                    }
                } else {
                    channel = null;
                }
            } catch (Throwable th) {
                // Any lookup failure leaves the channel null, and the check below then turns it
                // into "Unknown".
                channel = null;
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "Unknown";
        }
        // Without an app key, nothing is published: appKey, channel and sdkReady keep their
        // earlier values.
        if (TextUtils.isEmpty(resolvedAppKey)) {
            return;
        }
        appKey = resolvedAppKey;
        UmengConfig.channel = channel;
        ActivityContextHolder.attach(applicationContext);
        FirstResumeHelper.init(applicationContext);
        if (!needZcfgFlag(applicationContext)) {
            SwitchConfig.load(applicationContext);
        }
        synchronized (lock) {
            sdkReady = true;
        }
    }

    /**
     * Restores the real-time debug mode from stored preferences. A stored key stays in force only
     * while the period has not run out since its start time. Invalid or expired data clears the
     * stored preferences, and a missing key leaves everything as it is.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        String debugKey = ConfigUtils.readPref(context, "debugkey");
        if (!TextUtils.isEmpty(debugKey)) {
            String startTimeValue = ConfigUtils.readPref(context, "startTime");
            String periodValue = ConfigUtils.readPref(context, "period");
            // A value that fails to parse becomes 0, and the check below treats 0 as invalid.
            long startTime = 0;
            if (!TextUtils.isEmpty(startTimeValue)) {
                try {
                    startTime = Long.parseLong(startTimeValue);
                } catch (Throwable th) {
                    startTime = 0;
                }
            }
            long period = 0;
            if (!TextUtils.isEmpty(periodValue)) {
                try {
                    period = Long.parseLong(periodValue);
                } catch (Throwable th) {
                    period = 0;
                }
            }
            // Zero in either value clears the preferences but leaves the current debug mode
            // unchanged.
            if (startTime == 0 || period == 0) {
                ConfigUtils.logInfo("MobclickRT", "--->>> [RTD]本地缓存startTime或者duration值无效，清除缓存数据");
                ConfigUtils.clearPrefs(context);
                return;
            }
            // period is given in minutes
            if (System.currentTimeMillis() - startTime > period * 60000) {
                ConfigUtils.logInfo("MobclickRT", "--->>> [RTD]本地缓存dk值已经超时，清除缓存数据。");
                ConfigUtils.clearPrefs(context);
                // Debug mode is switched off, under AnalyticsCore.lock, only if it is currently
                // on.
                if (AnalyticsCore.isDebugMode()) {
                    synchronized (AnalyticsCore.lock) {
                        AnalyticsCore.debugMode = false;
                        AnalyticsCore.debugKey = "";
                    }
                }
                return;
            }
            HashMap params = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("debugkey", debugKey));
            // Skipped when debug mode is already on, so repeated calls do not reapply the key.
            if (!AnalyticsCore.isDebugMode()) {
                ConfigUtils.logInfo("MobclickRT", "--->>> [RTD]本地缓存dk值在有效期内，切换到埋点验证模式。");
                AnalyticsCore.enterDebugMode(params);
            }
        }
    }

    /**
     * Ends the full init: a stored real-time debug key that is still valid switches debug mode on.
     */
    public static void onInitFinished(Context context) {
        // init runs first, so any restored debug mode is already active when the finished line is
        // logged.
        init(context);
        ConfigUtils.logInfo("MobclickRT", "--->>> init finished.");
    }
}
