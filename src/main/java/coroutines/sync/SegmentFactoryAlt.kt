/*
 * Builds a SemaphoreSegment from the given id and previous segment with a count of 0, exactly as
 * SegmentFactory does, through its own shared instance.
 */
package coroutines.sync

class SegmentFactoryAlt : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
    companion object { val instance = SegmentFactoryAlt() }
}
