/*
 * Commits or discards one CacheEditor edit under the cache's lock. Each dirty file is moved over
 * its clean file when the edit is kept, or deleted otherwise. The entry is then freed for a new
 * edit.
 */
package app.cache

import app.fs.LocalFileSystem

/**
 * The cache whose entries CacheEditor edits. An edit writes dirty files; completing it moves them
 * over the clean files (success) or deletes them. canAbortImmediately tells whether the file system
 * lets a file still open be deleted.
 */
class DiskCache(
    val fileSystem: LocalFileSystem = LocalFileSystem.SYSTEM,
    val canAbortImmediately: Boolean = true
) : SyncState {
    override var hasErrors: Boolean = false

    @Synchronized
    fun completeEdit(editor: CacheEditor, success: Boolean) {
        val entry = editor.entry
        // Only the entry's current editor may complete it. A second completion fails with
        // IllegalStateException.
        check(entry.currentEditor == editor)
        // A new entry is kept only when the edit wrote both of its values.
        val keep = success && !entry.zombie && (entry.readable || editor.written!!.all { it })
        for (i in entry.files.indices) {
            val dirty = entry.files[i]
            // A value that the edit never wrote has no dirty file, so its old clean file stays.
            if (keep && fileSystem.exists(dirty)) {
                fileSystem.rename(dirty, entry.cleanFiles[i])
            } else {
                fileSystem.delete(dirty)
            }
        }
        entry.currentEditor = null
        if (keep) {
            entry.readable = true
        }
    }
}
