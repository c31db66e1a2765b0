package ad.tracking

import android.util.Log
import app.common.AppEventManager
import app.events.AppEventDispatcher
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.alledex.base.beans.AdDataEvent
import com.alledex.base.beans.AppEvent
import com.alledex.base.viewmodel.AppEventViewModel

/**
 * Subclasses supply only the mediation type. The id and position fields are copied into every
 * event.
 */
abstract class AdEventReporter {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var mediationAdId: String = ""

    @JvmField
    var position: String = ""

    @JvmField
    var loaded: Boolean = false

    @JvmField
    var ecpmInfo: MediationAdEcpmInfo? = null

    abstract fun getMediationType(): String

    fun reportLoadSuccess() {
        dispatchEvent(EVENT_LOAD_SUCCESS, buildEvent(null))
    }

    fun reportLoadFailed(code: Int, msg: String) {
        val event: AdDataEvent = buildEvent(null)
        event.setErrCode(code)
        event.setErrMsg(msg)
        dispatchEvent(EVENT_LOAD_FAILED, event)
    }

    fun reportShow(ecpmInfo: MediationAdEcpmInfo?) {
        // The show-time eCPM info is kept so that later click and close events carry the same eCPM
        // and SDK fields. Before any show they are built from null and get only the basic fields.
        this.ecpmInfo = ecpmInfo
        dispatchEvent(EVENT_SHOW, buildEvent(ecpmInfo))
    }

    fun reportAdClick() {
        dispatchEvent(EVENT_CLICK, buildEvent(this.ecpmInfo))
    }

    fun reportAdClose() {
        dispatchEvent(EVENT_CLOSE, buildEvent(this.ecpmInfo))
    }

    fun reportError(code: Int, msg: String) {
        val event: AdDataEvent = buildEvent(null)
        event.setErrCode(code)
        event.setErrMsg(msg)
        dispatchEvent(EVENT_ERROR, event)
    }

    fun buildEvent(ecpmInfo: MediationAdEcpmInfo?): AdDataEvent {
        val event: AdDataEvent = AdDataEvent()
        // basic
        event.setMediationType(getMediationType())
        event.setMediationAdId(this.mediationAdId)
        event.setPosition(this.position)
        event.setMediation(1)
        if (ecpmInfo != null) {
            // ecpm
            var ecpm: Double = 0.0
            try {
                // A null eCPM string becomes 0.0, and an unparsable one such as "" or "abc" also
                // leaves 0.0, because the NumberFormatException is swallowed.
                ecpm = (ecpmInfo.getEcpm() ?: "0.0").toDouble()
            } catch (_: NumberFormatException) {
                // ignore
            }
            event.setEcpm(ecpm)
            // sdk
            event.setSdkName(ecpmInfo.getSdkName() ?: "")
            event.setCustomSdkName(ecpmInfo.getCustomSdkName() ?: "")
            event.setSlotId(ecpmInfo.getSlotId() ?: "")
            event.setBiddingType(ecpmInfo.getReqBiddingType())
            // other
            event.setErrMsg(ecpmInfo.getErrorMsg() ?: "")
            event.setRequestId(ecpmInfo.getRequestId() ?: "")
            event.setRitType(ecpmInfo.getRitType() ?: "")
            event.setAbTestId(ecpmInfo.getAbTestId() ?: "")
            event.setScenarioId(ecpmInfo.getScenarioId() ?: "")
            event.setSegmentId(ecpmInfo.getSegmentId() ?: "")
            event.setChannel(ecpmInfo.getChannel() ?: "")
            event.setSubChannel(ecpmInfo.getSubChannel() ?: "")
            // custom data: sdk raw data
            val customData: HashMap<String, Any?> = HashMap()
            val customDataFromSdk: Map<String, String>? = ecpmInfo.getCustomData()
            if (customDataFromSdk != null && !customDataFromSdk.isEmpty()) {
                customData.putAll(ecpmInfo.getCustomData())
            }
            event.setCustomData(customData)
        }

        return event
    }

    companion object {

        private const val EVENT_LOAD_SUCCESS: String = "AD_LOAD_SUCCESS"
        private const val EVENT_LOAD_FAILED: String = "AD_LOAD_FAILED"
        private const val EVENT_SHOW: String = "AD_ON_SHOW"
        private const val EVENT_CLICK: String = "AD_ON_CLICK"
        private const val EVENT_CLOSE: String = "AD_ON_CLOSE"
        private const val EVENT_ERROR: String = "AD_ON_ERROR"

        @JvmStatic
        fun dispatchEvent(type: String, event: AdDataEvent) {
            val dispatcher: AppEventDispatcher = AppEventManager.getInstance().dispatcher
            val msg: String = "onEvent..>" + type
            if (AppEventManager.debug) {
                Log.d("AppEventManager", msg)
            }
            val appEvent: AppEvent = AppEventDispatcher.createEvent(type, "ad")
            // lazily create the view model that receives the events
            if (dispatcher.viewModel == null) {
                dispatcher.viewModel = AppEventViewModel()
            }
            appEvent.setEventData(event)
            dispatcher.postEvent(appEvent)
        }

    }

}
