/*
 * Packages the config request as a suspending function of a CoroutineScope, so it can be passed
 * anywhere such a block is expected.
 */
package app.viewmodel

import app.version.DeviceInfo
import com.alledex.base.beans.AdConfigBean
import com.alledex.base.beans.ResultData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The config request as a coroutine block: answers what fetchConfig gets from the server.
 */
class FetchConfigCoroutine(
    private val deviceInfo: DeviceInfo,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> ResultData<AdConfigBean> {
    /**
     * The scope argument is not read. The result is whatever fetchConfig returns for the held
     * deviceInfo.
     */
    override suspend fun invoke(scope: CoroutineScope): ResultData<AdConfigBean> = fetchConfig(deviceInfo)
}
