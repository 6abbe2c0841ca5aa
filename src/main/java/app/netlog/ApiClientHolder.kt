/*
 * Builds one shared OkHttp client that injects headers, logs each exchange, and takes its connect,
 * read and write timeouts from TimeoutUtils, read as milliseconds.
 */
package app.netlog

import app.thread.TimeoutUtils
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object ApiClientHolder {
    @JvmField val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // As a network interceptor, the logger runs after the header injector, so logged requests
        // include the injected headers.
        builder.addNetworkInterceptor(RequestLogInterceptor())
        builder.addInterceptor(object : HeaderInjectInterceptor() {})
        val unit = TimeUnit.MINUTES
        builder.connectTimeout(TimeoutUtils.toTimeout(unit).toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(TimeoutUtils.toTimeout(unit).toLong(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(TimeoutUtils.toTimeout(unit).toLong(), TimeUnit.MILLISECONDS)
        client = builder.build()
    }
}
