package app.netlog

import app.thread.TimeoutUtils
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Separate download client: responses are timed, not body-logged, and no headers are injected.
 */
object DownloadClientHolder {
    val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.d_3.add(DownloadTimingInterceptor())
        val unit = TimeUnit.MINUTES
        builder.r = TimeoutUtils.toTimeout(unit)
        builder.s = TimeoutUtils.toTimeout(unit)
        client = OkHttpClient(builder)
    }
}
