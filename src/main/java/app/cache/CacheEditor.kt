package app.cache

import app.fs.LocalFileSystem
import coroutines.sync.CancelHandler
import java.io.FileNotFoundException
import okio.Sink
import okio.blackholeSink

/**
 * Edits one entry of cache. State changes are synchronized on cache, and once done is set, further
 * calls throw.
 */
class CacheEditor(val cache: DiskCache, val entry: Entry) {

    fun detach() {
        // Only the entry's current editor may finish or mark the entry.
        if (entry.currentEditor == this) {
            if (cache.canAbortImmediately) {
                // Complete the edit unsuccessfully right away.
                cache.completeEdit(this, false /* success */)
            } else {
                // Otherwise only mark the entry.
                entry.zombie = true
            }
        }
    }

    /**
     * Indexes written by this edit, or null when the entry is already readable.
     */
    val written: BooleanArray? = if (entry.readable) null else BooleanArray(2)

    /**
     * True if this edit is finalized; further calls to [commit], [abort] or [newSink] will throw
     * [IllegalStateException].
     */
    var done: Boolean = false

    /**
     * Returns a new unbuffered output stream to write the value at [index], or a discarding sink
     * if this editor is no longer the entry's current editor.
     */
    fun newSink(index: Int): Sink {
        synchronized(cache) {
            if (done) {
                throw IllegalStateException("Check failed.")
            }

            // A replaced editor gets a discarding sink, so its data never reaches the entry.
            if (entry.currentEditor != this) {
                return blackholeSink()
            }

            if (!entry.readable) {
                // Records which indexes a new entry wrote. written has two slots, so index must be
                // 0 or 1.
                written!![index] = true
            }
            val dirtyFile = entry.files[index]
            val sink: Sink
            try {
                sink = (cache.fileSystem as LocalFileSystem).sink(dirtyFile)
            } catch (e: FileNotFoundException) {
                return blackholeSink()
            }

            return app.cache.EditorSink(sink, CancelHandler(2, cache, this))
        }
    }

    /**
     * Commits this edit.
     */
    fun commit() {
        synchronized(cache) {
            if (done) {
                throw IllegalStateException("Check failed.")
            }
            // completeEdit runs only while this is still the current editor.
            if (entry.currentEditor == this) {
                cache.completeEdit(this, true)
            }
            // Set even when replaced, so commit or abort succeeds only once.
            done = true
        }
    }

    /**
     * Aborts this edit.
     */
    fun abort() {
        synchronized(cache) {
            if (done) {
                throw IllegalStateException("Check failed.")
            }
            if (entry.currentEditor == this) {
                cache.completeEdit(this, false)
            }
            done = true
        }
    }
}
