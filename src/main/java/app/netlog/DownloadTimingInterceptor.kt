/*
 * Logs a download request and how long it took, without reading the response body. It records the
 * request line, headers and body text, and sends the request on. It then appends the status code,
 * plus the elapsed milliseconds on a 200 only, and writes everything to the debug log.
 */
package app.netlog

import app.core.DebugLog
import app.util.CollectionUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.net.Proxy
import java.nio.charset.Charset

class DownloadTimingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Taken before the request body is copied for the log, so the reported time covers that
        // copy as well as the network exchange.
        val start = System.currentTimeMillis()

        val request = chain.request()

        val builder = StringBuilder()
        builder.append("download\n")
        builder.append(CollectionUtils.requestLine(request, Proxy.Type.HTTP))
        builder.append("\n")
        val headers = request.headers
        if (headers != null) {
            for (i in 0 until headers.size) {
                builder.append(headers.name(i)).append(": ").append(headers.value(i)).append("\n")
            }
        }
        builder.append("\n")

        val requestBody = request.body
        if (requestBody != null) {
            val requestBuffer = Buffer()
            requestBody.writeTo(requestBuffer)

            // 检测 gzip
            if (headers != null && "gzip" == headers.get("Content-Encoding")) {
                val source = GzipSource(requestBuffer)
                val unGzipBuffer = Buffer()
                unGzipBuffer.writeAll(source)

                // Falls back to the platform charset when the body has no content type or its type
                // names no charset.
                val charset = (requestBody.contentType())?.charset(null) ?: Charset.defaultCharset()

                builder.append(unGzipBuffer.readString(unGzipBuffer.size, charset))
            } else {
                val charset = (requestBody.contentType())?.charset(null) ?: Charset.defaultCharset()
                builder.append(requestBuffer.readString(requestBuffer.size, charset))
            }
        }

        val response = chain.proceed(request)
        val end = System.currentTimeMillis()

        val code = response.code

        builder.append("\n\nresponse code: ").append(code)
        if (code == 200) {
            // For example, a 200 reply after 350 ms logs "response code: 200, take times: 350ms";
            // other codes log no time.
            builder.append(", take times: ").append(end - start).append("ms")
        }
        builder.append("\n")
        DebugLog.logIfEnabled("NET_REQUEST", builder.toString())

        return response
    }
}
