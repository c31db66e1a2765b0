/*
 * Names the two clean files and the two dirty files of one cache entry and tracks its edit state.
 * The entry is readable after a commit, has a currentEditor during an edit, and is marked zombie
 * to block commits.
 */
package app.cache

import java.io.File

/**
 * One cache entry under [directory] with two values: value i is read from the clean file "key.i"
 * and written through the dirty file "key.i.tmp".
 */
class Entry(directory: File, val key: String) {
    val cleanFiles: List<File> = List(2) { File(directory, "$key.$it") }

    /** The dirty files that an edit writes. */
    val files: List<File> = List(2) { File(directory, "$key.$it.tmp") }

    /** True once an edit of this entry has been committed. */
    var readable: Boolean = false

    /** The edit in progress, or null. */
    var currentEditor: CacheEditor? = null

    /** Set when the entry must not be committed because a file of it could not be removed yet. */
    var zombie: Boolean = false
}
