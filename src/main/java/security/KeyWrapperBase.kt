/*
 * Same wrap and store contract as KeyWrapper, plus wrapKeyRx. wrapKeyRx accepts a crypto scope of
 * any type and returns an n_2 instead of bytes.
 */
package security

import app.security.cryptoscope.CryptoScope
import sj0.n_2

abstract class KeyWrapperBase {
    abstract fun wrapKey(
        secureScope: CryptoScope<out KeyStoreSource>,
        rawDecryptionKey: ByteArray
    ): ByteArray

    abstract fun wrapKeyRx(
        secureScope: CryptoScope<*>,
        rawDecryptionKey: ByteArray
    ): n_2<*>

    abstract fun storeKey(
        secureScope: CryptoScope<out KeyStoreSource>,
        wrappedKey: ByteArray?
    )
}
