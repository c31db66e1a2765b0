/*
 * Collects items in two stages. add may be called from any thread and only fills the private
 * pending list under the instance lock. flush moves everything queued so far into items in arrival
 * order, so items and count change only at flush points. done is a plain flag that callers set
 * themselves, and EMPTY is one shared instance that is already done and holds nothing.
 */
package result

/**
 * Items gathered asynchronously: add() queues an item, flush() moves the queued items into the
 * result, done marks it complete.
 */
class AsyncResult {
    private val pending = ArrayList<Any?>()
    val items = ArrayList<Any?>()
    var done = false

    val count: Int
        get() = items.size

    @Synchronized
    fun add(item: Any?) {
        pending.add(item)
    }

    @Synchronized
    fun flush() {
        items.addAll(pending)
        pending.clear()
    }

    companion object {
        /** The complete result with nothing in it. */
        @JvmField
        val EMPTY = AsyncResult().apply { done = true }
    }
}
