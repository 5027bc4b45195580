/*
 * Ignores the received card data and raises supportSent on the view model, the same effect as
 * OnCardDataReceived.
 */
package app.renew

import app.livedata.setUnitValue
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class OnCardDataSuccess(
    private val viewModel: ContactSupportViewModel
) : (PaymentCardDataResponse) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") ignore: PaymentCardDataResponse) {
        viewModel.supportSent.setUnitValue()
    }
}
