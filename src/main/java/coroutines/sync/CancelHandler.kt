/*
 * A single function object whose kind selects one of three cancellation actions. Kinds 0 and 1
 * resume the OwnedLock owner with null, and kind 1 first clears the lock's state through
 * stateUpdater. Any other kind casts the cause to IOException and detaches the CacheEditor while
 * holding the SyncState's monitor.
 */
package coroutines.sync

import app.cache.CacheEditor
import app.cache.SyncState
import java.io.IOException

class CancelHandler(
    val kind: Int,
    val owner: Any?,
    val state: Any?,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                val s = state as LockWaiter
                (owner as OwnedLock).resume(null)
            }
            1 -> {
                val s = state as LockWaiter
                // Clears the lock's state before resuming, a step that kind 0 does not take.
                OwnedLock.stateUpdater.set(owner as OwnedLock, null)
                (owner as OwnedLock).resume(null)
            }
            else -> {
                // Throws if cause is null or not an IOException, before any detach happens.
                cause as IOException
                val editor = state as CacheEditor
                val st = owner as SyncState
                synchronized(st) {
                    editor.detach()
                    Unit
                }
            }
        }
    }
}
