// Stand-in for the ByteDance AppLog deep-link attribution listener type (com.bytedance.applog.alink.IALinkListener).
package com.bytedance.applog.alink;

public interface IALinkListener {
}
