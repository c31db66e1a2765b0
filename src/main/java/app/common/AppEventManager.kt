/*
 * Keeps one lazily made AppEventManager whose dispatcher every caller shares. debug mirrors
 * CommonUtils.debug on each read.
 */
package app.common

import app.events.AppEventDispatcher

/**
 * Holds the one event dispatcher that app and ad events are queued on.
 */
class AppEventManager {

    val dispatcher = AppEventDispatcher()

    companion object {
        // Kotlin's lazy is synchronized by default, so two first callers get the same instance.
        private val instance: Lazy<AppEventManager> = lazy { AppEventManager() }

        val debug: Boolean
            get() = CommonUtils.debug

        @JvmStatic
        fun getInstance(): AppEventManager = instance.value
    }
}
