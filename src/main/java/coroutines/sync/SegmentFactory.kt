/*
 * Builds a SemaphoreSegment from the given id and previous segment with a count of 0; the shared
 * instance can be passed wherever such a factory function is expected.
 */
package coroutines.sync

class SegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
    companion object { val instance = SegmentFactory() }
}
