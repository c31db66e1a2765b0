/*
 * An immutable header from readSetBegin or readListBegin; the caller then reads size values of
 * type elementType.
 */
package app.telemetry;

/**
 * Header of an encoded set or list: element type code and element count.
 */
public final class CollectionMetadata {

    public final byte elementType;
    public final int size;

    public CollectionMetadata(byte elementType, int size) {
        this.elementType = elementType;
        this.size = size;
    }
}
