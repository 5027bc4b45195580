package app.priderel.actions

import app.either2.Either
import dj0.Single2

class FetchCardResultMapper(
    private val repository: PrideRelRepository,
    private val cardId: String
) : Function1<Either<PrideRelError, Unit>, Single2<Either<PrideRelError, Unit>>> {

    /**
     * A Left passes through unchanged. On Right, the local card row is deleted before Right(Unit)
     * is emitted.
     */
    override fun invoke(
        result: Either<PrideRelError, Unit>
    ): Single2<Either<PrideRelError, Unit>> = when (result) {
        is Either.Left -> Single2.just(result)
        is Either.Right -> repository.prideRelDao.deleteById(cardId)
            .andThen(Single2.just(Either.Right(Unit)))
    }

}
