/*
 * Reads a curve from series input as pairs of numbers, position then level.
 */
package filter

import builder.SeriesFactory
import curve.Curve
import input.SeriesInput

/**
 * Reads a curve of scale points (at least one), each a position and a level.
 */
class IndexFilter : SeriesFactory {
    var scale = 0

    override fun create(input: SeriesInput, scale: Float): Any? {
        // A scale of 0 or less still reads one point; a scale of 3 reads six numbers. Input that
        // ends early throws EOFException.
        val points = maxOf(this.scale, 1)
        val positions = FloatArray(points)
        val levels = FloatArray(points)
        for (i in 0 until points) {
            positions[i] = input.next()
            levels[i] = input.next()
        }
        return Curve(positions, levels)
    }
}
