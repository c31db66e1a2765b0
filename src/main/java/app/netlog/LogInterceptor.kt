/*
 * An OkHttp interceptor that only logs; the request and the response pass through unchanged.
 */
package app.netlog

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call as LogConfig says: the request line and headers, then the response code and
 * body (peeked, so the caller still reads the whole body).
 */
class LogInterceptor(private val config: LogConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (config.level >= 2) {
            Log.d(LogConfig.tag, "--> " + request.method + " " + request.url + "\n" + request.headers)
        }
        val response = chain.proceed(request)
        // Both checks are needed: level 2 with mode 1 logs the request line but not the response.
        // peekBody buffers a copy, leaving the original body unread for the caller.
        if (config.level >= 2 && config.mode >= 2) {
            Log.d(LogConfig.tag, "<-- " + response.code + " " + request.url + "\n" + response.peekBody(Long.MAX_VALUE).string())
        }
        return response
    }
}
