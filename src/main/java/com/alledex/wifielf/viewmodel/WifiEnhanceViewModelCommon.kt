/*
 * Names the seven enhance steps and holds the countdown that walks through them.
 */
package com.alledex.wifielf.viewmodel

import app.speed.EnhanceCountdown
import com.alledex.wifielf.base.CommonBaseViewModel

/**
 * The enhance items: taskNames[0..3] are the Wi-Fi checks, [4..6] network optimisations. countdown
 * walks through them.
 */
class WifiEnhanceViewModelCommon : CommonBaseViewModel() {
    /**
     * The order is fixed, because the index ranges above split the checks from the optimisations.
     */
    val taskNames = listOf(
        "信号强度检测",
        "网络连接检测",
        "DNS安全检测",
        "ARP攻击检测",
        "优化网络通道",
        "清理网络缓存",
        "提升信号质量"
    )
    /**
     * Null until the screen starts a countdown.
     */
    var countdown: EnhanceCountdown? = null
}
