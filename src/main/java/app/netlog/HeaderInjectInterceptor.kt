/*
 * Adds headers supplied by ActivityUtils.headerProvider to every outgoing request. The request
 * passes through untouched when no provider is set or the provider returns no headers.
 */
package app.netlog

import app.log.ActivityUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

abstract class HeaderInjectInterceptor : Interceptor {
    @Throws(IOException::class)
    final override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = ActivityUtils.headerProvider
        if (params == null) {
            return chain.proceed(request)
        }
        val headers = params.get()
        if (headers.isEmpty()) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        // addHeader appends, so a name already on the request ends up with two values rather than
        // being replaced.
        for ((key, value) in headers) {
            builder.addHeader(key, value)
        }
        return chain.proceed(builder.build())
    }
}
