package app.deflate;

import okio.ByteString;

// Bytes of an empty stored deflate block that end a sync-flushed message
public abstract class DeflateTrailer {

    public static final ByteString TRAILER;

    static {
        // ByteString is immutable, so this one instance serves every message.
        TRAILER = ByteString.Companion.decodeHex("000000ffff");
    }
}
