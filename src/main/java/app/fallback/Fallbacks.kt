package app.fallback

/**
 * Texts shown in place of output that could not be produced.
 */
object Fallbacks {
    /** Replaces a body too large to format. */
    const val text = "\nOutput omitted because of its size."
}
