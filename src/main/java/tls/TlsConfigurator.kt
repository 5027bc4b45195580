package tls

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/** Limits https connections to TLS 1.2 and 1.3; plain http (a server on this machine) stays open. */
object TlsConfigurator {
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.connectionSpecs(
        listOf(
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3).build(),
            ConnectionSpec.CLEARTEXT
        )
    )
}
