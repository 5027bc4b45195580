/*
 * Maps a loyalty-card list result to the card whose id equals cardId. An error passes through
 * unchanged. A success becomes Right of the first matching card, or Right(null) when no card
 * matches: for cards with ids a and b and cardId b, the result is Right(card b).
 */
package loyalty.cards

import app.either2.Either
import kotlin.jvm.internal.Lambda

class CardByIdLambda(val cardId: kotlin.String) : Lambda<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard?>>(1), kotlin.jvm.functions.Function1<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.PrideRel>, app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard?>> { override fun invoke(it: app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.PrideRel>): app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard?> = when (it) {
        is app.either2.Either.Left -> it
        is app.either2.Either.Right -> Either.Right(value = it.value.cards.find { card -> card.id == this.cardId })
    } }
