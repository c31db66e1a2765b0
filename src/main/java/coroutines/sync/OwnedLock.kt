/*
 * Pairs a coroutine mutex with a volatile owner field that callers change atomically through
 * stateUpdater.
 */
package coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

/** A coroutine mutex together with the owner recorded for it in [state]. */
class OwnedLock(val mutex: Mutex = Mutex()) {
    @Volatile
    @JvmField
    var state: Any? = null

    /** Unlocks the mutex for [owner]; null unlocks it whoever holds it. */
    fun resume(owner: Any?) {
        // Mutex.unlock throws IllegalStateException when the mutex is not locked.
        mutex.unlock(owner)
    }

    companion object {
        /**
         * Finds the field named state when the class is loaded, so the field must stay volatile
         * and keep that name.
         */
        val stateUpdater: AtomicReferenceFieldUpdater<OwnedLock, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(OwnedLock::class.java, Any::class.java, "state")
    }
}
