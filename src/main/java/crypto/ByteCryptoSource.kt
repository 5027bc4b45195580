/*
 * Adapts a synchronous wrapKey call into a subscription source that emits its output once.
 */
package crypto

import app.either2.Either
import dj0.u_2 as SingleSubscriber
import dj0.w_2 as OnSubscribe
import app.security.cryptoscope.CryptoScope
import security.KeyStoreSource

internal class ByteCryptoSource<T>(
    private val service: EncryptingCipherService,
    private val scope: CryptoScope<out KeyStoreSource>,
    private val data: ByteArray
) : OnSubscribe<T> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(subscriber: SingleSubscriber<T>) {
        // Wraps the bytes in Either.Right and casts them to T without a check, so T must match
        // that Either type; wrapKey runs on whatever thread subscribes.
        subscriber.onSuccess(
            Either.Right(
                service.wrapKey(
                    scope,
                    data
                )
            ) as T
        )
    }
}
