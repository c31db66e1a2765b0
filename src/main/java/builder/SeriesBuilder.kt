/*
 * Reads every value of a series first, then turns them into consecutive pairs.
 */
package builder

import convert.Converter
import input.SeriesInput
import java.io.IOException
import pair.CurvePair

/**
 * Builds a series from its input: reads values with the factory until the input ends, converts
 * each, and pairs each value with the next as one segment (a single value makes one flat segment).
 */
object SeriesBuilder {
    /** multiDim marks values of more than one dimension (points); they are paired the same way. */
    @JvmStatic
    @Throws(IOException::class)
    fun build(input: SeriesInput, converter: Converter, scale: Float, factory: SeriesFactory, multiDim: Boolean): MutableList<Any?> {
        // All values are read before any pairing, so an IOException partway through the input
        // returns no partial series.
        val values = ArrayList<Any?>()
        while (input.hasNext()) {
            values.add(converter.convert(factory.create(input, scale)))
        }
        val series = ArrayList<Any?>()
        if (values.size == 1) {
            series.add(CurvePair(values[0], values[0]))
        }
        // For values a, b, c this loop yields (a, b) and (b, c). With no values the range 0 until
        // -1 is empty, so the result is an empty list.
        for (i in 0 until values.size - 1) {
            series.add(CurvePair(values[i], values[i + 1]))
        }
        return series
    }
}
