/*
 * Renewal view model that emits the stored card's token as a one-shot event, with resource lookups
 * delegated to the injected ResourceProvider.
 */
package app.renew

import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class RenewPaymentCardViewModel(
    private val resourceManager: ResourceProvider
) : RenewViewModelBase(), ResourceProvider by resourceManager {

    /** The card to renew; the cards page opens its renewal. */
    val tokenSource = SingleEventMutableLiveData<String>()
    /**
     * Returned unchanged by getTokenResult.
     */
    private val tokenResult = n0_2<String>()

    var cardData: PaymentCardDataResponse? = null

    override fun emitToken() {
        // With no card data yet, nothing is emitted.
        val data = cardData ?: return
        tokenSource.m(data.token)
    }

    override  fun getTokenResult(): n0_2<String> = tokenResult
}
