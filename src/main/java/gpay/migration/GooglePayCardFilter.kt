/*
 * Accepts a card only when its supported providers include GOOGLE_PAY; CardListMapper applies it
 * after NonDigitalCardFilter.
 */
package gpay.migration

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.domain.payments.cards.model.QuariVoProvider

internal object GooglePayCardFilter : (PaymentCardDataResponse) -> Boolean {
	override fun invoke(card: PaymentCardDataResponse): Boolean =
		card.supportedQuariVoProviders.contains(QuariVoProvider.GOOGLE_PAY)
}
