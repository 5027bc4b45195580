package gpay.migration

import analytics.events.SharedUtils
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

/**
 * Keeps only cards that are not digital and support Google Pay push provisioning.
 */
internal class CardListMapper :
	(w6.a_2<Any, List<PaymentCardDataResponse>>) -> w6.a_2<Any, List<PaymentCardDataResponse>> {

	/**
	 * Errors pass through untouched; an empty filtered list stays a success.
	 */
	override fun invoke(
		either: w6.a_2<Any, List<PaymentCardDataResponse>>
	): w6.a_2<Any, List<PaymentCardDataResponse>> =
		when (either) {
			is w6.a_2.a_3 -> either
			is w6.a_2.b_2 -> w6.a_2.b_2(
				SharedUtils.simplifyList(
					either.a.asSequence()
						.filter(NonDigitalCardFilter)
						.filter(GooglePayCardFilter)
						.toList()
				)
			)
		}
}
