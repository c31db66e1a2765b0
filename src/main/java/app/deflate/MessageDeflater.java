/*
 * Bundles the state for raw deflate compression of messages, a Deflater feeding a DeflaterSink
 * whose output collects in one reusable Buffer, plus the noContextTakeover flag.
 */
package app.deflate;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;

public final class MessageDeflater implements Closeable {

    public final Buffer deflatedBytes;
    public final Deflater deflater;
    public final DeflaterSink deflaterSink;
    public final boolean noContextTakeover;

    public MessageDeflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.deflatedBytes = new Buffer();
        // Level -1 is the library's default compression level; nowrap true writes raw deflate with
        // no zlib header or checksum.
        this.deflater = new Deflater(-1, true);
        this.deflaterSink = new DeflaterSink(this.deflatedBytes, this.deflater);
    }

    /**
     * Closing the sink finishes it against the shared deflater and buffer.
     */
    @Override
    public void close() throws IOException {
        this.deflaterSink.close();
    }
}
