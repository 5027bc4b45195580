/*
 * Reacts to loaded card details by setting the PIN visible and switching the card-number label to
 * its hide text. It then replaces the view model's card item with one built from the stored card
 * response, the new details and the token status of the item passed in.
 */
package app.physicalcard.viewmodel

import cardlist.toExistingCardListItem
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

class CardDetailsLoadedHandler(
    private val viewModel: PhysicalCardPinViewModel, 
    private val response: PaymentCardDataResponse, 
    private val cardItem: ExistingPhysicalCardListItemData
) : Function1<Any?, Unit> {

    override fun invoke(cardDetails: Any?) {
        viewModel.isPinVisible.m(true)
        viewModel.showCardNumberLabel.m(viewModel.getValue(R.string.hide_card_number))
        // If the view model has no card item or live data, only the two flags above change.
        viewModel.cardItem?.cardLiveData?.m(
            response.toExistingCardListItem(cardDetails as PaymentCardDetailsResponse, cardItem.provisioningTokenStatus)
        )
    }
}
