/*
 * Plain string joins that add no separator. joinWithValue("n=", null, m) gives "n=null",
 * joinWithCount(3, "count ", m) gives "count 3", and newBuilder(5, "[", "ms") returns a builder
 * holding "[5ms".
 */
package util

/**
 * Builds log lines: the prefix followed by the value. The last argument of the join forms names
 * the log message and is not part of the text.
 */
object LogFormatter {
    fun joinWithValue(prefix: String, value: Any?, msg: String): String = prefix + value

    fun joinWithCount(count: Int, prefix: String, msg: String): String = prefix + count

    // prefix + value + suffix, left open so the caller can append more.
    @JvmStatic
    fun newBuilder(value: Long, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}
