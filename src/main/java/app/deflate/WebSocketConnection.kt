/*
 * Defines what a frame writer needs from a connection: write one frame per call, fail the
 * connection with an error and the server's response, or cancel it.
 */
package app.deflate

import java.io.IOException
import okhttp3.Response

/** A web socket connection whose frames a WriterTask writes, one per run. */
abstract class WebSocketConnection(@JvmField val name: String) {

    /** Writes the next queued frame; false when there was nothing to write. */
    @Throws(IOException::class)
    abstract fun writeNextFrame(): Boolean

    /** Fails the connection with [e]; [response] is the server's answer, if any. */
    abstract fun fail(e: Exception, response: Response?)

    abstract fun cancel()
}
