package results

/**
 * A built series and what kind it is (0 plain, 1 merged curves, 2 whole numbers, 3 points).
 */
class SeriesResult(val series: List<Any?>, val type: Int)
