// Stand-in for the Tencent GDT SDK's download confirm policy (com.qq.e.ads.cfg.DownAPPConfirmPolicy).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default,
    NOConfirm
}
