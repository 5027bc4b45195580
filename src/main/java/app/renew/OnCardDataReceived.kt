/*
 * Callback for a card data response that ignores the response and only fires the view model's
 * supportSent event.
 */
package app.renew

import app.livedata.setUnitValue
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class OnCardDataReceived(
    private val viewModel: ContactSupportViewModel
) : (PaymentCardDataResponse) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") ignore: PaymentCardDataResponse) {
        viewModel.supportSent.setUnitValue()
    }
}
