/*
 * Builds one shared OkHttp client for downloads that logs each request with its timing; only the
 * connect and read timeouts come from TimeoutUtils, so the write timeout keeps OkHttp's default.
 */
package app.netlog

import app.thread.TimeoutUtils
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object DownloadClientHolder {
    @JvmField val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.addNetworkInterceptor(DownloadTimingInterceptor())
        val unit = TimeUnit.MINUTES
        builder.connectTimeout(TimeoutUtils.toTimeout(unit).toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(TimeoutUtils.toTimeout(unit).toLong(), TimeUnit.MILLISECONDS)
        client = builder.build()
    }
}
