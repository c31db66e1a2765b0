package pair

/**
 * One segment of a series: its value at the start and at the end.
 */
class CurvePair(val first: Any?, val second: Any?)
