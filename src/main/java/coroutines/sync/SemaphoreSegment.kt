package coroutines.sync

/**
 * One segment of a semaphore's waiter queue: segment [id] follows [prev], and [pointers] counts the
 * queue pointers that refer to it.
 */
class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
