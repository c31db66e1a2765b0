/*
 * Builds analytics records for one ad slot and posts them to the app-wide event dispatcher. Each
 * listener callback routes to a report method, which fills an AdDataEvent through buildEvent and
 * sends it through dispatchEvent under a fixed event type. reportShow keeps the pricing info it
 * receives, so later click and close events carry the same pricing data, while load and error
 * events carry none. The alias properties read and write the same three fields, so a value set
 * under one name is seen under the other.
 */
package ad.tracking

import android.util.Log
import app.common.AppEventManager
import app.events.AppEventDispatcher
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.alledex.base.beans.AdDataEvent
import com.alledex.base.beans.AppEvent
import com.alledex.base.viewmodel.AppEventViewModel

abstract class AdEventReporter {

    /**
     * Preload flag, also reached through preload and isPreload.
     */
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var mediationAdId: String = ""

    @JvmField
    var position: String = ""

    /**
     * Set true by onLoadSuccess; nothing in this class sets it back to false.
     */
    @JvmField
    var loaded: Boolean = false

    /**
     * Holds the last value given to reportShow and stays null until then, so a click or close
     * reported before any show has no pricing fields.
     */
    @JvmField
    var ecpmInfo: MediationAdEcpmInfo? = null

    // The names the engine and the listeners use for the fields above: the unit id is set as adId
    // and read as codeId, the preload flag is set as preload and read as isPreload, and the
    // reward listener marks a cached ad as ready.
    var adId: String
        get() = mediationAdId
        set(value) { mediationAdId = value }

    var codeId: String
        get() = mediationAdId
        set(value) { mediationAdId = value }

    var preload: Boolean
        get() = enabled
        set(value) { enabled = value }

    var isPreload: Boolean
        get() = enabled
        /**
         * Without this name, the Java setter for isPreload would be setPreload and clash with the
         * setter of preload.
         */
        @JvmName("setIsPreload") set(value) { enabled = value }

    var ready: Boolean
        get() = loaded
        set(value) { loaded = value }

    /**
     * Written into every event that buildEvent creates.
     */
    abstract fun getMediationType(): String

    fun reportLoadSuccess() {
        dispatchEvent(EVENT_LOAD_SUCCESS, buildEvent(null))
    }

    fun reportLoadFailed(code: Int, msg: String) {
        val event: AdDataEvent = buildEvent(null)
        // Because buildEvent got null, it left errMsg unset, so the message given here is not
        // overwritten.
        event.errCode = code
        event.errMsg = msg
        dispatchEvent(EVENT_LOAD_FAILED, event)
    }

    fun reportShow(ecpmInfo: MediationAdEcpmInfo?) {
        // Stored before the event is built, so later clicks and closes reuse this pricing info.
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
        // As with a load failure, these error fields are set on an event without pricing data.
        val event: AdDataEvent = buildEvent(null)
        event.errCode = code
        event.errMsg = msg
        dispatchEvent(EVENT_ERROR, event)
    }

    // The listeners' names for the reports above. A load success also marks the slot loaded, so
    // the engine can show a cached ad.
    fun onLoadSuccess() {
        loaded = true
        reportLoadSuccess()
    }

    fun loadFailed(code: Int, msg: String) = reportLoadFailed(code, msg)

    fun onLoadFail(code: Int, msg: String) = reportLoadFailed(code, msg)

    fun onShow(ecpmInfo: MediationAdEcpmInfo?) = reportShow(ecpmInfo)

    fun onClick() = reportAdClick()

    fun onClosed() = reportAdClose()

    fun onRenderFailed(code: Int, msg: String) = reportError(code, msg)

    fun buildEvent(ecpmInfo: MediationAdEcpmInfo?): AdDataEvent {
        val event: AdDataEvent = AdDataEvent()
        // basic
        event.mediationType = getMediationType()
        event.mediationAdId = this.mediationAdId
        event.position = this.position
        event.mediation = 1
        if (ecpmInfo != null) {
            // ecpm
            var ecpm: Double = 0.0
            // A null ecpm becomes "0.0", and text that is not a number leaves the value at 0.0;
            // for example "12.5" gives 12.5 and "abc" gives 0.0.
            try {
                ecpm = (ecpmInfo.getEcpm() ?: "0.0").toDouble()
            } catch (_: NumberFormatException) {
                // ignore
            }
            event.ecpm = ecpm
            // sdk
            event.sdkName = ecpmInfo.getSdkName() ?: ""
            event.customSdkName = ecpmInfo.getCustomSdkName() ?: ""
            event.slotId = ecpmInfo.getSlotId() ?: ""
            event.biddingType = ecpmInfo.getReqBiddingType()
            // other
            event.errMsg = ecpmInfo.getErrorMsg() ?: ""
            event.requestId = ecpmInfo.getRequestId() ?: ""
            event.ritType = ecpmInfo.getRitType() ?: ""
            event.abTestId = ecpmInfo.getAbTestId() ?: ""
            event.scenarioId = ecpmInfo.getScenarioId() ?: ""
            event.segmentId = ecpmInfo.getSegmentId() ?: ""
            event.channel = ecpmInfo.getChannel() ?: ""
            event.subChannel = ecpmInfo.getSubChannel() ?: ""
            // custom data: sdk raw data
            val customData: HashMap<String, Any> = HashMap()
            val customDataFromSdk: Map<String, String>? = ecpmInfo.getCustomData()
            // A null or empty map from the SDK still leaves the event with a fresh empty map,
            // never null.
            if (customDataFromSdk != null && !customDataFromSdk.isEmpty()) {
                customData.putAll(ecpmInfo.getCustomData())
            }
            event.customData = customData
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
            // Static, so it can post events without a reporter instance; every event goes through
            // the shared dispatcher.
            val dispatcher: AppEventDispatcher = AppEventManager.getInstance().dispatcher
            if (AppEventManager.debug) {
                Log.d("AppEventManager", "onEvent..>" + type)
            }
            val appEvent: AppEvent = AppEventDispatcher.createEvent(type, "ad")
            // lazily create the view model that receives the events
            if (dispatcher.viewModel == null) {
                dispatcher.viewModel = AppEventViewModel()
            }
            appEvent.eventData = event
            dispatcher.postEvent(appEvent)
        }

    }

}
