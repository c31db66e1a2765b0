// Stand-in for the ByteDance AppLog endpoint presets (com.bytedance.applog.util.UriConstants, obfuscated build's names).
package com.bytedance.applog.util;

import com.bytedance.applog.UriConfig;

public final class UriConstants {
    /** The default (China) endpoints. */
    public static final UriConfig a = new UriConfig("default");

    private UriConstants() {
    }
}
