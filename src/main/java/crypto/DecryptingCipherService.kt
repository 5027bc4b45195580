package crypto

import app.security.CipherProvider as CipherFactory
import app.security.cryptoscope.CryptoScope
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import security.KeyStoreSource
import security.KeyWrapper
import security2.CipherSpec

class DecryptingCipherService(
    cipherProvider: CipherFactory
) : KeyWrapper() {

    private val cipherFactory: (CipherSpec) -> Cipher = cipherProvider
    private var cipher: Cipher? = null


    /**
     * doFinal returns the cipher to its initialised state, so repeated calls reuse the same key
     * and iv.
     */
    override fun wrapKey(scope: CryptoScope<out KeyStoreSource>, data: ByteArray): ByteArray =
        cipher?.doFinal(data) ?: throw IllegalStateException("Service not initialized.")

    override fun storeKey(scope: CryptoScope<out KeyStoreSource>, iv: ByteArray) {
        // Only the first call initialises; a later call's iv and scope are ignored.
        if (cipher != null) return
        cipher = cipherFactory(scope.context.cipherTransformation).apply {
            if (iv != null) {
                init(Cipher.DECRYPT_MODE, scope.context.recoverKey(scope), IvParameterSpec(iv))
            } else {
                init(Cipher.DECRYPT_MODE, scope.context.recoverKey(scope))
            }
        }
    }
}
