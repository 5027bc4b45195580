/*
 * Describes one consent input, with its labels, type and required flag.
 */
package com.galnobex.loyalty_cards.data.network.contract

data class LoyaltyCardConsentField(
    val id: String,
    val labelKey: String,
    val linkUrlKey: String?,
    val type: LoyaltyCardFieldType,
    val required: Boolean
)
