/*
 * Leaves a Left as it is and turns a Right that holds a network PaymentCardResponse into a Right
 * that holds its card.
 */
package app.cards.store

import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import app.either2.Either

class UnwrapCardMapper : (Either<*, *>) -> Either<*, *> {

    override fun invoke(
        input: Either<*, *>
    ): Either<*, *> {
        return when (input) {

            is Either.Left -> input

            is Either.Right -> {
                // A Right holding any other value type throws ClassCastException.
                val response = input.value as PaymentCardResponse
                Either.Right(response.card)
            }
        }
    }
}
