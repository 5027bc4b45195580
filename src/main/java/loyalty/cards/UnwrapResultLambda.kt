/*
 * Narrows a card lookup result to a non-null card. An error passes through unchanged, and a
 * success is rewrapped with its card typed as non-null. A success that holds null throws
 * NullPointerException, so null results must be filtered out first, as IsCardPresentLambda does.
 */
package loyalty.cards

import app.either2.Either
import kotlin.jvm.internal.Lambda

class UnwrapResultLambda : Lambda<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard>>(1), kotlin.jvm.functions.Function1<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard?>, app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard>> { override fun invoke(it: app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard?>): app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard> = when (it) {
        is app.either2.Either.Left -> it
        is app.either2.Either.Right -> Either.Right(value = it.value!!)
    } }
