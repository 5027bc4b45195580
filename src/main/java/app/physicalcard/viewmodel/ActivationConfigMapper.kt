package app.physicalcard.viewmodel

import app.resource.Resource
import app.resource.Status2
import cardlist.toExistingCardListItem
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import io.reactivex.rxjava3.core.Flowable

/** The activated card as the list item the screen shows; the card is not in Google Pay yet. */
class ActivationConfigMapper(private val viewModel: PhysicalCardViewModel) :
    (PaymentCardDataResponse) -> Flowable<Resource<ExistingPhysicalCardListItemData>> {
    override fun invoke(card: PaymentCardDataResponse): Flowable<Resource<ExistingPhysicalCardListItemData>> =
        Flowable.just(Resource(Status2.SUCCESS, card.toExistingCardListItem(null, GPayCardStatus.Unavailable), null))
}
