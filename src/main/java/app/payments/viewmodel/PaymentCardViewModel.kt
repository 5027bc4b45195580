/*
 * Keeps the latest card data and derives a subtitle string from its status, using the delegated
 * ResourceProvider for string lookups. sendStatusEvent logs the stored status name and type to
 * analytics and fires a one-off unit event. It does nothing until updateCardData has supplied
 * non-null data.
 */
package app.payments.viewmodel

import androidx.lifecycle.n0_2 as MutableLiveData
import app.analytics.CardAnalytics
import app.livedata.setUnitValue
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class PaymentCardViewModel(
    private val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    private var cardData: PaymentCardDataResponse? = null
    val cardEvent = SingleEventMutableLiveData<Unit>()
    val subtitle = MutableLiveData<String>()

    override fun sendStatusEvent() {
        // Skips both the log and the event when no card data is stored.
        cardData?.let {
            CardAnalytics.CardEventLogger.logCardEvent(it.status.name, it.type)
            cardEvent.setUnitValue()
        }
    }

    fun updateCardData(cardData: PaymentCardDataResponse?) {
        this.cardData = cardData
        // Every status except EXPIRED maps to the same renew-physical-card subtitle, and a null
        // card gives null.
        subtitle.m(when (cardData?.status) {
            PaymentCardDataResponse.Status.INACTIVE,
            PaymentCardDataResponse.Status.ACTIVE,
            PaymentCardDataResponse.Status.BLOCKED,
            PaymentCardDataResponse.Status.ALREADY_CREATED,
            PaymentCardDataResponse.Status.BALANCE_ZERO,
            PaymentCardDataResponse.Status.NOT_EXISTING_CARD -> getValue(R.string.renew_physical_card_prompt_subtitle)
            PaymentCardDataResponse.Status.EXPIRED -> getValue(R.string.renew_expired_card_prompt_subtitle)
            null -> null
        })
    }

    /**
     * The subtitle serves as this view model's status LiveData.
     */
    override fun getStatusLiveData(): MutableLiveData<String> = subtitle
}
