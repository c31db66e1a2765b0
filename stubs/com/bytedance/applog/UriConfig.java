// Stand-in for the ByteDance AppLog upload endpoints (com.bytedance.applog.UriConfig).
package com.bytedance.applog;

public class UriConfig {
    public final String name;

    public UriConfig(String name) {
        this.name = name;
    }
}
