/*
 * Builds a stamped AppEvent from a name, a type and a data map, queues it on the shared dispatcher
 * and then decides whether to upload.
 */
package app.event

import app.common.AppEventManager
import app.events.AppEventDispatcher
import com.alledex.base.viewmodel.AppEventViewModel

/**
 * Turns a named event into an AppEvent and hands it to the shared dispatcher. The queue is
 * uploaded once it holds [batchSize] events, or at once when [uploadNow] is set.
 */
class EventReporter(val batchSize: Int, val uploadNow: Boolean) {

    fun trackEvent(name: String, type: String, data: Map<String, Any?>?) {
        val dispatcher: AppEventDispatcher = AppEventManager.getInstance().dispatcher
        if (AppEventManager.debug) {
            android.util.Log.d("AppEventManager", "onEvent..>$name")
        }
        val appEvent = AppEventDispatcher.createEvent(name, type)
        appEvent.eventData = data
        // A view model is made on first use, because the dispatcher's flush does nothing without
        // one.
        if (dispatcher.viewModel == null) {
            dispatcher.viewModel = AppEventViewModel()
        }
        dispatcher.postEvent(appEvent)
        // Example: with batchSize 5, the fifth queued event triggers flush. With batchSize 0 or 1,
        // every event does.
        if (uploadNow || dispatcher.pendingCount() >= batchSize) {
            dispatcher.flush()
        }
    }
}
