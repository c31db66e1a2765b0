/*
 * Holds one shared ResultCallback made with arguments 5 and false, whose first and second slots
 * start null.
 */
package app.stats;

import app.ads.ResultCallback;

public abstract class ConfigHolder {

    public static final ResultCallback DEFAULT;

    static {
        ResultCallback callback = new ResultCallback(5, false);
        callback.first = null;
        callback.second = null;
        DEFAULT = callback;
    }
}
