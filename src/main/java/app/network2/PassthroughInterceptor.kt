/*
 * Forwards each request unchanged down the OkHttp chain and returns the response as received.
 */
package app.network2

import okhttp3.Interceptor
import okhttp3.Response

class PassthroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }
}
