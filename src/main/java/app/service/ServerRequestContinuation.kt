package app.service

import android.text.TextUtils
import android.util.Log
import com.alledex.base.beans.ResultData
import app.common.CommonUtils
import java.net.UnknownHostException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * onStart runs before block. onFinally always runs last, even when block or a callback throws.
 */
internal suspend fun CoroutineScope.serverRequest(
    onStart: () -> Unit,
    block: suspend CoroutineScope.() -> ResultData<Any?>,
    onSuccess: (Any) -> Unit,
    onFailure: (code: String, msg: String) -> Unit,
    onFinally: () -> Unit
) {
    try {
        onStart()
        val result: ResultData<Any?> = block()
        val response = "HTTP RESPONSE $result"
        if (CommonUtils.debug) {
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
        // A cancellation goes on to the caller. Every other exception is reported with code "400".
        // Only the message differs, and the generic text stands in when the message is empty.
        if (ex is CancellationException) throw ex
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

/**
 * The request as a coroutine body: runs serverRequest with the callbacks in the order the caller
 * gives them (onStart, block, onFailure, onFinally, onSuccess). onSuccess gets the response data
 * of the block, so it is typed by what that block answers.
 */
class ServerRequestContinuation(
    private val onStart: () -> Any?,
    private val block: suspend CoroutineScope.() -> ResultData<*>,
    private val onFailure: (String, String) -> Any?,
    private val onFinally: () -> Any?,
    private val onSuccess: Function1<*, Any?>,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        scope.serverRequest(
            { onStart() },
            { block() as ResultData<Any?> },
            { (onSuccess as (Any) -> Any?)(it) },
            { code, msg -> onFailure(code, msg) },
            { onFinally() }
        )
    }
}
