/*
 * Reads every response body as text and checks that Gson can parse it as ResultData; if parsing
 * throws, the text is replaced by a serialized ResultData with code 600 and a server-error
 * message. Responses without a body pass through untouched.
 */
package app.network

import app.common.CommonUtils
import com.google.gson.Gson
import com.alledex.base.beans.ResultData
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        var body = ""
        if (response.body != null) {
            body = response.body?.string() ?: ""
            try {
                val model = Gson().fromJson(body, ResultData::class.java)
                CommonUtils.logDebug("ResponseInterceptor", "intercept model: $model")
            } catch (e: Exception) {
                CommonUtils.logDebug("ResponseInterceptor", "intercept body: $body")
                //服务器异常
                body = Gson().toJson(ResultData<Any>().apply {
                    code = 600
                    msg = "服务器异常！"
                })
            }
            // string() consumes the original body, so a new one must carry the text onward.
            val responseBody = ResponseBody.create(null, body)
            return response.newBuilder().body(responseBody).build()
        }
        return response
    }
}
