/*
 * Wraps a request body so its bytes are written gzip-compressed into the sink, keeping the wrapped
 * body's content type.
 */
package app.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestBody(val body: RequestBody?) : RequestBody() {

    override fun contentType(): MediaType? {
        return body?.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        body?.writeTo(gzipSink)
        gzipSink.close()
    }
}
