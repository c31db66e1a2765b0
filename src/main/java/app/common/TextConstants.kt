/*
 * Caches the platform line separator once for the readers.
 */
package app.common

/**
 * Text constants that the readers share.
 */
object TextConstants {
    val LINE_SEPARATOR: String = System.lineSeparator()
}
