/*
 * Kept ad configuration: a nullable PositionBean list and int settings. Only ads and bfpy are
 * mutable, and toString prints every field.
 */
package com.alledex.base.beans

import androidx.annotation.Keep

@Keep
data class Config(
    var ads: List<PositionBean>?,
    val splc: Int,
    val mrn: Int,
    val pripos: Int,
    var bfpy: Int,
    val opap: String?
) {
    override fun toString(): String {
        return "Config(ads=" + ads + ", splc=" + splc + ", mrn=" + mrn + ", pripos=" + pripos + ", bfpy=" + bfpy + ", opap=" + opap + ")"
    }
}
