/*
 * Describes an issued virtual card. It pairs a `PaymentCardDataResponse` with details supplied
 * separately: masked and full number, CVV, expiry and the Google Pay provisioning status. The
 * secondary constructor copies the shared fields out of the response, so the typical call passes
 * only the response and these extra values.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import virtualcard.CardDataVariant
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus

/**
 * The base-class fields sit beside `card`, so `copy()` can change one without the other. After
 * such a copy, values built by the secondary constructor can differ from `card`.
 */
data class ExistingVirtualCardListItemData(
    override val cardHolderName: String,
    override val cardToken: CardToken.Token,
    override val cardPhotoUrl: String?,
    override val isDestroyable: Boolean,
    val maskedNumber: String?,
    val cardNumber: String?,
    override val status: PaymentCardDataResponse.Status,
    val cvv: String?,
    val expirationDate: String?,
    val card: PaymentCardDataResponse,
    override val cardProcessor: CardProcessor,
    val provisioningTokenStatus: GPayCardStatus,
) : CardDataVariant() {

    /**
     * Holder name, status, processor, photo and the destroyable flag come straight from `card`,
     * and the token is wrapped as `CardToken.Token`. The number, CVV and expiry stay nullable and
     * are stored as given.
     */
    constructor(
        maskedNumber: String?,
        cardNumber: String?,
        cvv: String?,
        expirationDate: String?,
        card: PaymentCardDataResponse,
        provisioningTokenStatus: GPayCardStatus,
    ) : this(
        cardHolderName = card.cardholderNames,
        cardToken = CardToken.Token(card.token),
        status = card.status,
        cardProcessor = card.paymentProcessor,
        cardPhotoUrl = card.cardPhotoUrl,
        isDestroyable = card.destroyable,
        maskedNumber = maskedNumber,
        cardNumber = cardNumber,
        cvv = cvv,
        expirationDate = expirationDate,
        card = card,
        provisioningTokenStatus = provisioningTokenStatus,
    )
}
