package app.physicalcard.viewmodel

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

import cardlist.toExistingCardListItem

/**
 * Success handler for freezing from the switch. The response must be a PaymentCardDataResponse, and the rebuilt
 * item keeps the provisioning status captured when the request started.
 */
internal class ProvisioningStatusUpdater(
    val viewModel: PhysicalCardPinViewModel,
    val cardData: ExistingPhysicalCardListItemData,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val card = response as PaymentCardDataResponse
        viewModel.isBlockedVisible.value = true
        viewModel.isPinVisible.value = false
        // Skipped when the card was unbound while the request ran.
        viewModel.cardItem?.cardLiveData?.value = card.toExistingCardListItem(
            null,
            cardData.provisioningTokenStatus,
        )
    }
}
