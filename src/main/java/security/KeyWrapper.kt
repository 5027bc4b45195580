/*
 * Base contract for wrapping a raw decryption key inside a crypto scope and storing the wrapped
 * bytes. storeKey accepts null.
 */
package security

import app.security.cryptoscope.CryptoScope

abstract class KeyWrapper {
    abstract fun wrapKey(
        secureScope: CryptoScope<out KeyStoreSource>,
        rawDecryptionKey: ByteArray
    ): ByteArray
    abstract fun storeKey(
        secureScope: CryptoScope<out KeyStoreSource>,
        wrappedKey: ByteArray?
    )
}
