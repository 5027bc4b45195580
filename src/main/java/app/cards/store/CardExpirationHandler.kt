/*
 * Continues a card call's result: a Left is passed through, and a Right syncs the cached card for
 * cardToken through SyncCardToken and then yields Right(Unit).
 */
package app.cards.store

import errors.AccountErrorSource
import errors.ApiError
import app.either2.Either
import io.reactivex.rxjava3.core.Single

class CardExpirationHandler(
    private val repository: PaymentCardsRepository,
    private val cardToken: String,
) : (Either<ApiError<AccountErrorSource>, Unit>) -> Single<Either<ApiError<AccountErrorSource>, Unit>> {
    override fun invoke(
        result: Either<ApiError<AccountErrorSource>, Unit>
    ): Single<Either<ApiError<AccountErrorSource>, Unit>> {
        // If no cached card has the token, the Maybe is empty, so flatMapCompletable completes at
        // once and Right(Unit) is still emitted.
        return when (result) {
            is Either.Left -> Single.just(result)
            is Either.Right -> repository.cardsCache
                .read()
                .map(FindCardByToken(cardToken))
                .filter(IsPresent)
                .map(UnwrapCard)
                .flatMapCompletable(SyncCardToken(repository))
                .andThen(Single.just(Either.Right(Unit)))
        }
    }
}
