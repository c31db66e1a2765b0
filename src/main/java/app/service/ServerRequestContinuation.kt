package app.service

import android.text.TextUtils
import android.util.Log
import com.alledex.base.beans.ResultData
import app.common.CommonUtils
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope

/**
 * onStart runs before block. onFinally always runs last, even when block or a callback throws.
 */
internal suspend fun CoroutineScope.serverRequest(
    onStart: () -> Unit,
    block: suspend CoroutineScope.() -> ResultData,
    onSuccess: (Any) -> Unit,
    onFailure: (code: String, msg: String) -> Unit,
    onFinally: () -> Unit
) {
    try {
        onStart()
        val result: ResultData = block()
        val response = "HTTP RESPONSE $result"
        if (CommonUtils.isDebug) {
            Log.d("BaseLog", response)
        }
        if (result.code == 0) {
            // With code 0, a null payload becomes an empty string, so onSuccess still fires.
            if (result.data == null) {
                result.data = ""
            }
            result.data?.let {
                onSuccess(it)
            }
        } else {
            var errorMsg: String = "Server connection failed!"
            if (!TextUtils.isEmpty(result.msg)) {
                errorMsg = result.msg
            }
            onFailure(result.code.toString(), errorMsg)
        }
    } catch (ex: Exception) {
        // Every exception is reported with code "400". Only the message differs, and the generic
        // text stands in when the message is empty.
        if (ex is UnknownHostException) {
            onFailure("400", "Server connection failed!")
        } else {
            var errorMsg = ex.message
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "Server connection failed!"
            }
            onFailure("400", errorMsg!!)
        }
    } finally {
        onFinally()
    }
}
