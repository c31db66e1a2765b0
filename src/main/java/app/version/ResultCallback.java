/*
 * Single-method callback that receives one result of any type.
 */
package app.version;

public interface ResultCallback {
    void onResult(Object result);
}
