/*
 * Named item that computes a Long value; toString returns the name.
 */
package app.state

abstract class ObservedItem(
    val name: String,
    val enabled: Boolean
) {
    var observer: Observer? = null
    var timestamp: Long = -1L
    abstract fun computeValue(): Long
    final override fun toString(): String = name
}
