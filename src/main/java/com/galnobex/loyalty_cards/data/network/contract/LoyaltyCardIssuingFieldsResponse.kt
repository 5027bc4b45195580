/*
 * Response with an issuing status plus the input fields and consents to show, where either list
 * may be null.
 */
package com.galnobex.loyalty_cards.data.network.contract

data class LoyaltyCardIssuingFieldsResponse(
    val status: IssuingStatus,
    val fields: List<LoyaltyCardInputField>?,
    val consents: List<LoyaltyCardConsentField>?,
)
