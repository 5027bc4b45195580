/*
 * Stores a given certificate in the key store under a random UUID alias when constructed, and
 * serves only its public key for encryption. Recovering a decryption key throws, and destroy
 * deletes the entry. Every key operation and destroy is synchronized on the instance. After
 * destroy, loadKey has no certificate under the alias to read.
 */
package app.security2

import app.security.cryptoscope.CryptoScope
import security.KeyStoreSource
import security2.CipherSpec
import java.security.Key
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.UUID

@Suppress("MemberVisibilityCanBePrivate")
class CertificateCryptoContext(override val cipherTransformation: CipherSpec,
                               certificate: Certificate,
                               private val keyStore: KeyStore): KeyStoreSource {

    private val alias = UUID.randomUUID().toString()

    init {
        // load(null) initializes the key store without an input stream; entries cannot be written
        // to a KeyStore that has not been loaded.
        keyStore.load(null)
        keyStore.setCertificateEntry(alias, certificate)
    }

    @Synchronized
    override fun loadKey(secureScope: CryptoScope<out KeyStoreSource>): Key =
            keyStore.getCertificate(alias).publicKey

    @Synchronized
    override fun recoverKey(secureScope: CryptoScope<out KeyStoreSource>): Key =
            throw UnsupportedOperationException("decryptionKey cannot be used in this context.")

    @Synchronized
    override fun destroy() {
        keyStore.deleteEntry(alias)
    }
}
