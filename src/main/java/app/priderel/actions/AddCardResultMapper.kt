package app.priderel.actions

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import dj0.Single2

class AddCardResultMapper(
    private val repository: PrideRelRepository
) : Function1<Either<PrideRelError, LoyaltyCard>, Single2<Either<PrideRelError, LoyaltyCard>>> {

    override fun invoke(
        result: Either<PrideRelError, LoyaltyCard>
    ): Single2<Either<PrideRelError, LoyaltyCard>> = when (result) {
        is Either.Left -> Single2.just(result)
        is Either.Right -> {
            val card = result.value
            // The card is emitted only after the local insert completes, so an insert error fails
            // the Single instead of yielding Right.
            repository.prideRelDao.insertCards(listOf(repository.toEntity(card)))
                .andThen(Single2.just(Either.Right(card)))
        }
    }

}
