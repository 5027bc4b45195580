/*
 * Carries a loyalty card's type, name, barcode with its BarcodeType, side images and notes, and
 * every property is nullable.
 */
package com.galnobex.loyalty_cards.data.network.contract

import com.galnobex.loyalty_cards.domain.model.BarcodeType

data class LoyaltyCardRequestBody(
    val cardTypeId: String?,
    val cardName: String?,
    val code: String?,
    val codeType: BarcodeType?,
    val frontSideImage: String?,
    val backSideImage: String?,
    val notes: String?,
)
