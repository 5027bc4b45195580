package usecase

import app.priderel.actions.PrideRelRepository
import app.either2.Either
import com.galnobex.loyalty_cards.issue_card.domain.model.LoyaltyCardIssuingFields
import io.reactivex.rxjava3.core.Single

/** The form a retailer asks to fill before it issues a card (template id → fields and consents). */
class GetLoyaltyCardIssuingFieldsUseCase(val repository: PrideRelRepository) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(templateId: String): Single<Either<Any?, LoyaltyCardIssuingFields>> =
        repository.observeCard(templateId) as Single<Either<Any?, LoyaltyCardIssuingFields>>
}
