/*
 * Rejects cards whose type is DIGITAL and accepts every other CardType value.
 */
package gpay.migration

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

internal object NonDigitalCardFilter : (PaymentCardDataResponse) -> Boolean {
	override fun invoke(card: PaymentCardDataResponse): Boolean =
		card.type != PaymentCardDataResponse.CardType.DIGITAL
}
