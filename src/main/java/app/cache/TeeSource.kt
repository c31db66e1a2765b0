package app.cache

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import okhttp3.internal.discard
import okhttp3.internal.http.ExchangeCodec

/**
 * Gives upstream bytes to the caller while copying them into sink. Reaching the end closes sink to
 * finish the write; a read failure aborts editor.
 */
class TeeSource(val upstream: BufferedSource,
    val editor: CacheWriteRequest,
    val sink: BufferedSink
) : Source {
    var closed: Boolean = false

    override fun close() {
        // Closing early aborts the edit unless discarding the rest of the body succeeds.
        if (!closed && !discard(ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            closed = true
            editor.abort()
        }
        upstream.close()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = upstream.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                editor.abort()
            }
            throw e // Rethrow to report the failure to the caller.
        }
        val q = this.sink
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                q.close() // The caller consumed the entire source stream. Close the tee to complete the write.
            }
            return -1L
        }
        // The new bytes sit at the end of sink. With size 120 after reading 20, offsets 100 to 119
        // are copied.
        sink.copyTo(q.buffer, sink.size - bytesRead, bytesRead)
        // Writes out full segments so the copy does not build up in memory.
        q.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout = upstream.timeout()
}
