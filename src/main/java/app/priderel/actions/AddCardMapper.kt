/*
 * Runs after a card is created. A Left passes through unchanged via t_2.e, and a Right card is
 * first stored in prideRelDao, then returned as the same Right.
 */
package app.priderel.actions

import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import dj0.t_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class AddCardMapper(
    private val prideRelRepository: PrideRelRepository
) : Function1<Either<PrideRelError, LoyaltyCard>, t_2<Either<PrideRelError, LoyaltyCard>>> {
    override fun invoke(result: Either<PrideRelError, LoyaltyCard>): t_2<Either<PrideRelError, LoyaltyCard>> {
        return when (result) {
            is Either.Left -> t_2.e(result)
            is Either.Right -> {
                // The card goes in as a one-element list through toEntity, and the Right handed to
                // .e wraps the original card, not the stored entity.
                val card = result.value
                prideRelRepository
                    .prideRelDao
                    .insertCards(
                        listOf(
                            prideRelRepository.toEntity(card)
                        )
                    ).e(
                        t_2.e(
                            Either.Right(card)
                        )
                    )
            }
        }
    }
}
