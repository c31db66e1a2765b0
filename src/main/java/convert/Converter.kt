/*
 * A single-method interface, so a lambda can serve as a Converter.
 */
package convert

/**
 * Turns each value read into a series into the value the series keeps.
 */
fun interface Converter {
    fun convert(value: Any?): Any?
}
