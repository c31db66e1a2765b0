/*
 * Provides router lookup and navigation, ALPN protocol encoding, a lazily built singleton,
 * device-ID (OAID) lookup and a container factory. The companion's navigate first requires init
 * through getInstance, asks an optional PretreatmentService, completes the postcard with
 * LogisticsCenter, then either reports a lost route or runs interceptors or navigates directly.
 * findProvider resolves services through RouteRegistry and is shared by navigate and getService.
 * Each instance's mode picks the OAID source and the container type. The video listener callbacks
 * do nothing.
 */
package app.misc

import app.common.CommonUtils
import com.alibaba.android.arouter.exception.InitException
import app.factory.IdProvider
import com.alibaba.android.arouter.facade.template.ILogger
import app.identifier.IdentifierReflection
import com.alibaba.android.arouter.core.LogisticsCenter
import app.registry.RouteRegistry
import com.alibaba.android.arouter.exception.NoRouteFoundException
import app.tasks.AdTask
import app.telemetry.DeviceIdProvider
import app.text.PathKeys
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProvider
import com.bytedance.applog.alink.IALinkListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import okhttp3.Protocol
import okio.Buffer
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentSkipListMap

// mode selects which of the merged behaviours getDeviceId and createContainer use
class SdkHelper(@JvmField val mode: Int) : DeviceIdProvider, IALinkListener, IdProvider,
    NativeExpressMediaListener {

    companion object {
        @Volatile
        @JvmField
        var initialized: Boolean = false

        @Volatile
        @JvmField
        var sInstance: SdkHelper? = null

        @JvmField
        var logger: ILogger? = null

        @JvmStatic
        fun filterProtocols(protocols: List<Protocol>): List<String> {
            // HTTP_1_0 is removed by identity, and toString yields each protocol's wire name, such
            // as "http/1.1" or "h2".
            return protocols.filter { it !== Protocol.HTTP_1_0 }
                .map { it.toString() }
        }

        // Length-prefixed protocol names, as used for ALPN
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            filterProtocols(protocols).forEach {
                // Each name is written as one length byte followed by its UTF-8 bytes; the length
                // is the character count, which matches the byte count for these ASCII names. For
                // [HTTP_1_1, HTTP_2] the output is 8,"http/1.1",2,"h2", which is 12 bytes.
                buffer.writeByte(it.length)
                buffer.writeUtf8(it)
            }
            // Drains the buffer into the returned array.
            return buffer.readByteArray()
        }

        @JvmStatic
        fun navigate(
            context: Context?,
            postcard: Postcard?,
            requestCode: Int,
            callback: NavigationCallback?,
        ): Any? {
            val router = RouterCore.getInstance()
            var result: Any? = null
            // Called only for its check: it throws InitException when init has not run, so
            // navigation stops before any lookup.
            getInstance()
            val pretreatmentService = findProvider(PretreatmentService::class.java) as PretreatmentService?
            if (pretreatmentService == null || pretreatmentService.onPretreatment(context, postcard)) {
                // A null postcard throws here. A null context falls back to the router's stored
                // context.
                postcard!!.setContext(if (context == null) RouterCore.context else context)
                try {
                    LogisticsCenter.completion(postcard)
                } catch (ex: NoRouteFoundException) {
                    RouterCore.logger.warning("ARouter::", ex.message)
                    if (RouterCore.debuggable) {
                        // In debuggable builds the task always runs on the main thread: it is
                        // posted through the handler when called from another thread, or run
                        // inline otherwise.
                        val task = AdTask(12, postcard)
                        if (Looper.getMainLooper().thread != Thread.currentThread()) {
                            RouterCore.handler.post(task)
                        } else {
                            task.run()
                        }
                    }
                    // A callback takes precedence; the DegradeService is consulted only when no
                    // callback was given.
                    if (null != callback) {
                        callback.onLost(postcard)
                    } else {
                        getInstance()
                        val degradeService = findProvider(DegradeService::class.java) as DegradeService?
                        degradeService?.onLost(context, postcard)
                    }
                    // result is still null here, so a lost route always returns null.
                    return result
                }
                if (null != callback) {
                    callback.onFound(postcard)
                }
                // Only green-channel postcards skip interceptors and navigate synchronously. On
                // the interceptor path result stays null, and navigation continues inside
                // NavigationInterceptorCallback.
                if (!postcard.isGreenChannel) {
                    RouterCore.interceptorService.doInterceptions(
                        postcard,
                        NavigationInterceptorCallback(router, requestCode, callback, postcard)
                    )
                } else {
                    result = router.navigateInternal(postcard, requestCode, callback)
                }
            }
            return result
        }

        @JvmStatic
        fun hashRoutePath(path: String, group: String, hasParallel: Boolean): Int {
            // The string passed to keyOf is path + "p" + group, plus "@dir" when hasParallel is
            // true; path "/a" and group "g" give "/apg@dir" or "/apg".
            return if (hasParallel)
                PathKeys.keyOf("${path}p${group}@dir")
                    .hashCode()
            else
                PathKeys.keyOf("${path}p${group}")
                    .hashCode()
        }

        @JvmStatic
        fun getInstance(): SdkHelper {
            if (!initialized) {
                throw InitException("ARouter::Init::Invoke init(context) first!")
            }
            if (sInstance == null) {
                synchronized(SdkHelper::class.java) {
                    if (sInstance == null) {
                        // The singleton uses mode 0, so its getDeviceId uses reflection and its
                        // createContainer returns a LinkedHashMap.
                        sInstance = SdkHelper(0)
                    }
                }
            }
            return sInstance!!
        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            // True only when the java.vm.name system property is exactly "Dalvik"; a missing
            // property gives false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // Looks the provider up by full class name first, then by simple name
        @JvmStatic
        fun findProvider(clazz: Class<*>): IProvider? {
            RouterCore.getInstance()
            var provider: IProvider? = null
            try {
                // For a class com.x.Foo the index is tried with "com.x.Foo" first and with "Foo"
                // only if that finds nothing.
                val meta = RouteRegistry.providersIndex[clazz.name] as RouteMeta?
                var postcard: Postcard? = meta?.let { Postcard(it.path, it.group) }
                if (postcard == null) {
                    val simpleMeta = RouteRegistry.providersIndex[clazz.simpleName] as RouteMeta?
                    postcard = simpleMeta?.let { Postcard(it.path, it.group) }
                }
                // Returns null when neither name is indexed, or when completing the route throws
                // NoRouteFoundException.
                if (postcard != null) {
                    postcard.setContext(RouterCore.context)
                    // completion fills in the postcard, and the provider is read from it
                    // afterwards.
                    LogisticsCenter.completion(postcard)
                    provider = postcard.provider
                }
            } catch (ex: NoRouteFoundException) {
                RouterCore.logger.warning("ARouter::", ex.message)
            }
            return provider
        }
    }
    // The instance form of findProvider: the service registered for the class, or null.
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<out T>): T? = findProvider(clazz) as T?

    override fun getDeviceId(context: Context?): String? {
        // Mode 1 reads a content provider; every other mode uses the reflective getter.
        return if (mode == 1) queryNubiaOaid(context) else invokeOaidGetter(context)
    }
    private fun invokeOaidGetter(context: Context?): String? {
        var oaid: String? = null
        try {
            // Both reflected objects must already be set. Any exception outside the inner try is
            // swallowed, and the method returns null.
            if (IdentifierReflection.providerClass != null && IdentifierReflection.provider != null) {
                val obj = IdentifierReflection.provider
                if (obj != null) {
                    IdentifierReflection.getOaidMethod?.let { method ->
                        try {
                            val value = method.invoke(obj, context)
                            if (value != null) {
                                // A non-String result throws ClassCastException here; the inner
                                // catch logs it, and oaid stays null.
                                oaid = value as String
                            }
                        } catch (exception: Exception) {
                            Log.e("IdentifierManager", "invoke exception!", exception)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
        }
        return oaid
    }
    private fun queryNubiaOaid(context: Context?): String? {
        if (context == null) return null
        // query may return null, for example when no such provider is installed; in that case the
        // method returns null.
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        context.contentResolver.query(uri, null, null, null, null)?.let {
            var oaid: String? = null
            // Only the first row is read; an empty cursor gives null.
            if (it.moveToNext()) {
                oaid = it.getString(it.getColumnIndex("device_ids_grndid"))
            }
            it.close()
            return oaid
        }
        return null
    }
    override fun createContainer(): Any {
        // Mode 5 gives an insertion-ordered set, mode 6 a sorted concurrent map, and any other
        // mode falls through to an insertion-ordered map.
        when (mode) {
            5 -> return LinkedHashSet<Any?>()
            6 -> return ConcurrentSkipListMap<Any, Any>()
        }
        return LinkedHashMap<Any?, Any?>()
    }
    /**
     * The video callbacks below are empty; their events are ignored.
     */
    override fun onVideoCached(view: NativeExpressADView?) {
    }
    override fun onVideoComplete(view: NativeExpressADView?) {
    }
    override fun onVideoInit(view: NativeExpressADView?) {
    }
    override fun onVideoLoading(view: NativeExpressADView?) {
    }
    override fun onVideoStart(view: NativeExpressADView?) {
    }
    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
    }
    override fun onVideoPause(view: NativeExpressADView?) {
    }
    override fun onVideoPageClose(view: NativeExpressADView?) {
    }
    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }
    override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {
    }
    fun onAttributionFailed() {
        // Logs only when the shared debug flag is on; otherwise it does nothing.
        if (CommonUtils.debug) Log.d("BaseAdManager", "onAttributionFailedCallback")
    }
}
