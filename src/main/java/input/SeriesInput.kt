/*
 * Hands out a fixed array of numbers one at a time, keeping its place in position.
 */
package input

import java.io.EOFException
import java.io.IOException

/**
 * The numbers a series is read from, in order.
 */
open class SeriesInput(private val values: FloatArray) {
    /**
     * Moves on only after a successful read, so a failed read leaves the place unchanged.
     */
    private var position = 0

    fun hasNext(): Boolean = position < values.size

    /** The next number; reading past the end throws EOFException. */
    @Throws(IOException::class)
    fun next(): Float {
        if (position >= values.size) throw EOFException("End of series input at $position")
        return values[position++]
    }
}
