/*
 * Response wrapper holding the list of payment cards, possibly empty.
 */
package com.galnobex.payment_cards.data.network.contract

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

data class CardsListResponse(
    val cards: List<PaymentCardDataResponse>
)
