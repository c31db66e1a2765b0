package app.viewmodel

import app.device2.ViewCallbackLambda
import app.common.CommonUtils
import com.alledex.base.beans.AdConfigBean
import kotlin.jvm.internal.Ref

class CloudConfigSuccessHandler(
    private val callback: ViewCallbackLambda,
    private val durationRef: Ref.LongRef,
    private val startRef: Ref.LongRef
) : Function1<AdConfigBean, Unit> {
    /**
     * The duration is taken after the callback runs, so it includes the callback's own time.
     */
    override fun invoke(configBean: AdConfigBean) {
        val successMsg = "getConfig response:$configBean"
        if (CommonUtils.debug) android.util.Log.d("CloudConfigViewModel", successMsg)
        callback.invoke(configBean)
        // Stored in durationRef as well as reported; for example, start 1000 and now 1350 give 350
        // ms.
        durationRef.element = System.currentTimeMillis() - startRef.element
        CommonUtils.tracker.reporter.trackEvent(
            "CONFIG_GET_SUC",
            "app",
            mapOf("duration" to durationRef.element)
        )
    }
}
