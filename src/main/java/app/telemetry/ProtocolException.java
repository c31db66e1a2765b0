/*
 * A checked exception, so every ProtocolReader read method declares it.
 */
package app.telemetry;

/**
 * A malformed or too deeply nested protocol message.
 */
public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }
}
