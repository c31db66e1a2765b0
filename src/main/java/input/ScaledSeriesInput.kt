package input

/**
 * Series input whose numbers are in dp and get scaled to pixels when read.
 */
class ScaledSeriesInput(values: FloatArray) : SeriesInput(values)
