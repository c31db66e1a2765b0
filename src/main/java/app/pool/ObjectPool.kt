/*
 * Any other kind gives null, which ThreadLocal keeps for that thread instead of calling
 * initialValue again.
 */
package app.pool

/**
 * Keeps one object per thread: get() gives the calling thread its own, made on its first call.
 * [kind] picks what is made: 5 makes a java.util.Random.
 */
class ObjectPool<T>(val kind: Int) : ThreadLocal<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun initialValue(): T? = when (kind) {
        5 -> java.util.Random() as T
        else -> null
    }
}
