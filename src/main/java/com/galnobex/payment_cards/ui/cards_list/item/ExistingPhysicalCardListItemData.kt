/*
 * Models a physical card in the cards list in two states: Active, which also carries card number,
 * expiry and cvv, and Inactive, which has none of them. Both take cardholder name, status and
 * masked number from the wrapped PaymentCardDataResponse. Their secondary constructors fill the
 * token, processor, photo URL and destroyable flag from that same response. @Parcel marks both for
 * Parceler, and their wrappers write the primary-constructor fields in a fixed order.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import virtualcard.CardDataBase
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import org.parceler.Parcel

sealed class ExistingPhysicalCardListItemData : CardDataBase() {
    abstract val card: PaymentCardDataResponse
    /**
     * These getters read from card on every access rather than storing a copy.
     */
    override val cardHolderName get() = card.cardholderNames
    override val status get() = card.status

    abstract val provisioningTokenStatus: GPayCardStatus
    abstract val cardNumberMasked : String?

    @Parcel
    data class Active(
        override val cardToken: CardToken.Token,
        override val card: PaymentCardDataResponse,
        val cardNumber: String?,
        val expirationDate: String?,
        val cvv: String?,
        override val cardProcessor: CardProcessor,
        override val provisioningTokenStatus: GPayCardStatus,
        override val cardPhotoUrl: String?,
        override val isDestroyable: Boolean
    ) : ExistingPhysicalCardListItemData() {
        // Taken from card once at construction; as a body property it is not part of equals, copy
        // or the parcel layout, and it is derived again after a read.
        override val cardNumberMasked = card.maskedNumber

        // Only the card details and Google Pay status are passed; token, processor, photo URL and
        // destroyable all come from card.
        constructor(
            card: PaymentCardDataResponse,
            cardNumber: String?,
            expirationDate: String?,
            cvv: String?,
            provisioningTokenStatus: GPayCardStatus
        ) : this(
            CardToken.Token(card.token),
            card,
            cardNumber,
            expirationDate,
            cvv,
            card.paymentProcessor,
            provisioningTokenStatus,
            card.cardPhotoUrl,
            card.destroyable
        )
    }

    @Parcel
    data class Inactive(
        override val cardToken: CardToken.Token,
        override val card: PaymentCardDataResponse,
        override val cardProcessor: CardProcessor,
        override val provisioningTokenStatus: GPayCardStatus,
        override val cardPhotoUrl: String?,
        override val isDestroyable: Boolean
    ): ExistingPhysicalCardListItemData() {
        /**
         * Set from card at construction, so it follows whatever card holds and is left out of
         * equals and copy.
         */
        override val cardNumberMasked = card.maskedNumber

        /**
         * Everything except the Google Pay status is taken from card.
         */
        constructor(
            card: PaymentCardDataResponse,
            provisioningTokenStatus: GPayCardStatus
        ) : this(
            CardToken.Token(card.token),
            card,
            card.paymentProcessor,
            provisioningTokenStatus,
            card.cardPhotoUrl,
            card.destroyable
        )
    }
}
