/*
 * On success, saves the issued card to the local database through the repository's DAO. The card
 * is emitted only after the insert completes, because andThen subscribes to the Single once the
 * Completable finishes. Errors are returned without touching storage.
 */
package app.priderel.actions

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import io.reactivex.rxjava3.core.Single

class SubmitCardResultMapper(
    private val repository: PrideRelRepository
) : Function1<Either<PrideRelError, LoyaltyCard>, Single<Either<PrideRelError, LoyaltyCard>>> {

    override fun invoke(
        result: Either<PrideRelError, LoyaltyCard>
    ): Single<Either<PrideRelError, LoyaltyCard>> = when (result) {
        is Either.Left -> Single.just(result)
        is Either.Right -> {
            val issuingCard = result.value
            repository.prideRelDao.insertCards(
                listOf(repository.toEntity(issuingCard))
            ).andThen(Single.just(Either.Right(issuingCard)))
        }
    }

}
