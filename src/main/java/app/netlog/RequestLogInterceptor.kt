/*
 * Logs a full HTTP exchange for debugging: the request line, headers and body, then the status
 * code and response body. Gzip-encoded bodies on either side are inflated before being decoded as
 * text. The response goes back to the caller with its body still readable, because the log works
 * on a copy of the buffered bytes.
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

class RequestLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = StringBuilder()
        builder.append("request\n")
        builder.append(CollectionUtils.requestLine(request, Proxy.Type.HTTP))
        builder.append("\n")
        val headers = request.headers
        if (headers != null) {
            for (i in 0 until headers.size) {
                builder.append(headers.name(i)).append(": ").append(headers.value(i)).append("\n")
            }
        }
        builder.append("\n")
        val body = request.body
        if (body != null) {
            val requestBuffer = Buffer()
            body.writeTo(requestBuffer)
            // 判断是否 gzip 压缩
            if (headers != null && "gzip" == headers.get("Content-Encoding")) {
                val source = GzipSource(requestBuffer)
                val unGzipBuffer = Buffer()
                unGzipBuffer.writeAll(source)
                var charset = body.contentType()?.charset(null) ?: Charset.defaultCharset()
                builder.append(unGzipBuffer.readString(unGzipBuffer.size, charset))
            } else {
                var charset = body.contentType()?.charset(null) ?: Charset.defaultCharset()
                builder.append(requestBuffer.readString(requestBuffer.size, charset))
            }
        }

        val response = chain.proceed(request)
        builder.append("\n\nresponse code: ").append(response.code).append("\n")
        val responseBody = response.body
        if (responseBody != null) {
            val source = responseBody.source()
            // Asks the source to load the whole body, so the entire response is held in memory
            // before it is logged.
            source.request(Long.MAX_VALUE)
            // Cloning leaves the source's own buffer in place, so reading the copy for the log
            // does not consume bytes the caller will read.
            var buffer = source.buffer.clone()
            // 判断是否 gzip 压缩
            if ("gzip" == response.headers.get("Content-Encoding")) {
                val gzipBuffer = GzipSource(buffer)
                buffer = Buffer()
                buffer.writeAll(gzipBuffer)
            }
            var charset = responseBody.contentType()?.charset(null) ?: Charset.defaultCharset()
            builder.append(buffer.readString(buffer.size, charset))
        }

        DebugLog.logIfEnabled("NET_REQUEST", builder.toString())
        return response
    }
}
