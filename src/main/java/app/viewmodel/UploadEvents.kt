package app.viewmodel

import app.network.ApiClient
import com.alledex.base.beans.AppEvent

/**
 * Sends the whole list in one request.
 */
suspend fun uploadEvents(list: ArrayList<AppEvent>) = ApiClient.instance.value.api.upload(list)

/**
 * The upload as a coroutine block, for callers that hand it to ServerRequestContinuation.
 */
class UploadEventsCoroutine(
    private val list: ArrayList<AppEvent>,
    private val continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> com.alledex.base.beans.ResultData<Any?> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = uploadEvents(list)
}
