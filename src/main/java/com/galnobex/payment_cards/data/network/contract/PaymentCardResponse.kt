/*
 * Wraps a single payment card; the @Parcel annotation marks it for Parceler.
 */
package com.galnobex.payment_cards.data.network.contract

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import org.parceler.Parcel

@Parcel
data class PaymentCardResponse(
    val card: PaymentCardDataResponse
)
