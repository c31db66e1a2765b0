/*
 * Builds one Retrofit API service over an OkHttp client with ten-second call, connect, read and
 * write timeouts, retries on connection failure and redirects not followed. Interceptors run in
 * the order they are added, so the passthrough interceptor sees requests last and responses first.
 * The base URL comes from the app.api.baseUrl system property when set, otherwise from a fixed
 * server address, and bodies are converted with Gson.
 */
package app.network

import app.ads4.AppUtils
import app.common.CommonUtils
import app.netlog.LogConfig
import app.netlog.LogInterceptor
import app.network2.PassthroughInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient {
    var service: ApiService? = null

    val api: ApiService

    init {
        val builder = OkHttpClient.Builder()
        builder.callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .followRedirects(false)
            .addInterceptor(GzipRequestInterceptor())
            .addInterceptor(ResponseLogInterceptor())
            .addInterceptor(LogInterceptor(LogConfig().apply {
                // tag is set on the LogConfig companion and so is shared; level is 2 in debug
                // builds and 1 otherwise.
                LogConfig.tag = "BaseLog_Net"
                this.level = if (CommonUtils.debug) 2 else 1
                this.mode = 2
            }))
            .addInterceptor(PassthroughInterceptor())
        val okHttpClient = builder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("app.api.baseUrl", "https://cc-app.vendor.example/mobile-server/"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(okHttpClient)
            .build()
        var current = service
        if (current == null) {
            synchronized(this) {
                current = service
                if (current == null) {
                    current = retrofit.create(ApiService::class.java)
                    service = current
                }
            }
        }
        // api and service end up holding the same Retrofit-created service object.
        api = current!!
    }

    companion object {
        val instance: Lazy<ApiClient> = AppUtils.createLazy { ApiClient() }
    }
}
