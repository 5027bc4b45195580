/*
 * After a successful result, deletes the card with the given id from the local database and then
 * emits Right(Unit). An error result skips the deletion and is returned as it is.
 */
package app.priderel.actions

import app.either2.Either
import io.reactivex.rxjava3.core.Single

class FetchCardResultMapper(
    private val repository: PrideRelRepository,
    private val cardId: String
) : Function1<Either<PrideRelError, Unit>, Single<Either<PrideRelError, Unit>>> {

    override fun invoke(
        result: Either<PrideRelError, Unit>
    ): Single<Either<PrideRelError, Unit>> = when (result) {
        is Either.Left -> Single.just(result)
        is Either.Right -> repository.prideRelDao.deleteById(cardId)
            .andThen(Single.just(Either.Right(Unit)))
    }

}
