/*
 * Implemented by the caller that asked for the OAID.
 */
package app.oaid;

/**
 * Receives the device OAID; null or "" when none could be read.
 */
public interface OaidCallback {
    void onOaid(String oaid);
}
