/*
 * A function object whose kind picks what it does with its argument. Kind 0 cancels a
 * SegmentHandle and kind 1 marks a SyncState as having errors. Kind 2 renders an element for a
 * collection's text, and any other kind substitutes a TextRange into the target string through
 * StringSplitter.
 */
package coroutines.sync

import app.cache.SyncState
import collections.CollectionRef
import java.io.IOException
import ranges.TextRange
import text.StringSplitter

class ResumeHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as SegmentHandle).cancel()
                Unit
            }
            1 -> {
                p1 as IOException
                (target as SyncState).hasErrors = true
                Unit
            }
            // Prints a placeholder when the element is the collection itself, so a self-containing
            // collection does not recurse into its own toString.
            2 -> if (p1 === target as CollectionRef?) "(this Collection)" else p1.toString()
            else -> {
                p1 as TextRange
                StringSplitter.substitute(target as String, p1)
            }
        }
    }
}
