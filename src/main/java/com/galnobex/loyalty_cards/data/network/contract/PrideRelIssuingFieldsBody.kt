/*
 * Sends filled input fields and selected consents for a template id, and neither list is nullable.
 */
package com.galnobex.loyalty_cards.data.network.contract

data class PrideRelIssuingFieldsBody(
    val templateId: String,
    val fields: List<LoyaltyCardFilledInputField>,
    val consents: List<LoyaltyCardSelectedConsentField>,
)
