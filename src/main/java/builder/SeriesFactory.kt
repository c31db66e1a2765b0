/*
 * Strategies for reading one series value from a SeriesInput, optionally applying the scale.
 */
package builder

import input.SeriesInput
import java.io.IOException

/**
 * Reads one value of a series from its input.
 */
fun interface SeriesFactory {
    /**
     * Each call consumes input. BASIC, SCALABLE and ALTERNATE read one number; DENSITY reads two,
     * x first and then y, because Kotlin evaluates array elements left to right.
     */
    @Throws(IOException::class)
    fun create(input: SeriesInput, scale: Float): Any?

    companion object {
        /** A plain number. */
        @JvmField
        val BASIC = SeriesFactory { input, _ -> input.next() }

        /** A number times the scale. */
        @JvmField
        val SCALABLE = SeriesFactory { input, scale -> input.next() * scale }

        /** A whole number. */
        @JvmField
        val ALTERNATE = SeriesFactory { input, _ -> input.next().toInt() }

        /** A point (x, y), both times the scale. */
        @JvmField
        val DENSITY = SeriesFactory { input, scale -> floatArrayOf(input.next() * scale, input.next() * scale) }
    }
}
