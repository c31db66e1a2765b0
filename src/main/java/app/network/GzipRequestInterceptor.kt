/*
 * Rewrites each outgoing request so that its body goes out compressed. The request is copied into
 * a builder, and GET and POST requests first write a debug line. Every request then gets the
 * Content-Encoding header, and a request with a body has that body replaced by a GzipRequestBody
 * wrapper under the same method. Only the rebuilt copy reaches chain.proceed, so later
 * interceptors and the server see the compressed form.
 */
package app.network

import app.common.CommonUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.util.HashMap
import java.util.TreeMap

/**
 * Logs GET query and POST form parameters in debug builds, then sends any request body
 * gzip-compressed.
 */
class GzipRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val builder = originRequest.newBuilder()
        val url = originRequest.url.newBuilder().build()
        val headerMap = HashMap<String, String>()
        val method = originRequest.method
        if (method == "GET") {
            val names: Set<String> = url.queryParameterNames
            // A TreeMap keeps the names sorted, whatever their order in the URL.
            val treeMap = TreeMap<String, String>()
            for (key in names) {
                // A parameter without a value yields null here, stored as the text "null".
                treeMap[key] = url.queryParameter(key).toString()
            }
            CommonUtils.logDebug("RequestInterceptor", "GET headerMap $headerMap")
        } else if (method == "POST") {
            val parameterMap = TreeMap<String, String>()
            // The body type decides what is read: form fields one by one, multipart bodies not at
            // all, and anything else copied whole into a buffer.
            if (originRequest.body is FormBody) {
                val body = originRequest.body as FormBody
                // Walks the form fields by index; an empty form adds nothing.
                for (i in 0 until body.size) {
                    // Names and values stay in their URL-encoded form.
                    parameterMap[body.encodedName(i)] = body.encodedValue(i)
                }
            } else if (originRequest.body is MultipartBody) {
                // multipart bodies are not read
            } else {
                val buffer = Buffer()
                val requestBody = originRequest.body
                requestBody?.writeTo(buffer)
                val charset = Charset.forName("UTF-8")
                val contentType = requestBody?.contentType()
                contentType?.charset(charset)
            }
            CommonUtils.logDebug("RequestInterceptor", "POST headerMap $headerMap")
        }
        // addHeader appends, so a name the request already has gets a second value rather than
        // being replaced.
        for ((key, value) in headerMap) {
            builder.addHeader(key, value)
        }

        // 添加 gzip 数据格式的请求头
        builder.addHeader("Content-Encoding", "gzip")
        val originBody = originRequest.body
        // requests without a body (such as GET) must not be given one
        if (originBody != null) {
            // The wrapper keeps the content type but not the length, so OkHttp sends the body
            // chunked.
            builder.method(originRequest.method, GzipRequestBody(originBody))
        }
        val request = builder.build()
        return chain.proceed(request)
    }
}
