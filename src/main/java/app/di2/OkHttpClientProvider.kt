/*
 * Each invoke creates a new OkHttpClient whose only application interceptor is the given
 * RequestInterceptor.
 */
package app.di2

import app.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

class OkHttpClientProvider(val interceptor: RequestInterceptor) : Function0<Any> {

    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(interceptor).build()
    }
}
