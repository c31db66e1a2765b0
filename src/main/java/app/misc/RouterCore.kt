/*
 * A lazily made singleton over ARouter's global state. The companion's logger, debug flag and
 * interceptor service are read from ARouter on every access rather than cached, and the context
 * comes from AppContext. navigateInternal is the step reached once the interceptors pass, called
 * from NavigationInterceptorCallback.onContinue.
 */
package app.misc

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.AppContext
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The router state that SdkHelper's navigation reads, taken from the ARouter that BaseApp
 * initialises.
 */
class RouterCore {
    companion object {
        private val router by lazy { RouterCore() }

        @JvmStatic
        fun getInstance(): RouterCore = router

        val context: Context
            get() = AppContext.getContext()

        val logger: ILogger
            get() = ARouter.logger

        val debuggable: Boolean
            get() = ARouter.debuggable()

        /**
         * Bound to the main looper, so anything posted through it runs on the UI thread.
         */
        val handler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Built by a route lookup on every read. The cast fails if that lookup gives null or
         * another type.
         */
        val interceptorService: InterceptorService
            get() = ARouter.getInstance().build("/arouter/service/interceptor").navigation() as InterceptorService
    }

    /**
     * Navigates past the interceptors: the postcard is marked green channel, so ARouter goes
     * straight to the destination.
     */
    fun navigateInternal(postcard: Postcard, requestCode: Int, callback: NavigationCallback?): Any? {
        return ARouter.getInstance().navigation(postcard.context, postcard.greenChannel(), requestCode, callback)
    }
}
