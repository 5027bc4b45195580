/*
 * Turns an Either into a Single: a Left passes through unchanged, and a Right's card goes through
 * refreshAndCache for the token, which keeps only the first card emitted and wraps it as Right.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import app.either2.Either
import io.reactivex.rxjava3.core.Single

class ProcessCardFlow(
    private val service: PaymentCardsRepository,
    private val token: String
) : (Either<*, *>) -> Single<*> {

    override fun invoke(input: Either<*, *>): Single<*> {
        return when (input) {
            is Either.Left -> Single.just(input)
            is Either.Right -> service.refreshAndCache(token, input.value as PaymentCardDataResponse)
                .firstOrError()
                .map(WrapCardMapper)
        }
    }

}
