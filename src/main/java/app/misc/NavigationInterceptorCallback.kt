/*
 * Finishes ARouter's interceptor chain for one navigation. onContinue hands the postcard that the
 * interceptors passed on to RouterCore.navigateInternal, with the stored request code and
 * callback; onInterrupt tells the caller and logs the reason.
 */
package app.misc

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/**
 * Ends an intercepted navigation: continues to the destination, or tells the caller it was
 * interrupted.
 */
class NavigationInterceptorCallback(
    private val router: RouterCore,
    private val requestCode: Int,
    private val callback: NavigationCallback?,
    private val postcard: Postcard
) : InterceptorCallback {
    override fun onContinue(postcard: Postcard) {
        router.navigateInternal(postcard, requestCode, callback)
    }

    override fun onInterrupt(exception: Throwable?) {
        // Reports the postcard given at construction, not one from the interceptor.
        callback?.onInterrupt(postcard)
        RouterCore.logger.info("ARouter::", "Navigation failed, termination by interceptor : " + exception?.message)
    }
}
