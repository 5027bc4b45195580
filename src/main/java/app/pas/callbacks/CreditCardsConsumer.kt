/*
 * Forwards a card-list result to a RetrieveCardsListener. A Right holding a GetCreditCardsResponse
 * calls onRetrievedCards, and a Left is converted to an SDK error for onError.
 */
package app.pas.callbacks

import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.mpsdk.api.io.RetrieveCardsListener
import com.galnobex.mpsdk.api.io.toMPSDKEnumError
import com.galnobex.mpsdk.pasapi.legacy.GetCreditCardsResponse
import errors.AccountErrorSource
import result.ApiResult

class CreditCardsConsumer<T>(
    val listener: RetrieveCardsListener
) : ThrowingConsumer<T> {
    override fun accept(obj: T) {
        when (obj) {
            is Either.Right<*> -> {
                val cards = (obj.value as GetCreditCardsResponse).creditCards
                // A null card list produces no listener call at all.
                if (cards != null) {
                    listener.onRetrievedCards(cards)
                } else Unit
            }
            else -> {}
        }.also {
            // Runs after the Right handling; a value that is neither Right nor Left is dropped.
            when (obj) {
                is Either.Left<*> -> listener.onError((obj.value as ApiResult<AccountErrorSource>).toMPSDKEnumError())
                else -> {}
            }

        }
    }
}
