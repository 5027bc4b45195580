/*
 * Turns a card lookup result into a Boolean: an error gives false, and a success gives true only
 * when it holds a card rather than null.
 */
package loyalty.cards

import kotlin.jvm.internal.Lambda

class IsCardPresentLambda : Lambda<kotlin.Boolean>(1), kotlin.jvm.functions.Function1<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard?>, kotlin.Boolean> { override fun invoke(it: app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.loyalty_cards.domain.model.LoyaltyCard?>): kotlin.Boolean = when (it) {
        is app.either2.Either.Left -> false
        is app.either2.Either.Right -> it.value != null
    } }
