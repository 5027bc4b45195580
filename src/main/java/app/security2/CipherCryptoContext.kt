package app.security2

import app.security.cryptoscope.CryptoScope
import security.KeyStoreSource
import security2.CipherSpec
import java.security.Key

/**
 * This context exposes no key or cipher spec: every accessor throws. destroy() holds nothing to
 * release.
 */
@Suppress("MemberVisibilityCanBePrivate")
class CipherCryptoContext: KeyStoreSource {
    override fun CryptoScope<KeyStoreSource>.loadKey(): Key =
            throw UnsupportedOperationException("encryptionKey cannot be provided for CipherCryptoContext.")

    override fun CryptoScope<KeyStoreSource>.recoverKey(): Key =
            throw UnsupportedOperationException("decryptionKey cannot be provided for CipherCryptoContext.")

    override val cipherTransformation: CipherSpec
        get() = throw UnsupportedOperationException("cipherTransformation cannot be provided for CipherCryptoContext.")

    @Synchronized
    override fun destroy() {
    }
}
