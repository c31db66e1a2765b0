package com.alledex.base.beans

import androidx.annotation.Keep

/**
 * 位置配置
 *
 * - id：位置标识
 * - tp：类型
 * - sc：场景标识
 */
@Keep
data class PositionBean(
    var id: String,   // 位置id
    var tp: String,   // 类型
    var sc: String    // 场景
)
