package app.priderel.actions

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import dj0.Single2

class SubmitCardResultMapper(
    private val repository: PrideRelRepository
) : Function1<Either<PrideRelError, LoyaltyCard>, Single2<Either<PrideRelError, LoyaltyCard>>> {

    override fun invoke(
        result: Either<PrideRelError, LoyaltyCard>
    ): Single2<Either<PrideRelError, LoyaltyCard>> = when (result) {
        is Either.Left -> Single2.just(result)
        is Either.Right -> {
            val issuingCard = result.value
            // Stores the card through a one-element insertAll. Right is emitted only after that
            // write completes, and a write error fails the Single.
            repository.prideRelDao.insertCards(
                listOf(repository.toEntity(issuingCard))
            ).andThen(Single2.just(Either.Right(issuingCard)))
        }
    }

}
