/*
 * Stores a curve as sampled points and reads it at new positions. sample builds a new curve with
 * linear interpolation, holding the end levels beyond the range.
 */
package curve

/**
 * A curve given by its levels at the positions in values (ascending).
 */
class Curve(val values: FloatArray, val levels: FloatArray) {

    /** The same curve at other positions, each level linearly interpolated (clamped at the ends). */
    fun sample(positions: FloatArray): Curve = Curve(positions, FloatArray(positions.size) { levelAt(positions[it]) })

    /**
     * values [0, 10] with levels [0, 100] give 25 at x = 2.5, 0 below 0 and 100 above 10. Two
     * equal positions give t = 1, which takes the second level, and empty values give 0.
     */
    private fun levelAt(x: Float): Float {
        if (values.isEmpty()) return 0f
        if (x <= values[0]) return levels[0]
        for (i in 1 until values.size) {
            if (x <= values[i]) {
                val span = values[i] - values[i - 1]
                val t = if (span == 0f) 1f else (x - values[i - 1]) / span
                return levels[i - 1] + t * (levels[i] - levels[i - 1])
            }
        }
        return levels[levels.size - 1]
    }
}
