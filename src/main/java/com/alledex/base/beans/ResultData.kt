package com.alledex.base.beans

import androidx.annotation.Keep

/**
 * 统一的响应数据包装。
 *
 * - [code] 业务状态码。
 * - [msg] 描述信息，通常用于错误提示或调试。
 * - [data] 业务数据，泛型 [T] 表示不同接口返回的数据结构。
 *
 * [data] 可能为空，调用处需判空。
 */
@Keep
class ResultData<T> {
    var code = 0
    var msg = ""
    var data: T? = null

    /**
     * 便捷调试输出，包含 code/msg/data 的字符串表示。
     */
    override fun toString(): String {
        // String concatenation prints a null data as the text null instead of failing.
        return "ResultData{" +
                "code:" + code +
                ",message:" + msg +
                ",result:" + data +
                '}'
    }

}
