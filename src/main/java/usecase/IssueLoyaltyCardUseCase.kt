/*
 * Passes the card name, filled fields and chosen consents unchanged to the repository's createCard
 * and narrows the declared result type.
 */
package usecase

import app.priderel.actions.PrideRelRepository
import app.either2.Either
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import io.reactivex.rxjava3.core.Single

/** Sends the filled form for a retailer's template and keeps the issued card. */
class IssueLoyaltyCardUseCase(val repository: PrideRelRepository) {
    /**
     * The unchecked cast changes only the static type, because generics are erased. A value of
     * another type fails with ClassCastException only when a subscriber reads it as LoyaltyCard.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(
        loyaltyCardName: String,
        fields: List<LoyaltyCardFilledInputField>,
        consents: List<LoyaltyCardSelectedConsentField>,
    ): Single<Either<Any?, LoyaltyCard>> =
        repository.createCard(loyaltyCardName, fields, consents) as Single<Either<Any?, LoyaltyCard>>
}
