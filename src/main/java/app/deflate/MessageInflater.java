/*
 * Bundles the state for raw deflate decompression of messages, an Inflater read through an
 * InflaterSource, plus the noContextTakeover flag.
 */
package app.deflate;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;

public final class MessageInflater implements Closeable {

    public final Buffer inflatedBytes;
    public final Inflater inflater;
    public final InflaterSource inflaterSource;
    public final boolean noContextTakeover;

    public MessageInflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.inflatedBytes = new Buffer();
        // Nowrap true expects raw deflate input with no zlib header or checksum.
        this.inflater = new Inflater(true);
        // The buffer is the source this InflaterSource reads from, so bytes put into it are what
        // gets inflated.
        this.inflaterSource = new InflaterSource(this.inflatedBytes, this.inflater);
    }

    @Override
    public void close() throws IOException {
        this.inflaterSource.close();
    }
}
