package net.landevex

import app.cache2.DiskCache
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Builds an OkHttp client with request ids, the given interceptors, 30 second timeouts
 * and a 50 MB disk cache that is shared through [DiskCache].
 */
class HttpClientFactory(
    okHttpClient: OkHttpClient,
    cacheDir: File,
    interceptors: List<Interceptor>,
) {
    private val cacheHolder = DiskCache(cacheDir)
    /**
     * Given interceptors run as application interceptors, after any the passed client already had.
     */
    val client: OkHttpClient = okHttpClient.newBuilder()
        .addNetworkInterceptor(RequestIdInterceptor())
        .apply { this.interceptors().addAll(interceptors) }
        .apply {
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }
        .cache(
            cacheHolder.cache ?: Cache(cacheDir, 52428800L).apply {
                cacheHolder.cache = this
            }
        )
        .build()

    /**
     * Each call returns a new builder: https only over TLS 1.2 or 1.3, plain http (a server on
     * this machine) through the CLEARTEXT spec.
     */
    fun newClientBuilder() = client.newBuilder()
        .connectionSpecs(
            listOf(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                    .build(),
                ConnectionSpec.CLEARTEXT
            )
        )
}
