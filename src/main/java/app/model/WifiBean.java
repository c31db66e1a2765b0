package app.model;

import java.io.Serializable;

/**
 * Every field is serialized; strings start null, flags false, port zero.
 */
public final class WifiBean implements Serializable {
    public String host, path, token;
    public boolean active, secure;
    public int port;
}
