// Stand-in for the ByteDance AppLog init options (com.bytedance.applog.InitConfig, obfuscated build's field names).
package com.bytedance.applog;

public class InitConfig {
    public final String channel;
    /** Upload endpoints. */
    public UriConfig d;
    /** Auto-track switch. */
    public boolean e;
    /** Database name. */
    public String f;
    /** Log switch. */
    public boolean g;
    /** Auto-start switch. */
    public boolean h;

    public InitConfig(String channel) {
        this.channel = channel;
    }
}
