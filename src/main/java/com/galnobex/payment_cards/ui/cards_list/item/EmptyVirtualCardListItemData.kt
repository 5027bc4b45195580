/*
 * Describes a virtual card slot with no card yet, using the same fixed defaults as the empty
 * physical item plus an `isWukiCard` flag.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import virtualcard.CardDataVariant
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

data class EmptyVirtualCardListItemData(
    override val cardHolderName: String,
    override val cardToken: CardToken.Empty,
    override val status: PaymentCardDataResponse.Status,
    override val cardProcessor: CardProcessor,
    override val cardPhotoUrl: String?,
    override val isDestroyable: Boolean,
    val isWukiCard: Boolean
) : CardDataVariant(){

    /**
     * Callers supply only processor, photo and `isWukiCard`. The holder name is set blank, the
     * token to `CardToken.Empty`, the status to `NOT_EXISTING_CARD` and `isDestroyable` to false.
     */
    constructor(
        cardProcessor: CardProcessor,
        cardPhotoUrl: String?,
        isWukiCard: Boolean
    ) : this(
        cardHolderName = "",
        cardToken = CardToken.Empty,
        status = PaymentCardDataResponse.Status.NOT_EXISTING_CARD,
        cardProcessor = cardProcessor,
        cardPhotoUrl = cardPhotoUrl,
        isDestroyable = false,
        isWukiCard = isWukiCard
    )
}
