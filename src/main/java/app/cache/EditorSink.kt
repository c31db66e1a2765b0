/*
 * Wraps a cache file sink so that write, flush and close failures are reported through onException
 * instead of being thrown to the writer.
 */
package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * Writes through to [delegate] but never throws: the first IOException goes to [onException], and
 * every write after it is dropped.
 */
class EditorSink(delegate: Sink, val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
    private var hasErrors = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            // Skipping consumes the bytes, so the caller's buffer drains as if they had been
            // written.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasErrors) {
            return
        }
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    /**
     * close always reaches the delegate, even after an error. A failing close calls onException
     * again, even if a write already reported.
     */
    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}
