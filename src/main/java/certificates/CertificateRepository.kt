/*
 * Supplies the X.509 public certificate as an Either stream, either only from the network or first
 * from the key store with a network fallback. The key store and the request are each created once
 * per repository and shared by every stream. fetchFromNetwork parses a successful body and stores
 * the certificate in the key store under the alias that KeyStoreHasCertificate and
 * KeyStoreCertificateGetter read and that clear removes, so all four must use the same alias.
 */
package certificates

import app.either2.Either
import security2.CertificateType
import oj0.h0_2
import okhttp3.ResponseBody
import pj0.s_2
import pj0.z_2
import security.EncryptionSettings as CertificateSource
import sj0.l_2
import usecases.GetCertificateFactory
import java.io.ByteArrayInputStream
import java.security.KeyStore
import javax.inject.Provider

class CertificateRepository(
    api: CertificateApi,
    private val keyStoreProvider: Provider<KeyStore>,
    getCertificateFactory: GetCertificateFactory
) : CertificateSource {

    private val certificateFactory = getCertificateFactory(CertificateType.X_509)
    /**
     * load(null) runs once, on first access; KeyStore rejects reads and writes made before it.
     */
    val keyStore = lazy {
        val keyStore = keyStoreProvider.get()
        keyStore.load(null)
        keyStore
    }

    /**
     * Built once here, so every fetchFromNetwork stream reuses this same request.
     */
    private val fetchSource = api.fetchCertificate().k().z()

    override fun observeEnabled(enabled: Boolean): sj0.n_2<Any?> {
        val activeSource = if (enabled) {
            fetchFromNetwork()
        } else {
            // Use the certificate from the key store if it is there.
            // Otherwise it falls back to network.
            z_2(
                s_2(
                    s_2(
                        pj0.f_2(pj0.c_2(KeyStoreEmitter(this)).h(bk0.a_2.a), KeyStoreHasCertificate),
                        KeyStoreCertificateGetter
                    ),
                    ActiveCardProcessor
                ),
                fetchFromNetwork()
            )
        }
        // The lambda turns a stream error into a Either.Left value.
        return sj0.n_2(activeSource) { error -> Either.Left(error) }
    }

    override fun clear(): dj0.b_2 { return nj0.b_2 {
        keyStore.value.deleteEntry("phyre-public-certificate")
    }.m(bk0.a_2.b)
    }

    fun fetchFromNetwork() = l_2(h0_2(fetchSource, ResponseToResultMapper).p()) { result ->
        when (result) {
            is Either.Left -> result
            is Either.Right -> {
                // Throws on bytes that are not a valid certificate; setCertificateEntry then
                // replaces any earlier certificate under the alias.
                val certificate = certificateFactory.generateCertificate(
                    ByteArrayInputStream((result.value as ResponseBody).bytes())
                )
                keyStore.value.setCertificateEntry("phyre-public-certificate", certificate)
                Either.Right(certificate)
            }
        }
    }
}
