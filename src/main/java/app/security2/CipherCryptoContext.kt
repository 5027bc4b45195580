/*
 * A KeyStoreSource that supplies nothing. Both key methods and the cipherTransformation getter
 * throw UnsupportedOperationException, so it can only be created and destroyed.
 */
package app.security2

import app.security.cryptoscope.CryptoScope
import security.KeyStoreSource
import security2.CipherSpec
import java.security.Key

@Suppress("MemberVisibilityCanBePrivate")
class CipherCryptoContext: KeyStoreSource {
    override fun loadKey(secureScope: CryptoScope<out KeyStoreSource>): Key =
            throw UnsupportedOperationException("encryptionKey cannot be provided for CipherCryptoContext.")

    override fun recoverKey(secureScope: CryptoScope<out KeyStoreSource>): Key =
            throw UnsupportedOperationException("decryptionKey cannot be provided for CipherCryptoContext.")

    override val cipherTransformation: CipherSpec
        get() = throw UnsupportedOperationException("cipherTransformation cannot be provided for CipherCryptoContext.")

    /**
     * There is no key or key store entry to release, so destroy has nothing to do.
     */
    @Synchronized
    override fun destroy() {
    }
}
