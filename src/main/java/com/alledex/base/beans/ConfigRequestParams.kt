package com.alledex.base.beans

import androidx.annotation.Keep

/**
 * 用于在向服务端请求配置时提供查询参数。
 */
@Keep
data class ConfigRequestParams(
    val pxy: Int,
    val vpn: Int,
    val rc: Int,
    val bId: String?,
    val aed: Int,
    val cl: Int,
    val ich: Int,
    val vn: String?,
    val vc: Long,
    val cu: String?,
    val rt: Int,
    val act: String?,
    val hsmd: Int,
    val cht: Int,
    val st: Long,
    val md: String?,
    val od: String?,
    val iethc: Int
)
