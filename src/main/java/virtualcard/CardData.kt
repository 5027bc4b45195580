/*
 * Common shape of a card item; CardsViewModel reads its status, processor, photo URL and holder
 * name to fill the fields a card view shows.
 */
package virtualcard

import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.ui.cards_list.item.CardToken

sealed class CardData {
    abstract val isDestroyable: Boolean
    abstract val status: PaymentCardDataResponse.Status
    abstract val cardProcessor: CardProcessor?
    abstract val cardPhotoUrl: String?
    abstract val cardToken: CardToken
    abstract val cardHolderName: String?
}
