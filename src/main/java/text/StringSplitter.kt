/*
 * Cuts text by an inclusive index range. For example, "hello" with 1..3 gives "ell", and a range
 * past the end throws StringIndexOutOfBoundsException.
 */
package text

import ranges.TextRange

object StringSplitter {
    /** The part of [text] that [range] covers. */
    fun substitute(text: String, range: TextRange): String = text.substring(range)
}
