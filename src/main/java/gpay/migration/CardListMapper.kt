/*
 * Narrows a card lookup result to the cards a wallet migration can use: non-DIGITAL cards that
 * list GOOGLE_PAY, then passed through SharedUtils.simplifyList.
 */
package gpay.migration

import app.either2.Either
import analytics.events.SharedUtils
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

internal class CardListMapper :
	(Either<Any, List<PaymentCardDataResponse>>) -> Either<Any, List<PaymentCardDataResponse>> {

	/**
	 * A Left is returned as is, and a Right always stays a Right.
	 */
	override fun invoke(
		either: Either<Any, List<PaymentCardDataResponse>>
	): Either<Any, List<PaymentCardDataResponse>> =
		when (either) {
			is Either.Left -> either
			is Either.Right -> Either.Right(
				SharedUtils.simplifyList(
					either.value.asSequence()
						.filter(NonDigitalCardFilter)
						.filter(GooglePayCardFilter)
						.toList()
				)
			)
		}
}
