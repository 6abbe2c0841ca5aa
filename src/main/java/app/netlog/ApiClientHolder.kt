package app.netlog

import app.thread.TimeoutUtils
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Created once on first access and shared. Every call through it logs full bodies.
 */
object ApiClientHolder {
    val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.d_3.add(RequestLogInterceptor())
        builder.c.add(object : HeaderInjectInterceptor() {})
        // All timeouts come from the same MINUTES-based value.
        val unit = TimeUnit.MINUTES
        builder.r = TimeoutUtils.toTimeout(unit)
        builder.s = TimeoutUtils.toTimeout(unit)
        builder.t = TimeoutUtils.toTimeout(unit)
        client = OkHttpClient(builder)
    }
}
