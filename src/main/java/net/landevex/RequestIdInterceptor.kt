/*
 * Tags each network request with a fresh random UUID in an X-Request-Id header.
 */
package net.landevex

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class RequestIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // addHeader appends a value, so any X-Request-Id already on the request is kept alongside
        // the new one.
        return chain.proceed(
            requestBuilder
                .addHeader("X-Request-Id", UUID.randomUUID().toString())
                .build()
        )
    }
}
