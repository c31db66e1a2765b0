/*
 * A pending semaphore acquisition that its holder can cancel.
 */
package coroutines.sync

/** A pending acquisition in a semaphore segment that can be given up. */
interface SegmentHandle {
    fun cancel()
}
