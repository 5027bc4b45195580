/*
 * When an add-card call succeeds, the returned card is stored in the local database through the
 * repository's DAO, and the same success is emitted only after the insert completes. A failure
 * passes through unchanged and never touches storage.
 */
package app.priderel.actions

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import io.reactivex.rxjava3.core.Single

class AddCardResultMapper(
    private val repository: PrideRelRepository
) : Function1<Either<PrideRelError, LoyaltyCard>, Single<Either<PrideRelError, LoyaltyCard>>> {

    override fun invoke(
        result: Either<PrideRelError, LoyaltyCard>
    ): Single<Either<PrideRelError, LoyaltyCard>> = when (result) {
        is Either.Left -> Single.just(result)
        is Either.Right -> {
            // The card is kept so that the emitted Right holds the same object that was inserted,
            // not a copy read back from the database.
            val card = result.value
            repository.prideRelDao.insertCards(listOf(repository.toEntity(card)))
                .andThen(Single.just(Either.Right(card)))
        }
    }

}
