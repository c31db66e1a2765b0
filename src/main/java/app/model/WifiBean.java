/*
 * One Wi-Fi network's details as a plain mutable record. secure and connected are set by callers,
 * not derived from capabilities here.
 */
package app.model;

import java.io.Serializable;

/**
 * Every field is serialized; strings start null, flags false, level zero.
 */
public final class WifiBean implements Serializable {
    public String ssid, bssid, capabilities;
    public boolean connected, secure;
    public int level;
}
