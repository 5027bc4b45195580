/*
 * Adapts an Either result to a CardRemovalListener. A Right calls onRemovedCard, and a Left turns
 * its ApiResult into an SDK error for onError.
 */
package app.pas.callbacks

import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.mpsdk.api.io.CardRemovalListener
import com.galnobex.mpsdk.api.io.toMPSDKEnumError
import errors.AccountErrorSource
import result.ApiResult

class RemovedCardConsumer<T>(
    val listener: CardRemovalListener
) : ThrowingConsumer<T> {
    override fun accept(obj: T) {
        when (obj) {
            is Either.Right<*> -> listener.onRemovedCard()
            else -> {}
        }.also {
            // Checked after the Right case; any other value triggers no callback.
            when (obj) {
                is Either.Left<*> -> listener.onError((obj.value as ApiResult<AccountErrorSource>).toMPSDKEnumError())
                else -> {}
            }

        }
    }
}
