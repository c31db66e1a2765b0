/*
 * Kept data holder pairing blk and a nullable bId with a Config; toString prints all three.
 */
package com.alledex.base.beans

import androidx.annotation.Keep

@Keep
data class AdConfigBean(
    var blk: Int,
    var bId: String?,
    var cfg: Config
) {
    override fun toString(): String {
        return "AdConfigBean(blk=" + blk + ", bId=" + bId + ", cfg=" + cfg + ")"
    }
}
