package results

/**
 * A built series of scaled numbers and its kind.
 */
class ScaledResult(val type: Int, val series: List<Any?>)
