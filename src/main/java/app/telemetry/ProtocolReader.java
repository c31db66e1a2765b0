/*
 * Subclasses define the byte layout, while callers drive the decoding. Maps, sets and lists hand
 * over their header first, then size values.
 */
package app.telemetry;

/**
 * Reads a typed binary message value by value (type codes: 2 bool, 3 byte, 4 double, 6 i16,
 * 8 i32, 10 i64, 11 binary, 12 struct, 13 map, 14 set, 15 list; 0 ends a struct).
 */
public abstract class ProtocolReader {

    /**
     * Header of a struct field: its type code.
     */
    public static final class Field {
        public final byte type;

        public Field(byte type) {
            this.type = type;
        }
    }

    public abstract boolean readBool() throws ProtocolException;

    public abstract byte readByte() throws ProtocolException;

    public abstract double readDouble() throws ProtocolException;

    public abstract short readI16() throws ProtocolException;

    public abstract int readI32() throws ProtocolException;

    public abstract long readI64() throws ProtocolException;

    public abstract byte[] readBinary() throws ProtocolException;

    public abstract void readStructBegin() throws ProtocolException;

    public abstract void readStructEnd() throws ProtocolException;

    /**
     * Call this in a loop between readStructBegin and readStructEnd. Each non-zero type is
     * followed by its value, read with the matching method.
     */
    public abstract Field readFieldBegin() throws ProtocolException;

    public abstract ProtocolMap readMapBegin() throws ProtocolException;

    public abstract CollectionMetadata readSetBegin() throws ProtocolException;

    public abstract CollectionMetadata readListBegin() throws ProtocolException;
}
