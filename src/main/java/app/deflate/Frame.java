/*
 * Immutable pair of an int code and a byte payload, both set once.
 */
package app.deflate;

import okio.ByteString;

public final class Frame {

    public final int code;
    public final ByteString payload;

    public Frame(ByteString payload, int code) {
        this.code = code;
        this.payload = payload;
    }
}
