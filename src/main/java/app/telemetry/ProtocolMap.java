/*
 * An immutable header from readMapBegin; the caller then reads size pairs, keys as keyType and
 * values as valueType.
 */
package app.telemetry;

/**
 * Header of an encoded map: key and value type codes and the entry count.
 */
public final class ProtocolMap {

    public final byte keyType;
    public final byte valueType;
    public final int size;

    public ProtocolMap(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
