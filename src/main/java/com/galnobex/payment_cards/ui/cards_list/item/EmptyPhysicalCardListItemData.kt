/*
 * Describes a physical card slot that has no issued card behind it. The short constructor fills
 * every field except holder name, processor and photo with fixed values.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import virtualcard.CardDataBase
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

data class EmptyPhysicalCardListItemData(
    override val cardHolderName: String,
    override val cardToken: CardToken.Empty,
    override val status: PaymentCardDataResponse.Status,
    override val cardProcessor: CardProcessor,
    override val cardPhotoUrl: String?,
    override val isDestroyable: Boolean
) : CardDataBase() {

    /**
     * This fixes the token to `CardToken.Empty`, the status to `NOT_EXISTING_CARD` and
     * `isDestroyable` to false. The view model's observer then shows a placeholder number for this
     * type.
     */
    constructor(
        cardHolderName: String,
        cardProcessor: CardProcessor,
        cardPhotoUrl: String?
    ) : this(
        cardHolderName = cardHolderName,
        cardToken = CardToken.Empty,
        status = PaymentCardDataResponse.Status.NOT_EXISTING_CARD,
        cardProcessor = cardProcessor,
        cardPhotoUrl = cardPhotoUrl,
        isDestroyable = false
    )

}
