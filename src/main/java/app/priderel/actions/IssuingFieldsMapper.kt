/*
 * Converts an issuing-fields response into the domain model, copying the status as it is. Missing
 * field or consent lists are replaced with empty lists, so consumers never get null for either
 * list. An error passes through as the same Left.
 */
package app.priderel.actions

import app.either2.Either
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardIssuingFieldsResponse
import com.galnobex.loyalty_cards.issue_card.domain.model.LoyaltyCardIssuingFields

class IssuingFieldsMapper :
    Function1<Either<PrideRelError, LoyaltyCardIssuingFieldsResponse>, Either<PrideRelError, LoyaltyCardIssuingFields>> {

    override fun invoke(
        result: Either<PrideRelError, LoyaltyCardIssuingFieldsResponse>
    ): Either<PrideRelError, LoyaltyCardIssuingFields> = when (result) {
        is Either.Left -> result
        is Either.Right -> Either.Right(
            LoyaltyCardIssuingFields(
                status = result.value.status,
                fields = result.value.fields ?: emptyList(),
                consents = result.value.consents ?: emptyList(),
            )
        )
    }

}
