/*
 * Retrofit turns each suspend function into a POST whose body is its argument, encoded by the
 * client's converter. The function suspends until the decoded ResultData arrives or the call
 * throws.
 */
package app.network

import com.alledex.base.beans.AdConfigBean
import com.alledex.base.beans.AppEvent
import com.alledex.base.beans.ConfigRequestParams
import com.alledex.base.beans.ResultData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's two calls, relative to ApiClient's base URL: the cloud config and the event upload.
 */
interface ApiService {
    @POST("config")
    suspend fun fetch(@Body params: ConfigRequestParams): ResultData<AdConfigBean>

    @POST("events")
    suspend fun upload(@Body events: ArrayList<AppEvent>): ResultData<Any?>
}
